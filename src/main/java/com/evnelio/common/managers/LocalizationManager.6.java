package com.evnelio.common.managers;

/**
 * Holds only string constants. Each value is a lookup key into the translated text, and the value,
 * not the Java name, is what must match the translation data. Every field is a static final String
 * set from a literal, so Java treats it as a compile-time constant and copies it into each class
 * that reads it. A changed value reaches those callers only after they are recompiled too.
 */
public class LocalizationManager {
    /**
     * The constant name ends in "_MAX_50" with one underscore, while the key ends in "__MAX_50"
     * with two. Many constants below follow the same split. A key therefore cannot be rebuilt from
     * a constant name just by adding the "API_" prefix; use the literal.
     */
    public static final String KEY_EvCharger_Subtitle_Boost_Mode_MAX_50 = "API_EvCharger_Subtitle_Boost_Mode__MAX_50";
    public static final String KEY_EvCharger_Solar_Boost_Dialog_Title = "API_EvCharger_Solar_Boost_Dialog_Title";
    public static final String KEY_EvCharger_Solar_Boost_Dialog_Body = "API_EvCharger_Solar_Boost_Dialog_Body";
    public static final String KEY_EvCharger_Subtitle_Connecting_Car_MAX_50 = "API_EvCharger_Subtitle_Connecting_Car__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Error_MAX_50 = "API_EvCharger_Subtitle_Error__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Excess_PV_Power_MAX_50 = "API_EvCharger_Subtitle_Excess_PV_Power__MAX_50";
    public static final String KEY_EvCharger_Excess_PV_Dialog_Title = "API_EvCharger_Excess_PV_Dialog_Title";
    public static final String KEY_EvCharger_Excess_PV_Dialog_Body = "API_EvCharger_Excess_PV_Dialog_Body";
    public static final String KEY_EvCharger_Limited_Communication_Dialog_Title = "API_EvCharger_Limited_Communication_Dialog_Title";
    public static final String KEY_EvCharger_Limited_Communication_Dialog_Body = "API_EvCharger_Limited_Communication_Dialog_Body";
    /**
     * Body, Body2 and Body3 are three independent keys. Each needs its own translation entry, and
     * removing one does not renumber or shift the others.
     */
    public static final String KEY_EvCharger_Limited_Communication_Dialog_Body2 = "API_EvCharger_Limited_Communication_Dialog_Body2";
    public static final String KEY_EvCharger_Limited_Communication_Dialog_Body3 = "API_EvCharger_Limited_Communication_Dialog_Body3";
    public static final String KEY_EvCharger_Charger_Problem_Not_Attached_MAX_100 = "API_EvCharger_Charger_Problem_Not_Attached__MAX_100";
    public static final String KEY_EvCharger_Charger_Problem_Limited_Connection_MAX_100 = "API_EvCharger_Charger_Problem_Limited_Connection__MAX_100";
    public static final String KEY_EvCharger_Charger_Action_Charge_MAX_20 = "API_EvCharger_Charger_Action_Charge__MAX_20";
    public static final String KEY_EvCharger_Charger_Action_Stop_MAX_20 = "API_EvCharger_Charger_Action_Stop__MAX_20";
    public static final String KEY_EvCharger_Charger_Action_Full_Power_MAX_20 = "API_EvCharger_Charger_Action_Full_Power__MAX_20";
    public static final String KEY_EvCharger_Status_Charging_MAX_25 = "API_EvCharger_Status_Charging__MAX_25";
    public static final String KEY_EvCharger_Status_Plugged_In_MAX_25 = "API_EvCharger_Status_Plugged_In__MAX_25";
    public static final String KEY_EvCharger_Status_Not_Connected_MAX_25 = "API_EvCharger_Status_Not_Connected__MAX_25";
    public static final String KEY_EvCharger_Substatus_Charging_Since_MAX_25 = "API_EvCharger_Substatus_Charging_Since__MAX_25";
    public static final String KEY_EvCharger_Substatus_Solar_Power_MAX_25 = "API_EvCharger_Substatus_Solar_Power__MAX_25";
    public static final String KEY_EvCharger_Substatus_Solar_Power_Boost_MAX_25 = "API_EvCharger_Substatus_Solar_Power_Boost__MAX_25";
    public static final String KEY_EvCharger_Substatus_Initializing_MAX_25 = "API_EvCharger_Substatus_Initializing__MAX_25";
    public static final String KEY_EvCharger_Substatus_Error_MAX_25 = "API_EvCharger_Substatus_Error__MAX_25";
    public static final String KEY_EvCharger_Substatus_Unknown_Status_MAX_25 = "API_EvCharger_Substatus_Unknown_Status__MAX_25";
    public static final String KEY_EvCharger_Substatus_Warning_MAX_25 = "API_EvCharger_Substatus_Warning__MAX_25";
    public static final String KEY_EvCharger_Status_Unknown_MAX_25 = "API_EvCharger_Status_Unknown__MAX_25";
    public static final String KEY_EvCharger_Schedule = "API_EvCharger_Schedule";
    public static final String KEY_EvCharger_Schedule_Info = "API_EvCharger_Schedule_Info";
    public static final String KEY_EvCharger_Schedule_Duration = "API_EvCharger_Schedule_Duration";
    public static final String KEY_EvCharger_Schedule_Timer_hours = "API_EvCharger_Schedule_Timer_hours";
    public static final String KEY_EvCharger_Schedule_Timer_From = "API_EvCharger_Schedule_Timer_From";
    public static final String KEY_EvCharger_Schedule_Timer_to = "API_EvCharger_Schedule_Timer_to";
    /**
     * This name already carries the double underscore before MAX, matching its key, unlike the
     * single-underscore names around it. Both spellings occur across this class and neither
     * affects lookup, since only the string value is used.
     */
    public static final String KEY_EvCharger_Schedule_Error_Same_Time__MAX_60 = "API_EvCharger_Schedule_Error_Same_Time__MAX_60";
    /**
     * The "__MAX_10" suffix is part of the key string itself. Using a different bound means a
     * different key and a new entry in the translation data, not an edit to this name alone.
     */
    public static final String KEY_EvCharger_Schedule_Next_MAX_10 = "API_EvCharger_Schedule_Next__MAX_10";
    public static final String KEY_EvCharger_Schedule_Excess_CheckBox_Text = "API_EvCharger_Schedule_Excess_CheckBox_Text";
    public static final String KEY_EvCharger_Schedule_Body__MAX_150 = "API_EvCharger_Schedule_Body__MAX_150";
    public static final String KEY_EvCharger_Scheduled_Charge_MAX_25 = "API_EvCharger_Scheduled_Charge__MAX_25";
    public static final String KEY_EvCharger_Scheduled_Charge_Next_MAX_25 = "API_EvCharger_Scheduled_Charge_Next__MAX_25";
    /**
     * Miles and kilometres each have their own key. Both entries must exist in the translation
     * data, because the choice between them is made outside this class.
     */
    public static final String KEY_EvCharger_Car_Details_Miles_Per_KWh__MAX_25 = "API_EvCharger_Car_Details_Miles_Per_KWh__MAX_25";
    public static final String KEY_EvCharger_Car_Details_KM_Per_KWh__MAX_25 = "API_EvCharger_Car_Details_KM_Per_KWh__MAX_25";
    public static final String KEY_EvCharger_Car_Details_Reset_To_Default__MAX_25 = "API_EvCharger_Car_Details_Reset_To_Default__MAX_25";
    public static final String KEY_EvCharger_Schedule_Solar_Activation_Title__MAX_30 = "API_EvCharger_Schedule_Solar_Activation_Title__MAX_30";
    public static final String KEY_EvCharger_Schedule_Solar_Activation_Body__MAX_30 = "API_EvCharger_Schedule_Solar_Activation_Body__MAX_30";
    public static final String KEY_EvCharger_Schedule_Solar_Activation_Note_Title__MAX_15 = "API_EvCharger_Schedule_Solar_Activation_Note_Title__MAX_15";
    public static final String KEY_EvCharger_Schedule_Solar_Activation_Note_Body__MAX_150 = "API_EvCharger_Schedule_Solar_Activation_Note_Body__MAX_150";
    public static final String KEY_EvCharger_Schedule_Conflicting_Alert_Title = "API_EvCharger_Schedule_Conflicting_Alert_Title";
    public static final String KEY_EvCharger_Schedule_Conflicting_Alert_Body = "API_EvCharger_Schedule_Conflicting_Alert_Body";
    public static final String KEY_EvCharger_Error_Perform_Action_Failed_MAX_100 = "API_EvCharger_Error_Perform_Action_Failed__MAX_100";
    public static final String KEY_EvCharger_Error_Change_Charger_State_Failed_MAX_100 = "API_EvCharger_Error_Change_Charger_State_Failed__MAX_100";
    public static final String KEY_EvCharger_Error_Schedule_Failed_MAX_100 = "API_EvCharger_Error_Schedule_Failed__MAX_100";
    public static final String KEY_EvCharger_Error_Update_Schedule_Failed_MAX_100 = "API_EvCharger_Error_Update_Schedule_Failed__MAX_100";
    public static final String KEY_EvCharger_Charging_History = "API_EvCharger_Charging_History";
    public static final String KEY_EvCharger_Last_Session = "API_EvCharger_Last_Session";
    public static final String KEY_EvCharger_KWH_Added_MAX_25 = "API_EvCharger_KWH_Added__MAX_25";
    public static final String KEY_EvCharger_Km_Added_MAX_25 = "API_EvCharger_Km_Added__MAX_25";
    /**
     * This key and the "EV__MAX_8" key below are separate entries with different strings. Choosing
     * one over the other changes which text is fetched.
     */
    public static final String KEY_EvCharger_Charging_History_Analytics_Ev_Name = "API_EvCharger_Charging_History_Analytics_Ev_Name";
    public static final String KEY_EvCharger_Charging_History_Analytics_EV__MAX_8 = "API_EvCharger_Charging_History_Analytics_EV__MAX_8";
    public static final String KEY_EvCharger_Default_Car_Name_MAX_15 = "API_EvCharger_Default_Car_Name__MAX_15";
    /**
     * The full-word keys (Average, Maximum, Minimum) and the "__MAX_8" forms (Avg, Max, Min) are
     * distinct keys with distinct values. Swapping a full form for its short form, or the reverse,
     * fetches a different entry.
     */
    public static final String KEY_EvCharger_Charging_History_Analytics_Average = "API_EvCharger_Charging_History_Analytics_Average";
    public static final String KEY_EvCharger_Charging_History_Analytics_Avg__MAX_8 = "API_EvCharger_Charging_History_Analytics_Avg__MAX_8";
    public static final String KEY_EvCharger_Charging_History_Analytics_Maximum = "API_EvCharger_Charging_History_Analytics_Maximum";
    public static final String KEY_EvCharger_Charging_History_Analytics_Max__MAX_8 = "API_EvCharger_Charging_History_Analytics_Max__MAX_8";
    public static final String KEY_EvCharger_Charging_History_Analytics_Minimum = "API_EvCharger_Charging_History_Analytics_Minimum";
    public static final String KEY_EvCharger_Charging_History_Analytics_Min__MAX_8 = "API_EvCharger_Charging_History_Analytics_Min__MAX_8";
    /**
     * Total has only the "__MAX_8" form here; there is no full-word counterpart in this class,
     * unlike Average, Maximum and Minimum above.
     */
    public static final String KEY_EvCharger_Charging_History_Analytics_Total__MAX_8 = "API_EvCharger_Charging_History_Analytics_Total__MAX_8";
    public static final String KEY_EvCharger_History_None__MAX_10 = "API_EvCharger_History_None__MAX_10";
    public static final String KEY_EvCharger_History_Session_Title__MAX_40 = "API_EvCharger_History_Session_Title__MAX_40";
    public static final String KEY_EvCharger_History_Session_EV_Title__MAX_25 = "API_EvCharger_History_Session_EV_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Duration_Title__MAX_25 = "API_EvCharger_History_Session_Duration_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Energy_Added_Title__MAX_25 = "API_EvCharger_History_Session_Energy_Added_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Distance_Added_Title__MAX_25 = "API_EvCharger_History_Session_Distance_Added_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Session_Billing_Title__MAX_25 = "API_EvCharger_History_Session_Session_Billing_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Connected_Title__MAX_25 = "API_EvCharger_History_Session_Connected_Title__MAX_25";
    public static final String KEY_EvCharger_History_Session_Disconnected_Title__MAX_25 = "API_EvCharger_History_Session_Disconnected_Title__MAX_25";
    public static final String KEY_EvCharger_History_Discard_Changes__MAX_50 = "API_EvCharger_History_Discard_Changes__MAX_50";

