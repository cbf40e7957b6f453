package com.evnelio.common.managers;

/**
 * Holds only string constants and no behaviour. Each value, not the field name, is the string
 * other code passes on, so a field can be renamed freely but its value must not change. The final
 * fields are compile-time constants that Java inlines into the classes using them, so a changed
 * value only reaches those classes once they are recompiled.
 */
public class LocalizationManager {

    /**
     * In the values the length suffix is written as "__MAX_n" with a double underscore, while most
     * field names in this group use a single one. When adding a key, copy the value's exact form
     * rather than deriving it from the field name.
     */
    public static final String KEY_EvCharger_Subtitle_No_Communication_MAX_50 = "API_EvCharger_Subtitle_No_Communication__MAX_50";
    public static final String KEY_EvCharger_Subtitle_No_Status_MAX_50 = "API_EvCharger_Subtitle_No_Status__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Perc_Of_Full_Power_MAX_50 = "API_EvCharger_Subtitle_Perc_Of_Full_Power__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Power_KW_MAX_50 = "API_EvCharger_Subtitle_Power_KW__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Stopped_By_Car_MAX_50 = "API_EvCharger_Subtitle_Stopped_By_Car__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Stopped_By_User_MAX_50 = "API_EvCharger_Subtitle_Stopped_By_User__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Temp_Derating_MAX_50 = "API_EvCharger_Subtitle_Temp_Derating__MAX_50";
    public static final String KEY_EvCharger_Subtitle_Waiting_For_Car_MAX_50 = "API_EvCharger_Subtitle_Waiting_For_Car__MAX_50";
    /**
     * Singular and plural units are separate keys ("Hour" and "Hours"), and so are long and short
     * forms ("Hour" and "Hr"). No count-based choice between them is made in this class.
     */
    public static final String KEY_EvCharger_Units_Hour_MAX_15 = "API_EvCharger_Units_Hour__MAX_15";
    public static final String KEY_EvCharger_Units_Hours_MAX_15 = "API_EvCharger_Units_Hours__MAX_15";
    /**
     * This field name and the one for "Mins" keep the double underscore before MAX that the other
     * unit fields drop. The value follows the same pattern as its neighbours either way.
     */
    public static final String KEY_EvCharger_Units_Hr__MAX_10 = "API_EvCharger_Units_Hr__MAX_10";
    public static final String KEY_EvCharger_Units_Hrs__MAX_10 = "API_EvCharger_Units_Hrs__MAX_10";
    public static final String KEY_EvCharger_Units_KWH_MAX_10 = "API_EvCharger_Units_KWH__MAX_10";
    public static final String KEY_EvCharger_Units_Km_MAX_10 = "API_EvCharger_Units_Km__MAX_10";
    public static final String KEY_EvCharger_Units_Miles_MAX_10 = "API_EvCharger_Units_Miles__MAX_10";
    public static final String KEY_EvCharger_Units_Mins__MAX_10 = "API_EvCharger_Units_Mins__MAX_10";
    public static final String KEY_EvCharger_Units_Minutes_MAX_15 = "API_EvCharger_Units_Minutes__MAX_15";
    public static final String KEY_EvCharger_Units_Today_MAX_15 = "API_EvCharger_Units_Today__MAX_15";

    public static final String KEY_LMS_Limited_Account_Message = "API_LMS_Limited_Account_Message";
    public static final String KEY_LMS_Pending_Account_Message = "API_LMS_Pending_Account_Message";
    public static final String KEY_LMS_Resend_Registration_Request_Message = "API_LMS_Resend_Registration_Request_Message";
    public static final String KEY_LMS_Resend_Succeeded_Message = "API_LMS_Resend_Succeeded_Message";

