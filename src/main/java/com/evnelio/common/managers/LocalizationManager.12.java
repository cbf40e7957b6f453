package com.evnelio.common.managers;

/**
 * Holds only static final String constants, so it is never instantiated and carries no state. Each
 * value is a compile-time constant, so Java copies it into every class that reads it. After
 * changing a value, recompile those classes too, or they keep the old string. The constant's name
 * is only a Java identifier; the string value is the key, so renaming a constant is harmless but
 * editing a value changes which text is found.
 */
public class LocalizationManager {

    /**
     * Basic keys shared across screens. Values start with "API_" but otherwise do not always
     * follow the casing of the constant name.
     */
    public static final String KEY_NO = "API_NO";
    public static final String KEY_OK = "API_OK";
    public static final String KEY_Next = "API_Next";
    public static final String KEY_No_Connection = "API_No_Connection";
    /**
     * The value is upper case while the name is mixed case. Lookups use the value exactly as
     * written, so keep that casing.
     */
    public static final String KEY_No_Data = "API_NO_DATA";
    public static final String KEY_Plural_Months = "API_Plural_Months";
    public static final String KEY_Plural_Days = "API_Plural_Days";
    /**
     * The trailing number is part of the key string itself, not an index added at lookup time.
     */
    public static final String KEY_PHYSICAL_LAYOUT_API_ERROR_4 = "API_PHYSICAL_LAYOUT_API_ERROR_4";

    // Invalid Inputs keys //

    public static final String KEY_Password_Not_Matching = "KEY_Password_Not_Matching";

    /**
     * Keys for module entry fields. "Coeficient" in the value is spelled as the key is stored, so
     * correcting the spelling yields a different key.
     */
    public static final String KEY_PM_Max_Power = "API_PM_Max_Power";
    public static final String KEY_PM_Out_Of_Bound = "API_PM_Out_Of_Bound";
    public static final String KEY_PM_TC_Not_A_Number = "API_PM_TC_Not_A_Number";
    public static final String KEY_PM_Max_Power_Missing = "API_PM_Max_Power_Missing";
    public static final String KEY_PM_Model_Missing = "API_PM_Model_Missing";
    public static final String KEY_PM_Manufacturer_Missing = "API_PM_Manufacturer_Missing";
    public static final String KEY_PM_Temp_Coeficient = "API_PM_Temp_Coeficient";

    public static final String KEY_Refresh = "API_REFRESH";
    public static final String KEY_Retry = "API_Retry";
    public static final String KEY_OPEN = "API_OPEN";
    public static final String KEY_OR = "API_OR";

    public static final String KEY_NMG_Orientation = "API_NMG_Orientation";
    public static final String KEY_NMG_Tilt = "API_NMG_Tilt";
    public static final String KEY_NMG_New_Module_Group = "API_NMG_New_Module_Group";
    public static final String KEY_NMG_Azimuth = "API_NMG_Azimuth";
    public static final String KEY_NMG_Columns = "API_NMG_Columns";
    public static final String KEY_NMG_Rows = "API_NMG_Rows";
    public static final String KEY_NMG_Max_Modules = "API_NMG_Max_Modules";

    /**
     * Unlike its neighbours, this key is a prefix, a dot and a number. The name describes the
     * text, not the string, so search by value when tracing it.
     */
    public static final String KEY_NOT_ALLOWED_TO_PERFORM_OPERATION = "API_ERROR_CODE_PREFIX.27";
    /**
     * Where a value ends in "__MAX_n" or "_MAX_n", that suffix is part of the key. Editing or
     * dropping the number makes it a different key.
     */
    public static final String KEY_RFID_Field_Empty_Error__MAX_30 = "API_RFID_Field_Empty_Error__MAX_30";
    /**
     * The short name maps to a site-specific key, so every caller of this constant gets the site
     * text.
     */
    public static final String KEY_Primary_Module = "API_Site_Primary_Module";

    public static final String KEY_SITE_Menu_Reload_From_Server = "API_SITE_Menu_Reload_From_Server";
    public static final String KEY_SITE_Menu_Delete_Local = "API_SITE_Menu_Delete_Local";

    public static final String KEY_SITE_Delete_Notification = "API_SITE_Delete_Notification";