    /*
     * Error encountered when trying to update history session information
     */
    public static final String KEY_EvCharger_History_Change_Billing_Session_Error__MAX_40 = "API_EvCharger_History_Change_Billing_Session_Error__MAX_40";
    /**
     * EV Settings - Charging Session Billing
     */
    public static final String KEY_EvCharger_Billing_Settings__MAX_25 = "API_EvCharger_Billing_Settings__MAX_25";
    /**
     * EV Settings - Charging Session Billing - Session Billing
     */
    public static final String KEY_EvCharger_Billing_Settings_Session_Billing_Title__MAX_25 = "API_EvCharger_Billing_Settings_Session_Billing_Title__MAX_25";

    /*
     * EV Settings - Charging Session Billing - Set Text button
     */
    public static final String KEY_EvCharger_Billing_Settings_Set_Text__MAX_25 = "API_EvCharger_Billing_Settings_Set_Text__MAX_25";
    /**
     * EV Settings - Charging Session Billing - None
     */
    public static final String KEY_EvCharger_Billing_Settings_None__MAX_25 = "API_EvCharger_Billing_Settings_None__MAX_25";
    /**
     * EV Settings - Charging Session Billing - Title
     */
    public static final String KEY_EvCharger_Billing_Settings_Title__MAX_40 = "API_EvCharger_Billing_Settings_Title__MAX_40";
    /**
     * EV Settings - Charging Session Billing - Options - Title
     */
    public static final String KEY_EvCharger_Billing_Settings_Options_Title__MAX_40 = "API_EvCharger_Billing_Settings_Options_Title__MAX_40";
    /**
     * EV Settings - Charging Session Billing - Options - Selected Sessions
     * Body
     */
    public static final String KEY_EvCharger_Billing_Settings_Options_Selected_Sessions_Body__MAX_200 = "API_EvCharger_Billing_Settings_Options_Selected_Sessions_Body__MAX_200";
    /**
     * EV Settings - Charging Session Billing - Options - For Selected
     * Sessions Title
     */
    public static final String KEY_EvCharger_Billing_Settings_Options_Selected_Sessions_Title__MAX_40 = "API_EvCharger_Billing_Settings_Options_Selected_Sessions_Title__MAX_40";
    /**
     * EV Settings - Charging Session Billing - Options - For All Sessions
     * Body
     */
    public static final String KEY_EvCharger_Billing_Settings_Options_All_Sessions_Body__MAX_200 = "API_EvCharger_Billing_Settings_Options_All_Sessions_Body__MAX_200";
    /**
     * EV Settings - Charging Session Billing - Options - For All Sessions
     * Title
     */
    public static final String KEY_EvCharger_Billing_Settings_Options_All_Sessions_Title__MAX_40 = "API_EvCharger_Billing_Settings_Options_All_Sessions_Title__MAX_40";