    public static final String KEY_LoadControl_Excess_Header = "API_LoadControl_Excess_Header";
    public static final String KEY_LoadControl_Excess_Solar_Power_Label = "API_LoadControl_Excess_Solar_Power_Label";
    public static final String KEY_LoadControl_Excess_Solar_Power_Tooltip_Text = "API_LoadControl_Excess_Solar_Power_Tooltip_Text";
    public static final String KEY_LoadControl_Device_Properties_Page_Title = "API_LoadControl_Device_Properties_Page_Title";
    public static final String KEY_LoadControl_Device_Name = "API_LoadControl_Device_Name";
    public static final String KEY_LoadControl_Device_Properties_Title = "API_LoadControl_Device_Properties_Title";
    public static final String KEY_LoadControl_Device_Go_To_Essential_Devices_Text__MAX_120 = "API_LoadControl_Device_Go_To_Essential_Devices_Text__MAX_120";
    public static final String KEY_LoadControl_Device_Essential_Device_Header_Text__MAX_50 = "API_LoadControl_Device_Essential_Device_Header_Text__MAX_50";
    public static final String KEY_LoadControl_Device_Essential_Devices_List_Text__MAX_40 = "API_LoadControl_Device_Essential_Devices_List_Text__MAX_40";

    public static final String KEY_LoadControl_Device_Temperature_Text = "API_LoadControl_Device_Temperature_Text";


    public static final String KEY_LoadControl_Device_Icon = "API_LoadControl_Device_Icon";
    public static final String KEY_LoadControl_Device_Model = "API_LoadControl_Device_Model";
    public static final String KEY_LoadControl_Device_Serial = "API_LoadControl_Device_Serial";
    public static final String KEY_LoadControl_Device_Manufacturer = "API_LoadControl_Device_Manufacturer";
    public static final String KEY_LoadControl_Device_Type = "API_LoacControl_Device_Type";
    public static final String KEY_LoadControl_Device_Select_Device_Icon = "API_LoacControl_Device_Select_Device_Icon";
    public static final String KEY_LoadControl_Device_Rated_Power = "API_LoadControl_Device_Rated_Power";

    public static final String KEY_LoadControl_Device_Min_On_Duration = "API_LoadControl_Device_Min_On_Duration";
    public static final String KEY_LoadControl_Device_Maz_On_Duration = "API_LoadControl_Device_Maz_On_Duration";

    public static final String KEY_LoadControl_Details_RatedPower_Invalid_Number = "API_LoadControl_Details_RatedPower_Invalid_Number";
    public static final String KEY_LoadControl_Details_RatedPower_Invalid_Min_On_Time = "API_LoadControl_Details_RatedPower_Invalid_Min_On_Time";

    public static final String KEY_LoadControl_Device_Max_Schedules_Set = "API_LoadControl_Device_Max_Schedules_Set";

    public static final String KEY_LoadControl_DeviceType_EV_CHARGER = "API_LoadControl_DeviceType_EV_CHARGER";
    public static final String KEY_LoadControl_DeviceType_UNDEFINED = "API_LoadControl_DeviceType_UNDEFINED";
    public static final String KEY_LoadControl_DeviceType_ON_OFF = "API_LoadControl_DeviceType_ON_OFF";
    public static final String KEY_LoadControl_DeviceType_LEVEL_CTRL = "API_LoadControl_DeviceType_LEVEL_CTRL";
    public static final String KEY_LoadControl_DeviceType_RESERVED = "API_LoadControl_DeviceType_RESERVED";
    public static final String KEY_LoadControl_DeviceType_UNRECOGNIZED = "API_LoadControl_DeviceType_UNRECOGNIZED";

    public static final String KEY_LoadControl_Auto_Activation_Use_Free_Power_Title = "API_LoadControl_Auto_Activation_Use_Free_Power_Title";
    public static final String KEY_LoadControl_Auto_Activation_Use_Free_Power_Text = "API_LoadControl_Auto_Activation_Use_Free_Power_Text";
    public static final String KEY_LoadControl_Auto_Activation_Set_Schedules_Title = "API_LoadControl_Auto_Activation_Set_Schedules_Title";
    public static final String KEY_LoadControl_Auto_Activation_Set_Schedules_Text = "API_LoadControl_Auto_Activation_Set_Schedules_Text";

    public static final String KEY_LoadControl_Auto_Activation_Set_Auto_Activation_Title = "API_LoadControl_Auto_Activation_Set_Auto_Activation_Title";
    public static final String KEY_LoadControl_Auto_Activation_Additional_Options_Text = "API_LoadControl_Auto_Activation_Additional_Options_Text";

    public static final String KEY_LoadControl_Activate_Failed_to_Change_State = "API_LoadControl_Activate_Failed_to_Change_State";
    public static final String KEY_LoadControl_Activate_Failed_to_Change_Configuration = "API_LoadControl_Activate_Failed_to_Change_Configuration";