    public static final String KEY_SITE_PM_Empty = "API_SITE_PM_Empty";
    public static final String KEY_SITE_Account_Empty = "API_SITE_Account_Empty";
    public static final String KEY_SITE_Address_Empty = "API_SITE_Address_Empty";
    public static final String KEY_SITE_City_Empty = "API_SITE_City_Empty";
    public static final String KEY_SITE_Country_Empty = "API_SITE_Country_Empty";
    public static final String KEY_SITE_Location_Empty = "API_SITE_Location_Empty";

    /**
     * RFID card screen keys. Most put the limit after a double underscore, but several use a
     * single one; each value must be kept exactly as written.
     */
    public static final String KEY_RFID_Cards_Empty_List_Text__MAX_20 = "API_RFID_Cards_Empty_List_Text__MAX_20";
    public static final String KEY_RFID_Menu_Button_MAX_15 = "API_RFID_Menu_Button_MAX_15";
    public static final String KEY_RFID_Add_Card_Button_MAX_15 = "API_RFID_Add_Card_Button_MAX_15";
    public static final String KEY_RFID_Enable_NFC_Dialog_Title__MAX_100 = "KEY_RFID_Enable_NFC_Dialog_Title__MAX_100";
    public static final String KEY_RFID_Enable_NFC_Dialog_Body__MAX_200 = "KEY_RFID_Enable_NFC_Dialog_Body__MAX_200";
    public static final String KEY_RFID_Enter_Manually_Button__MAX_15 = "API_RFID_Enter_Manually_Button__MAX_15";
    public static final String KEY_RFID_Status_Accepted_Label_MAX_15 = "API_RFID_Status_Accepted_Label_MAX_15";
    public static final String KEY_RFID_Status_Blocked_Label_MAX_15 = "API_RFID_Status_Blocked_Label_MAX_15";
    public static final String KEY_RFID_Status_Expired_Label_MAX_15 = "API_RFID_Status_Expired_Label_MAX_15";
    public static final String KEY_RFID_Status_Unknown_Label_MAX_15 = "API_RFID_Status_Unknown_Label_MAX_15";
    public static final String KEY_RFID_Add_Card_Page_Title__MAX_25 = "API_RFID_Add_Card_Page_Title__MAX_25";
    public static final String KEY_RFID_Edit_Card_Page_Title__MAX_25 = "API_RFID_Edit_Card_Page_Title__MAX_25";
    public static final String KEY_RFID_Block_Card_Toggle_Label__MAX_25 = "API_RFID_Block_Card_Toggle_Label__MAX_25";
    public static final String KEY_RFID_Add_Edit_Card_Default_List_Title__MAX_25 = "API_RFID_Add_Edit_Card_Default_List_Title__MAX_25";
    public static final String KEY_RFID_Add_Cards_Page_Title__MAX_25 = "API_RFID_Add_Cards_Page_Title__MAX_25";
    public static final String KEY_RFID_Charging_Cards_Page_Title__MAX_25 = "API_RFID_Charging_Cards_Page_Title__MAX_25";
    public static final String KEY_RFID_Nickname_Label__MAX_30 = "API_RFID_Nickname_Label__MAX_30";
    /**
     * The suffix here is "__Max_20", mixed case, unlike the upper-case "MAX" on the lines around
     * it.
     */
    public static final String KEY_RFID_Unlimited_Placeholder_Text__Max_20 = "API_RFID_Unlimited_Placeholder_Text__Max_20";
    public static final String KEY_RFID_Expiration_Date_Label__MAX_30 = "API_RFID_Expiration_Date_Label__MAX_30";
    public static final String KEY_RFID_Card_Number_Label__MAX_30 = "API_RFID_Card_Number_Label__MAX_30";
    public static final String KEY_RFID_Associated_Chargers_Label__MAX_40 = "API_RFID_Associated_Chargers_Label__MAX_40";
    public static final String KEY_RFID_Delete_Card_Dialog_Title__MAX_25 = "API_RFID_Delete_Card_Dialog_Title__MAX_25";
    public static final String KEY_RFID_Delete_Card_Dialog_Body__MAX_50 = "API_RFID_Delete_Card_Dialog_Body__MAX_50";
    public static final String KEY_RFID_Add_Card_From_Mobile_Body__MAX_200 = "API_RFID_Add_Card_From_Mobile_Body__MAX_200";
    public static final String KEY_RFID_Add_Card_From_Charger_Body__MAX_200 = "API_RFID_Add_Card_From_Charger_Body__MAX_200";
    public static final String KEY_RFID_Add_Card_Tab_Phone__MAX_25 = "API_RFID_Add_Card_Tab_Phone__MAX_25";
    /**
     * The value is stored exactly as shown and does not share the prefix of the lines around it.
     * Whatever string the lookup uses must match it character for character.
     */
    public static final String KEY_RFID_Add_Card_Tab_Charger__MAX_25 = "_RFID_Add_Card_Tab_Charger__MAX_25";
    public static final String KEY_RFID_Saving_Process_Body__MAX_80 = "API_RFID_Saving_Process_Body__MAX_80";
    public static final String KEY_RFID_Save_Changes_Dialog_Body__MAX_200 = "API_RFID_Save_Changes_Dialog_Body__MAX_200";
    public static final String KEY_RFID_Refreshing_Process_Body__MAX_80 = "API_RFID_Refreshing_Process_Body__MAX_80";
    public static final String KEY_RFID_Snack_Bar_Success_Body__MAX_40 = "API_RFID_Snack_Bar_Success_Body__MAX_40";
    public static final String KEY_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40 = "API_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40";
    public static final String KEY_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40 = "API_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40";
    public static final String KEY_RFID_Refresh_List_Button__MAX_12 = "API_RFID_Refresh_List_Button__MAX_12";
    public static final String KEY_RFID_Refresh_List_Never_Updated_Text__MAX_15 = "API_RFID_Refresh_List_Never_Updated_Text__MAX_15";