    /**
     * EV Settings - Charging Session Billing - Providers - Title
     */
    public static final String KEY_EvCharger_Billing_Settings_Providers_Title__MAX_40 = "API_EvCharger_Billing_Settings_Providers_Title__MAX_40";
    /**
     * EV Settings - Charging Session Billing - Providers - Body
     */
    public static final String KEY_EvCharger_Billing_Settings_Providers_Body__MAX_50 = "API_EvCharger_Billing_Settings_Providers_Body__MAX_50";
    /**
     * EV Settings - Charging Session Billing - Providers - Terms body
     */
    public static final String KEY_EvCharger_Billing_Settings_Providers_XXIMO_Terms_Body__MAX_125 = "API_EvCharger_Billing_Settings_Providers_XXIMO_Terms_Body__MAX_125";

    /**
     * These three solar keys carry no MAX suffix. The Solar_Usage keys below are separate entries,
     * each ending in "__MAX_25", so the two groups do not share text.
     */
    public static final String KEY_EvCharger_Solar = "API_EvCharger_Solar";
    public static final String KEY_EvCharger_Full_Solar = "API_EvCharger_Full_Solar";
    public static final String KEY_EvCharger_Partly_Solar = "API_EvCharger_Partly_Solar";
    public static final String KEY_EvCharger_Solar_Usage_Mostly_Solar_MAX_25 = "API_EvCharger_Solar_Usage_Mostly_Solar__MAX_25";
    public static final String KEY_EvCharger_Solar_Usage_None_MAX_25 = "API_EvCharger_Solar_Usage_None__MAX_25";
    public static final String KEY_EvCharger_Solar_Usage_Solar_Powered_MAX_25 = "API_EvCharger_Solar_Usage_Solar_Powered__MAX_25";