    public static final String KEY_LoadControl_Schedule_Header = "API_LoadControl_Schedule_Header";
    public static final String KEY_LoadControl_Schedule_No_Schedules_Defined = "API_LoadControl_Schedule_No_Schedules_Defined";
    public static final String KEY_LoadControl_Schedule_No_Schedule_Set = "API_LoadControl_Schedule_No_Schedule_Set";
    public static final String KEY_LoadControl_Schedule_Add_Schedule = "API_LoadControl_Schedule_Add_Schedule";
    public static final String KEY_LoadControl_Schedule_Schedule = "API_LoadControl_Schedule_Schedule";
    public static final String KEY_LoadControl_Schedule_On_For = "API_LoadControl_Schedule_On_For";
    /**
     * Holds exactly the same value as KEY_LoadControl_Schedule_Schedule_Ready_By_Time on the next
     * line, so both fields resolve to one entry. Changing either value alone makes them refer to
     * different texts.
     */
    public static final String KEY_LoadControl_Schedule_Ready_By_Time = "API_LoadControl_Schedule_Schedule_Ready_By_Time";
    public static final String KEY_LoadControl_Schedule_Schedule_Ready_By_Time = "API_LoadControl_Schedule_Schedule_Ready_By_Time";
    public static final String KEY_LoadControl_Schedule_Set_End_Time_Title = "API_LoadControl_Schedule_Set_End_Time_Title";
    public static final String KEY_LoadControl_Schedule_End_Time = "API_LoadControl_Schedule_End_Time";
    public static final String KEY_LoadControl_Schedule_End_Time_Next_Day = "API_LoadControl_Schedule_End_Time_Next_Day";
    public static final String KEY_LoadControl_Schedule_Set_Duration = "API_LoadControl_Schedule_Set_Duration";
    public static final String KEY_LoadControl_Schedule_Duration_Time = "API_LoadControl_Schedule_Duration_Time";
    public static final String KEY_LoadControl_Schedule_Ready_By = "API_LoadControl_Schedule_Ready_By";
    public static final String KEY_LoadControl_Schedule_Duration = "API_LoadControl_Schedule_Duration";
    /**
     * The field name is spelled "LoadCOntrol" and ends in "_left", while the value uses
     * "LoadControl" and "Time_Left". Callers refer to the name exactly as written.
     */
    public static final String KEY_LoadCOntrol_Schedule_Time_left = "API_LoadControl_Schedule_Time_Left";

    public static final String KEY_LoadControl_Schedule_Delete_Confirmation = "API_LoadControl_Schedule_Delete_Confirmation";
    public static final String KEY_LoadControl_Schedule_Failed_to_Update_Error = "API_LoadControl_Schedule_Failed_to_Update_Error";
    public static final String KEY_LoadControl_Schedule_No_Days_Selected = "API_LoadControl_Schedule_No_Days_Selected";
    public static final String KEY_LoadControl_Schedule_Invalid_Duration_Messge_Title = "API_LoadControl_Schedule_Invalid_Duration_Messge_Title";
    public static final String KEY_LoadControl_Schedule_Invalid_Duration_Not_Zero = "API_LoadControl_Schedule_Invalid_Duration_Not_Zero";
    public static final String KEY_LoadControl_Schedule_Days_Title = "API_LoadControl_Schedule_Days_Title";
    public static final String KEY_LoadControl_Schedule_Hours_Title = "API_LoadControl_Schedule_Hours_Title";

    /**
     * This field and the next are not final, unlike most of the file. Callers read them at run
     * time instead of getting an inlined copy, and they cannot serve as switch case labels or in
     * other constant expressions.
     */
    public static String KEY_LoadControl_Details_Short_Minute = "API_LoadControl_Details_Short_Minute";
    public static String KEY_LoadControl_Details_Device_Name_Empty = "API_LoadControl_Details_Device_Name_Empty";

    public static final String KEY_LoadControl_Power_Usage = "API_LoadControl_Power_Usage";

    public static final String KEY_LoadControl_No_Communication_Error = "API_LoadControl_No_Communication_Error";

    public static final String KEY_LoadControl_No_Permission_To_View = "API_LoadControl_No_Permission_To_View";

    public static final String KEY_LoadControl_Action_Not_Permitted = "API_LoadControl_Action_Not_Permitted";