    public static final String KEY_Notifications_Settings_Screen_Title__MAX_30 = "API_Notifications_Settings_Screen_Title__MAX_30";
    /**
     * The name has no length suffix but the value does. Code that rebuilds a key from the
     * constant's name would not reach this value.
     */
    public static final String KEY_SE_Modules_Bundle_Not_Supported = "API_SE_Modules_Bundle_Not_Supported__MAX_100";
    /**
     * The suffix is lower-case "max" in the value, again absent from the name.
     */
    public static final String KEY_SE_Modules_Pairing_Not_Allowed = "API_SE_Modules_Pairing_Not_Allowed__max_150";

    public static final String KEY_MyEvneLio_Total_Rewarded = "API_MyEvneLio_Total_Rewarded";
    public static final String KEY_MyEvneLio_Total_Rewarded_Disclaimer = "API_MyEvneLio_Total_Rewarded_Disclaimer";
    public static final String KEY_MyEvneLio_Three_Month_Export_Record_Title = "API_MyEvneLio_Three_Month_Export_Record_Title";
    public static final String KEY_MyEvneLio_Three_Month_Export_Record_MSC_Body = "API_MyEvneLio_Three_Month_Export_Record_MSC_Body";
    public static final String KEY_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body = "API_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body";
    public static final String KEY_MyEvneLio_Three_Month_Record_Of_Self_Use_Title = "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Title";
    public static final String KEY_MyEvneLio_Three_Month_Record_Of_Self_Use_Body = "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Body";
    public static final String KEY_MyEvneLio_Welcome_To_Solar_Title = "API_MyEvneLio_Welcome_To_Solar_Title";
    public static final String KEY_MyEvneLio_Welcome_To_Solar_Body = "API_MyEvneLio_Welcome_To_Solar_Body";

    public static final String KEY_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50 = "API_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50";
    public static final String KEY_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50 = "API_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50";
    /**
     * Name and value carry different suffixes and differ in "Program" versus "Programs". Only the
     * value takes part in the lookup.
     */
    public static final String KEY_MyEvnelio_Incentive_Program_Title__MAX_30 = "API_MyEvnelio_Incentive_Programs_Title__MAX_25";
    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45";
    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300";
    public static final String KEY_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15 = "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15";