    public static final String KEY_EvCharger_Car_Details = "API_EvCharger_Car_Details";
    public static final String KEY_EvCharger_Car_Details_Car_Not_Listed_Button = "API_EvCharger_Car_Details_Car_Not_Listed_Button";
    public static final String KEY_EvCharger_Car_Details_Help_Text = "API_EvCharger_Car_Details_Help_Text";
    /**
     * This key has no "EvCharger" segment, although the constant name does. Every other key in
     * this class keeps that segment. Any edit that brings names into line must leave this string
     * as written, unless the translation entry is renamed along with it.
     */
    public static final String KEY_EvCharger_Car_Details_Add_Another_Car_Button = "API_Car_Details_Add_Another_Car_Button";
    public static final String KEY_EvCharger_Car_Details_Remind_Later = "API_EvCharger_Car_Details_Remind_Later";
    public static final String KEY_EvCharger_Car_Details_Make = "API_EvCharger_Car_Details_Make";
    public static final String KEY_EvCharger_Car_Details_Model = "API_EvCharger_Car_Details_Model";
    public static final String KEY_EvCharger_Car_Details_Year = "API_EvCharger_Car_Details_Year";
    public static final String KEY_EvCharger_Car_Details_License_Plate__MAX_25 = "API_EvCharger_Car_Details_License_Plate__MAX_25";
    public static final String KEY_EvCharger_Car_Details_Name = "API_EvCharger_Car_Details_Name";
    public static final String KEY_EvCharger_Car_Details_Select_Make = "API_EvCharger_Car_Details_Select_Make";
    /**
     * Several declarations wrap the name or the value onto a second line. The wrap is layout only;
     * the key is the single string literal after the equals sign.
     */
    public static final String
            KEY_EvCharger_Car_Details_Select_Make_First = "API_EvCharger_Car_Details_Select_Make_First";