    /**
     * The Enable, Disable and Priority_Text fields are not final, but the Excess_Solar_Power_Text
     * field right after them is. Do not assume the whole group behaves the same when one is used
     * in a constant expression.
     */
    public static String KEY_LoadControl_Device_Excess_Solar_Power_Enable = "API_LoadControl_Device_Excess_Solar_Power_Enable";
    public static String KEY_LoadControl_Device_Excess_Solar_Power_Disable = "API_LoadControl_Device_Excess_Solar_Power_Disable";
    public static String KEY_LoadControl_Device_Excess_Solar_Power_Priority_Text = "API_LoadControl_Device_Excess_Solar_Power_Priority_Text";
    public static final String KEY_LoadControl_Device_Excess_Solar_Power_Text = "API_LoadControl_Device_Excess_Solar_Power_Text";

    /**
     * The field name carries no length suffix, but the value ends in "__MAX_20". Lookups use the
     * value, so the suffix has to stay even though the name does not show it.
     */
    public static final String KEY_LAYOUT_SITE_MAP = "API_Layout_Site_Map__MAX_20";

    public static final String KEY_Layout_Info_Advantedge__MAX_70 = "API_Layout_Info_Advantedge__MAX_70";

    public static final String KEY_Expense_Report_Title__MAX_30 = "API_Expense_Report_Title__MAX_30";
    public static final String KEY_Expense_Report_Generate_button__MAX_15 = "API_Expense_Report_Generate_button__MAX_15";
    public static final String KEY_Expense_Report_Start_Time__MAX_20 = "API_Expense_Report_Start_Time__MAX_20";
    public static final String KEY_Expense_Report_Language__MAX_20 = "API_Expense_Report_Language__MAX_20";
    public static final String KEY_Expense_Report_End_Time__MAX_20 = "API_Expense_Report_End_Time__MAX_20";
    public static final String KEY_Expense_Report_Discription__MAX_40 = "API_Expense_Report_Discription__MAX_40";
    public static final String KEY_Expense_Report_Charging_Card_None__MAX_20 = "API_Expense_Report_Charging_Card_None__MAX_20";
    public static final String KEY_Expense_Report_Charging_Card_All__MAX_20 = "API_Expense_Report_Charging_Card_All__MAX_20";
    public static final String KEY_Expense_Report_Charging_Card__MAX_20 = "API_Expense_Report_Charging_Card__MAX_20";

    public static final String KEY_File_Downloaded_Dialog_Expense_Report_Title__MAX_40 = "API_File_Downloaded_Dialog_Expense_Report_Title__MAX_40";
    public static final String KEY_File_Downloaded_Dialog_File_Added__MAX_40 = "API_File_Downloaded_Dialog_File_Added__MAX_40";
    public static final String KEY_File_Downloaded_Dialog_Open_Dialog__MAX_10 = "API_File_Downloaded_Dialog_Open_Dialog__MAX_10";
    public static final String KEY_File_Downloaded_Dialog_Open_File_Title__MAX_40 = "API_File_Downloaded_Dialog_Open_File_Title__MAX_40";
    public static final String KEY_File_Downloaded_Dialog_Save_Button__MAX_20 = "API_File_Downloaded_Dialog_Save_Button__MAX_20";
    public static final String KEY_File_Downloaded_Dialog_Share_Button__MAX_20 = "API_File_Downloaded_Dialog_Share_Button__MAX_20";
    public static final String KEY_File_Downloaded_Dialog_Share_File_Title__MAX_40 = "API_File_Downloaded_Dialog_Share_File_Title__MAX_40";


    public static final String KEY_INVALID_SERIAL_INPUT = "API_INVALID_SERIAL_INPUT";
    public static final String KEY_Invalid_part_Number__Max_100 = "API_Invalid_part_Number__Max_100";
    /**
     * The field name repeats the "KEY_" prefix and has no length suffix, while the value begins
     * with a single "API_" and ends in "__MAX_70". Callers use the doubled name as it stands.
     */
    public static final String KEY_KEY_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Title = "API_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Title__MAX_70";

    public static final String KEY_Learn_More = "API_Learn_More";