    public static final String KEY_MyEvneLio_Supported_Inverter_Top_Body__MAX_200 = "API_MyEvneLio_Supported_Inverter_Top_Body__MAX_200";
    public static final String KEY_MyEvneLio_Supported_Inverter_Title__MAX_50 = "API_MyEvneLio_Supported_Inverter_Title__MAX_50";
    public static final String KEY_MyEvneLio_Supported_Inverter_Top_Button__MAX_50 = "API_MyEvneLio_Supported_Inverter_Top_Button__MAX_50";
    /**
     * The name has "body" in lower case and the value has "Body". As elsewhere, the value is what
     * matters.
     */
    public static final String KEY_MyEvneLio_Supported_Inverter_Bottom_body__MAX_200 = "API_MyEvneLio_Supported_Inverter_Bottom_Body__MAX_200";
    public static final String KEY_MyEvneLio_Terms_Link__MAX_40 = "API_MyEvneLio_Terms_Link__MAX_40";
    public static final String KEY_MyEvneLio_Welcome_Screen_Setup_EvCharger__MAX_30 = "API_MyEvneLio_Welcome_Screen_Setup_EvCharger__MAX_30";
    public static final String KEY_MyEvneLio_Welcome_Screen_Title__MAX_30 = "API_MyEvneLio_Welcome_Screen_Title__MAX_30";
    public static final String KEY_MyEvneLio_Welcome_Screen_Subtitle__MAX_100 = "API_MyEvneLio_Welcome_Screen_Subtitle__MAX_100";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resend_Email__MAX_30 = "API_MyEvneLio_Verify_Email_Screen_Resend_Email__MAX_30";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Not_My_Email__MAX_200 = "API_MyEvneLio_Verify_Email_Screen_Not_My_Email__MAX_200";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Not_Received_Email_Description__MAX_200 = "API_MyEvneLio_Verify_Email_Screen_Not_Received_Email_Description__MAX_200";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_body__MAX_300 = "API_MyEvneLio_Verify_Email_Screen_body__MAX_300";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200 = "API_MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200 = "API_MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Verify_Email_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Verify_Email_Screen_Title__MAX_80 = "API_MyEvneLio_Verify_Email_Screen_Title__MAX_80";
    public static final String KEY_MyEvneLio_Try_Again__MAX_20 = "API_MyEvneLio_Try_Again__MAX_20";
    /**
     * Watch menu keys share one ten-character limit in their values, as do the watch metric keys
     * below with twenty.
     */
    public static final String KEY_MyEvneLio_Watch_Menu_Dashboard__MAX_10 = "API_MyEvneLio_Watch_Menu_Dashboard__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Menu_Power__MAX_10 = "API_MyEvneLio_Watch_Menu_Power__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Menu_Smart__MAX_10 = "API_MyEvneLio_Watch_Menu_Smart__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Menu_Charts__MAX_10 = "API_MyEvneLio_Watch_Menu_Charts__MAX_10";
    public static final String KEY_MyEvneLio_Watch_Self_Consumption__MAX_20 = "API_MyEvneLio_Watch_Self_Consumption__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Import__MAX_20 = "API_MyEvneLio_Watch_Import__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Export__MAX_20 = "API_MyEvneLio_Watch_Export__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Production__MAX_20 = "API_MyEvneLio_Watch_Production__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Consumption__MAX_20 = "API_MyEvneLio_Watch_Consumption__MAX_20";
    public static final String KEY_MyEvneLio_Watch_Install_App_Text__MAX_70 = "API_MyEvneLio_Watch_Install_App_Text__MAX_70";
    public static final String KEY_MyEvneLio_Watch_Login_App_Text__MAX_70 = "API_MyEvneLio_Watch_Login_App_Text__MAX_70";
    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Title__MAX_40 = "API_MyEvneLio_Type_In_Serial_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Serial_Title__MAX_80 = "API_MyEvneLio_Type_In_Serial_Screen_Serial_Title__MAX_80";
    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Type_In_Serial_Screen_Subtitle__MAX_200";
    /**
     * The value has three underscores before "MAX". Keep them all, since two would be a different
     * key.
     */
    public static final String KEY_MyEvneLio_Type_In_Serial_Screen_Image_Instructions___MAX_80 = "API_MyEvneLio_Type_In_Serial_Screen_Image_Instructions___MAX_80";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Part_Number__MAX_40 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Part_Number__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Serial_Number__MAX_40 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Serial_Number__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_SSID__MAX_40 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_SSID__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_Password__MAX_40 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Wifi_Password__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Title__MAX_40 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_Type_In_Inverter_Details_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Type_In_Inverter_Details_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Widget_Current_Power__MAX_15 = "API_MyEvneLio_Widget_Current_Power__MAX_15";
    public static final String KEY_MyEvneLio_Widget_Energy_Today__MAX_15 = "API_MyEvneLio_Widget_Energy_Today__MAX_15";
    public static final String KEY_MyEvneLio_Widget_Weather__MAX_15 = "API_MyEvneLio_Widget_Weather__MAX_15";