    public static final String KEY_EvCharger_Car_Details_Select_Make_And_Model_First =
            "API_EvCharger_Car_Details_Select_Make_And_Model_First";
    public static final String
            KEY_EvCharger_Car_Details_Select_Make_Model_And_Year_First = "API_EvCharger_Car_Details_Select_Make_Model_And_Year_First";
    public static final String KEY_EvCharger_Car_Details_Select_Model = "API_EvCharger_Car_Details_Select_Model";
    public static final String KEY_EvCharger_Car_Details_Select_Year = "API_EvCharger_Car_Details_Select_Year";
    // <editor-fold desc="Car details screen text">
    public static final String KEY_EvCharger_Car_Details__Invalid_Name_Message = "API_EvCharger_Car_Details__Invalid_Name_Message";
    /**
     * Here the double underscore appears after "Car_Details" in both the name and the key, so the
     * key contains "Car_Details__Invalid". Dropping one underscore from the string would point at
     * a different entry.
     */
    public static final String KEY_EvCharger_Car_Details__Invalid_Miles_Per_KWh_Message__MAX_50 = "API_EvCharger_Car_Details__Invalid_Miles_Per_KWh_Message__MAX_50";
    public static final String KEY_EvCharger_Car_Details__Invalid_License_Plate_Message__MAX_50 = "API_EvCharger_Car_Details__Invalid_License_Plate_Message__MAX_50";