    /**
     * The suffix here is lower case ("__max_30"), unlike the upper-case "__MAX_" used elsewhere.
     * Key strings are compared exactly, so the case must be kept.
     */
    public static final String KEY_Got_It_Thanks__max_30 = "API_Got_It_Thanks__max_30";
    public static final String KEY_Incentive_Campaign_Negative_Button_Text__MAX_20 = "API_Incentive_Campaign_Negative_Button_Text__MAX_20";
    public static final String KEY_Incentive_Campaign_Positive_Button_Text__MAX_20 = "API_Incentive_Campaign_Positive_Button_Text__MAX_20";


    public static final String KEY_General_Error = "API_General_Error";
    /**
     * From here through the AccessLevel dialog keys, the fields are not final and so can be
     * reassigned at run time. Code that holds the string in its own variable will not see a later
     * reassignment.
     */
    public static String KEY_LoadControl_Access_Level_Title = "API_LoadControl_Access_Level_Title";
    public static String KEY_LoadControl_Access_Level_View_Only = "API_LoadControl_Access_Level_View_Only";
    public static String KEY_LoadControl_Access_Level_View_And_Control = "API_LoadControl_Access_Level_View_And_Control";
    public static String KEY_LoadControl_Access_Level_None = "API_LoadControl_Access_Level_None";
    public static String KEY_LoadControl_Access_Level_Text = "API_LoadControl_Access_Level_Text";

    public static String KEY_LoadControl_Control_Access_Granted = "API_LoadControl_Control_Access_Granted";

    public static String KEY_LoadControl_Access_Level_Menu_Title = "API_LoadControl_Access_Level_Menu_Title";
    public static String KEY_LoadControl_Access_Level_Description_View_Only = "API_LoadControl_Access_Level_Description_View_Only";
    public static String KEY_LoadControl_Access_Level_Description_View_And_Control = "API_LoadControl_Access_Level_Description_View_And_Control";
    public static String KEY_LoadControl_Access_Level_Description_None = "API_LoadControl_Access_Level_Description_None";
    public static String KEY_LoadControl_Gain_Control = "API_LoadControl_Gain_Control";

    public static String KEY_LoadControl_GainAccess_Dialog_GainAccess = "API_LoadControl_GainAccess_Dialog_GainAccess";
    public static String KEY_LoadControl_GainAccess_Dialog_Text = "API_LoadControl_GainAccess_Dialog_Text";
    public static String KEY_LoadControl_GainAccess_Dialog_Warning = "API_LoadControl_GainAccess_Dialog_Warning";


    public static String KEY_LoadControl_AccessLevel_Dialog_Continue = "API_LoadControl_AccessLevel_Dialog_Continue";
    public static String KEY_LoadControl_AccessLevel_Dialog_Text = "API_LoadControl_AccessLevel_Dialog_Text";
    public static String KEY_LoadControl_AccessLevel_Dialog_Warning = "API_LoadControl_AccessLevel_Dialog_Warning";
    public static String KEY_LoadControl_AccessLevel_Dialog_Title = "API_LoadControl_AccessLevel_Dialog_Title";


    public static final String KEY_Help = "API_Help";
    public static final String KEY_Inverter = "API_Inverter";
    /**
     * The value has a "__MAX_30" suffix that the field name leaves out, as with
     * KEY_LAYOUT_SITE_MAP.
     */
    public static final String KEY_Flashlight = "API_Flashlight__MAX_30";
    public static final String KEY_Language = "API_Language";
    public static final String KEY_KWP = "API_KWP";
    public static final String KEY_KWH = "API_KWH";
    /**
     * KEY_KWP, KEY_KWH and KEY_KPH are general unit keys and separate from
     * KEY_EvCharger_Units_KWH_MAX_10. Changing one does not affect the others.
     */
    public static final String KEY_KPH = "API_KPH";
    public static final String KEY_Import_Layout_Cancel = "API_Import_Layout_Cancel";
    public static final String KEY_Import_Layout_Next = "API_Import_Layout_Next";


    /** Layout */