    //Priority
    public static final String KEY_Preferences__MAX_30 = "API_Preferences__MAX_30";
    /**
     * The short name and value are kept together under the priority group. The group comments are
     * only layout; nothing in the code depends on them.
     */
    public static final String KEY_Pm__MAX_10 = "API_Pm__MAX_10";
    public static final String KEY_SET__MAX_10 = "API_SET__MAX_10";
    /**
     * The value is fully upper case while the name is mixed case, so the two cannot be converted
     * into each other by a simple rule.
     */
    public static final String KEY_Remote_Control_Load_Device_Activation_State_Operation_Failed = "API_REMOTE_CONTROL_LOAD_DEVICE_ACTIVATION_STATE_OPERATION_FAILED";
    public static final String KEY_Priority_Target_Charge = "API_Priority_Target_Charge";
    public static final String KEY_Priority_Max_Solar_Duration = "API_Priority_Max_Solar_Duration";
    public static final String KEY_Priority_Save_Changes_Dialog_text = "API_Priority_Save_Changes_Dialog_text";
    public static final String KEY_Override = "API_Override";
    public static final String KEY_SAVED_SUCCESSFULLY = "API_SAVED_SUCCESSFULLY";
    public static final String KEY_Priority_Discard = "API_Priority_Discard";
    public static final String KEY_Priority_Customized_Button_Text = "API_Priority_Customized_Button_Text";
    public static final String KEY_Priority_Customized_Description_Text = "API_Priority_Customized_Description_Text";
    public static final String KEY_Priority_Enable_Device_Message = "API_Priority_Enable_Device_Message";
    public static final String KEY_Priority_Disable_Device_Message = "API_Priority_Disable_Device_Message";
    /**
     * The generic name maps to a priority-specific key. Any screen that uses it for a plain reset
     * gets the priority text.
     */
    public static final String KEY_Reset = "API_Priority_Reset";
    public static final String KEY_Priority_Automatic_Button_Text = "API_Priority_Automatic_Button_Text";
    public static final String KEY_Priority_Automatic_Description_Text = "API_Priority_Automatic_Description_Text";
    public static final String KEY_Priority_Automatic_Empty_Devices_Text = "API_Priority_Automatic_Empty_Devices_Text";
    public static final String KEY_Priority_Battery_Movement_Notification = "API_Priority_Battery_Movement_Notification";
    public static final String KEY_Priority_Unlimited = "API_Priority_Unlimited";
    public static final String KEY_Priority_Excess_Solar_Priorities_title = "API_Priority_Excess_Solar_Priorities_title";
    public static final String KEY_Priority_Server_Busy = "API_Priority_Server_Busy";
    public static final String KEY_Priority_Learn_More = "API_Priority_Learn_More";

    //Settings
    public static final String KEY_Processing__MAX_30 = "API_Processing__MAX_30";
    public static final String KEY_Please_Wait__MAX_30 = "API_Please_Wait__MAX_30";

    public static final String KEY_Published = "API_Published";
    public static final String KEY_Publish = "API_Publish";
    public static final String KEY_Revert__MAX_20 = "API_Revert__MAX_20";

    // Layout Management
    public static final String KEY_Primary = "API_Primary";
    public static final String KEY_Rs485__Max_20 = "API_Rs485__Max_20";

    public static final String KEY_Rate_Dialog_Monitoring_Title = "API_Rate_Dialog_Monitoring_Title";
    public static final String KEY_Rate_Dialog_Text = "API_Rate_Dialog_Text";
    public static final String KEY_Rate_Dialog_Rate = "API_Rate_Dialog_Rate";
    public static final String KEY_Rate_Dialog_Later = "API_Rate_Dialog_Later";
    public static final String KEY_Rate_Dialog_No_Thanks = "API_Rate_Dialog_No_Thanks";

    // Rate Us
    public static final String KEY_Rate_Us = "API_Rate_Us";

    // Popup
    public static final String KEY_Popup_Dialog_Do_Not_Show_Again = "API_Popup_Dialog_Do_Not_Show_Again__MAX_50";

    /**
     * The general-looking name maps to the weather guard dialog's button key. Other screens that
     * use this constant show that same text.
     */
    public static final String KEY_Not_Now__MAX_20 = "API_StorEdge_Weather_Guard_Dialog_Button_Not_Now__MAX_20";

}