    /**
     * Header, Body, Sub_Body and Button are four separate keys for one error view. Each must be
     * present for the view to show all of its text.
     */
    public static final String KEY_EvCharger_Car_Details_No_Details_Error_Header = "API_EvCharger_Car_Details_No_Details_Error_Header";
    public static final String KEY_EvCharger_Car_Details_No_Details_Error_Body = "API_EvCharger_Car_Details_No_Details_Error_Body";
    public static final String KEY_EvCharger_Car_Details_No_Details_Error_Sub_Body = "API_EvCharger_Car_Details_No_Details_Error_Sub_Body";
    public static final String KEY_EvCharger_Car_Details_No_Details_Error_Button = "API_EvCharger_Car_Details_No_Details_Error_Button";
    public static final String KEY_EvCharger_Car_Details_Save_Error = "API_EvCharger_Car_Details_Save_Error";
    public static final String KEY_EvCharger_Car_Details_Loading_Error = "API_EvCharger_Car_Details_Loading_Error";

    // </editor-fold>

    // <editor-fold desc="Notification screen text">
    public static final String KEY_EvCharger_Notification_Settings = "API_EvCharger_Notification_Settings";
    public static final String KEY_EvCharger_Notification_Settings_Info_Text = "API_EvCharger_Notification_Settings_Info_Text";
    public static final String
            KEY_EvCharger_Notification_Settings_Plug_In_Reminder_Picker = "API_EvCharger_Notification_Settings_Plug_In_Reminder_Picker";
    public static final String KEY_EvCharger_Notification_Settings_Charging_Started = "API_EvCharger_Notification_Settings_Charging_Started";
    public static final String KEY_EvCharger_Notification_Settings_Charging_Ended = "API_EvCharger_Notification_Settings_Charging_Ended";
    public static final String KEY_EvCharger_Notification_Settings_Car_Connected_No_Schedule =
            "API_EvCharger_Notification_Settings_Car_Connected_No_Schedule";
    public static final String
            KEY_EvCharger_Notification_Settings_Session_Due_Car_Disconnected = "API_EvCharger_Notification_Settings_Session_Due_Car_Disconnected";
    public static final String
            KEY_EvCharger_Notification_Settings_Remind_To_Plug_In = "API_EvCharger_Notification_Settings_Remind_To_Plug_In";
    /**
     * Plug_On and Plug_Off are keys apart from Remind_To_Plug_In above. All three are looked up
     * independently.
     */
    public static final String
            KEY_EvCharger_Notification_Settings_Remind_To_Plug_On = "API_EvCharger_Notification_Settings_Remind_To_Plug_On";
    public static final String
            KEY_EvCharger_Notification_Settings_Remind_To_Plug_Off = "API_EvCharger_Notification_Settings_Remind_To_Plug_Off";
    public static final String
            KEY_EvCharger_Notification_Settings_Loading_Error = "API_EvCharger_Notification_Settings_Loading_Error";