    public static final String KEY_LAYOUT_LOGICAL_LAYOUT = "API_LAYOUT_LOGICAL_LAYOUT";
    public static final String KEY_LAYOUT_PHYSICAL_LAYOUT = "API_LAYOUT_PHYSICAL_LAYOUT";
    public static final String KEY_LAYOUT_INFO_GENERAL = "API_LAYOUT_INFO_GENERAL";
    public static final String KEY_LAYOUT_INFO_NAME = "API_LAYOUT_INFO_NAME";
    public static final String KEY_LAYOUT_INFO_SN = "API_LAYOUT_INFO_SN";
    public static final String KEY_LAYOUT_INFO_MODEL = "API_LAYOUT_INFO_MODEL";
    public static final String KEY_LAYOUT_INFO_MANUFACTURER = "API_LAYOUT_INFO_MANUFACTURER";
    public static final String KEY_LAYOUT_INFO_PHASE_MEASUREMENTS = "API_LAYOUT_INFO_PHASE_MEASUREMENTS";
    public static final String KEY_LAYOUT_INFO_PHASE_LINE_1 = "API_LAYOUT_INFO_PHASE_LINE_1";
    public static final String KEY_LAYOUT_INFO_PHASE_LINE_2 = "API_LAYOUT_INFO_PHASE_LINE_2";
    public static final String KEY_LAYOUT_INFO_PHASE_LINE_3 = "API_LAYOUT_INFO_PHASE_LINE_3";
    public static final String KEY_LAYOUT_ERROR_INVERTER_HAS_NO_STRINGS = "API_LAYOUT_ERROR_INVERTER_HAS_NO_STRINGS";
    public static final String KEY_LAYOUT_GROUP_OPTIMIZERS = "API_LAYOUT_GROUP_OPTIMIZERS";
    public static final String KEY_LAYOUT_GROUP_RELATED_INVERTERS = "API_LAYOUT_GROUP_RELATED_INVERTERS";
    public static final String KEY_LAYOUT_DAILY = "API_LAYOUT_DAILY";
    public static final String KEY_LAYOUT_WEEKLY = "API_LAYOUT_WEEKLY";
    public static final String KEY_LAYOUT_MONTHLY = "API_LAYOUT_MONTHLY";
    public static final String KEY_LAYOUT_YEARLY = "API_LAYOUT_YEARLY";
    public static final String KEY_LAYOUT_TOTAL = "API_LAYOUT_TOTAL";


    // File Saved
    public static final String KEY_IMAGE_SAVED_TO_GALLERY = "API_IMAGE_SAVED_TO_GALLERY";

    // List / Work screen menu Option
    public static final String KEY_List_Header = "API_List_Header";
    /**
     * Local and Remote section titles are separate keys (see KEY_List_Section_Title_Remote below),
     * so each can be worded on its own.
     */
    public static final String KEY_List_Section_Title_Local = "API_List_Section_Title_Local";
    public static final String KEY_List_No_Internet_Connection = "API_List_No_Internet_Connection";
    public static final String KEY_List_Cannot_Download_Map = "API_List_Cannot_Download_Map";
    public static final String KEY_List_Site = "API_List_Site";
    public static final String KEY_List_PeakPower = "API_List_PeakPower";
    public static final String KEY_List_More = "API_List_More";
    public static final String KEY_List_Section_Title_Remote = "API_List_Section_Title_Remote";
    public static final String KEY_List_Select_Server_Map_Type = "API_List_Select_Server_Map_Type";

    public static final String KEY_List_Reload_From_Server_Confirmation = "API_List_Reload_From_Server_Confirmation";


    public static final String KEY_List_Server_Newer = "API_List_Server_Newer";
    public static final String KEY_List_Newer_Map_On_Server_Title = "API_List_Newer_Map_On_Server_Title";
    public static final String KEY_List_Server_Site_Has_Local = "API_List_Server_Site_Has_Local";


    // Map Merge Dialog
    public static final String KEY_List_Parallel_Merge_Map_Message = "API_List_Parallel_Merge_Map_Message";
    public static final String KEY_List_Parallel_Merge_Map_Button = "API_List_Parallel_Merge_Map_Button";

    /**
     * KEY_List_Server_Draft_Newer and KEY_List_Server_Published_Newer are distinct from
     * KEY_List_Server_Newer above. Each value names its own entry, even though the three field
     * names share a prefix.
     */
    public static final String KEY_List_Server_Draft_Newer = "API_List_Server_Draft_Newer";
    public static final String KEY_List_Server_Published_Newer = "API_List_Server_Published_Newer";


    /**
     * This is a separate key from KEY_EvCharger_Units_Km_MAX_10 and has a tighter "__MAX_5"
     * suffix. The two do not share a value.
     */
    public static final String KEY_Kilometer_Short__MAX_5 = "API_Kilometer_Short__MAX_5";
}