    // </editor-fold>

    // <editor-fold desc="Other car reported">
    public static final String
            KEY_EvCharger_Other_Car_Reported_Button = "API_EvCharger_Other_Car_Reported_Button";
    public static final String
            KEY_EvCharger_Other_Car_Reported_Title = "API_EvCharger_Other_Car_Reported_Title";
    public static final String KEY_EvCharger_Other_Car_Reported_Body = "API_EvCharger_Other_Car_Reported_Body";
    public static final String
            KEY_EvCharger_Other_Car_Details_Model_Place_Holder = "API_EvCharger_Other_Car_Details_Model_Place_Holder";
    public static final String
            KEY_EvCharger_Other_Car_Details_Make_Place_Holder = "API_EvCharger_Other_Car_Details_Make_Place_Holder";
    public static final String
            KEY_EvCharger_Other_Car_Details_Year_Place_Holder = "API_EvCharger_Other_Car_Details_Year_Place_Holder";
    public static final String
            KEY_EvCharger_Other_Car_Details_Body = "API_EvCharger_Other_Car_Details_Body";
    // </editor-fold>

    public static final String KEY_EvCharger_Schedule_Saving_Toast = "API_EvCharger_Schedule_Saving_Toast";
    /**
     * Saving_Toast, Save_Error and Loading_Error for the schedule are distinct entries. The car
     * details and notification screens use their own Save_Error or Loading_Error keys rather than
     * sharing these.
     */
    public static final String KEY_EvCharger_Schedule_Save_Error = "API_EvCharger_Schedule_Save_Error";
    public static final String KEY_EvCharger_Schedule_Loading_Error = "API_EvCharger_Schedule_Loading_Error";
    public static final String KEY_EvCharger_Session_Started = "API_EvCharger_Session_Started";

    public static final String KEY_EvCharger_Energy_Added = "API_EvCharger_Energy_Added";
    public static final String KEY_EvCharger_Distance_Added = "API_EvCharger_Distance_Added";

    public static final String KEY_EvCharger_Duration = "API_EvCharger_Duration";

    public static final String KEY_EvCharger_Connected_Car = "API_EvCharger_Connected_Car";

    /**
     * Expense report and export data titles are separate keys, each ending in "__MAX_30" as part
     * of the string.
     */
    public static final String KEY_EvCharger_Expense_Report_Title__MAX_30 = "API_EvCharger_Expense_Report_Title__MAX_30";
    public static final String KEY_EvCharger_Export_Data_Title__MAX_30 = "API_EvCharger_Export_Data_Title__MAX_30";

    /**
     * The export header keys carry no MAX suffix. Date, Start_Time and Vehicle_Name each map to
     * one header entry.
     */
    public static final String
            KEY_EvCharger_Charging_History_Export_Header_Date = "API_EvCharger_Charging_History_Export_Header_Date";
    public static final String KEY_EvCharger_Charging_History_Export_Header_Start_Time = "API_EvCharger_Charging_History_Export_Header_Start_Time";

    public static final String KEY_EvCharger_Charging_History_Export_Header_Vehicle_Name = "API_EvCharger_Charging_History_Export_Header_Vehicle_Name";

    /**
     * No_Data_Available and Loading_Error below are different keys for the charging history view.
     * They are not shared with the schedule or car details keys of the same wording.
     */
    public static final String
            KEY_EvCharger_Charging_History_No_Data_Available =
            "API_EvCharger_Charging_History_No_Data_Available";
    public static final String
            KEY_EvCharger_Charging_History_Loading_Error = "API_EvCharger_Charging_History_Loading_Error";

}
