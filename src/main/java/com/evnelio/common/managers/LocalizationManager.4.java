package com.evnelio.common.managers;

/**
 * Holds only string constants that name localization keys; there is no state and no lookup logic
 * here. Most values are the constant name with the leading KEY_ replaced by API_; for example
 * KEY_Apply holds "API_Apply". A few constants break that pattern and are marked below, so never
 * rebuild a value from its constant name. These are compile-time constants, so Java copies the
 * value into every class that reads it. A changed string only takes effect in classes that are
 * recompiled.
 */
public class LocalizationManager {
    /**
     * The __MAX_ number is part of the key string itself, in the value as well as in the name.
     * Here the title key ends in __MAX_60 and the matching text key below ends in __MAX_90.
     * Changing either number gives a different key, not a different limit on the same key.
     */
    public static final String KEY_Activator_Support_Options_With_Serial_Scan_Another_Serial_Title__MAX_60 = "API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_With_Serial_Scan_Another_Serial_Text__MAX_90 = "API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_With_Serial_Other_Issues_Title__MAX_60 = "API_Activator_Support_Options_With_Serial_Other_Issues_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_With_Serial_Other_Issues_Text__MAX_90 = "API_Activator_Support_Options_With_Serial_Other_Issues_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_Scan_Serial_Warning_Dialog_Title__MAX_40 = "API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Support_Options_Scan_Serial_Warning_Dialog_Body__MAX_100 = "API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Body__MAX_100";
    public static final String KEY_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Title__MAX_60 = "API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Text__MAX_90 = "API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Text__MAX_90";
    /**
     * Text is declared before Title here, the reverse of the pairs above. Declaration order has no
     * effect, because each constant stands alone.
     */
    public static final String KEY_Activator_Support_Options_Without_Serial_Other_Issues_Text__MAX_90 = "API_Activator_Support_Options_Without_Serial_Other_Issues_Text__MAX_90";
    public static final String KEY_Activator_Support_Options_Without_Serial_Other_Issues_Title__MAX_60 = "API_Activator_Support_Options_Without_Serial_Other_Issues_Title__MAX_60";
    public static final String KEY_Activator_Support_Options_Current_Device_Title__MAX_60 = "API_Activator_Support_Options_Current_Device_Title__MAX_60";
    public static final String KEY_Activator_Troubleshooting_Options_Title__MAX_40 = "API_Activator_Troubleshooting_Options_Title__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Options_Open_Support_Case__MAX_80 = "API_Activator_Troubleshooting_Options_Open_Support_Case__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_View_Support_Cases__MAX_80 = "API_Activator_Troubleshooting_Options_View_Support_Cases__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_Request_RMA__MAX_80 = "API_Activator_Troubleshooting_Options_Request_RMA__MAX_80";
    public static final String KEY_Activator_Troubleshooting_Options_KnowledgeBase_Title__MAX_60 = "API_Activator_Troubleshooting_Options_KnowledgeBase_Title__MAX_60";
    public static final String KEY_Activator_Troubleshooting_Options_KnowledgeBase_Text__MAX_150 = "API_Activator_Troubleshooting_Options_KnowledgeBase_Text__MAX_150";
    public static final String KEY_Activator_Troubleshooting_Options_More_Options__MAX_40 = "API_Activator_Troubleshooting_Options_More_Options__MAX_40";
    public static final String KEY_Add_Solar_Site = "API_Add_Solar_Site";
    public static final String KEY_Activator_Welcome_Title = "API_Activator_Welcome_Title";
    public static final String KEY_Activator_Welcome_Text1 = "API_Activator_Welcome_Text1";
    public static final String KEY_Activator_Welcome_Text2 = "API_Activator_Welcome_Text2";
    public static final String KEY_Activator_Welcome_Text3 = "API_Activator_Welcome_Text3";
    public static final String KEY_Activator_Welcome_Do_Not_Show_Again = "API_Activator_Welcome_Do_Not_Show_Again";
    public static final String KEY_Activator_Welcome_Start_Button = "API_Activator_Welcome_Start_Button";
    public static final String KEY_Activator_Scan_Serial_Title = "API_Activator_Scan_Serial_Title";
    public static final String KEY_Activator_Scan_Serial_Text = "API_Activator_Scan_Serial_Text";
    public static final String KEY_Activator_Scan_Wrong_Gateway_Text = "API_Activator_Scan_Wrong_Gateway_Text";
    public static final String KEY_Activator_Scan_Wrong_Repeater_Text = "API_Activator_Scan_Wrong_Repeater_Text";
    public static final String KEY_Activator_SetApp_Logs = "API_Activator_SetApp_Logs";
    public static final String KEY_Activator_Skip = "API_Activator_Skip";
    /**
     * These four constant names say Upgrade_Started and end in _Button, but the values use
     * Smcu_Started_Dialog and drop _Button. For example,
     * KEY_Activator_Smcu_Upgrade_Started_Dialog_Primary_Button holds
     * "API_Activator_Smcu_Started_Dialog_Primary". The stored string is the key that gets looked
     * up, so renaming the constant is harmless but editing the string changes which text is found.
     */
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Primary_Button = "API_Activator_Smcu_Started_Dialog_Primary";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Secondary_Button = "API_Activator_Smcu_Started_Dialog_Secondary";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Text = "API_Activator_Smcu_Started_Dialog_Text";
    public static final String KEY_Activator_Smcu_Upgrade_Started_Dialog_Title = "API_Activator_Smcu_Started_Dialog_Title";
    /**
     * Like the group above, these names end in _Button while the values do not.
     * "API_Activator_Smcu_Upgrading_Dialog_Primary" is the key, not the constant name with API_ in
     * front.
     */
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Primary_Button = "API_Activator_Smcu_Upgrading_Dialog_Primary";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Secondary_Button = "API_Activator_Smcu_Upgrading_Dialog_Secondary";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Text = "API_Activator_Smcu_Upgrading_Dialog_Text";
    public static final String KEY_Activator_Smcu_Upgrading_Dialog_Title = "API_Activator_Smcu_Upgrading_Dialog_Title";
    public static final String KEY_Activator_View_Only = "API_Activator_View_Only";

    // Billing Cycle
    public static final String KEY_BillingCycle_Description = "API_BillingCycle_Description";
    public static final String KEY_BillingCycle_Duration_Title = "API_BillingCycle_Duration_Title";
    public static final String KEY_BillingCycle_Page_Title = "API_BillingCycle_Page_Title";
    public static final String KEY_BillingCycle_Save_Error = "API_BillingCycle_Save_Error";
    public static final String KEY_BillingCycle_Start_Date_Title = "API_BillingCycle_Start_Date_Title";
    /**
     * Two keys in this group carry a size suffix: this tooltip key with __MAX_300, and none of the
     * others. Its value keeps that suffix like the rest of the __MAX_ keys.
     */
    public static final String KEY_BillingCycle_Tooltip__MAX_300 = "API_BillingCycle_Tooltip__MAX_300";
    public static final String KEY_BillingCycle_Type_Calendar_Months = "API_BillingCycle_Type_Calendar_Months";
    public static final String KEY_BillingCycle_Type_Rolling_Days = "API_BillingCycle_Type_Rolling_Days";
    public static final String KEY_BillingCycle_Type_Rolling_Months = "API_BillingCycle_Type_Rolling_Months";
    public static final String KEY_BillingCycle_Type_Title = "API_BillingCycle_Type_Title";
    public static final String KEY_BillingCycle_Type_Calendar_Months_Description = "API_BillingCycle_Type_Calendar_Months_Description";
    public static final String KEY_BillingCycle_Type_Rolling_Days_Description = "API_BillingCycle_Type_Rolling_Days_Description";
    public static final String KEY_BillingCycle_Type_Rolling_Months_Description = "API_BillingCycle_Type_Rolling_Months_Description";
    public static final String KEY_BillingCycle_Invalid_Day_Picker_Selection = "API_BillingCycle_Invalid_Day_Picker_Selection";

    /**
     * The value is one literal wrapped onto the next line. It follows the usual pattern and holds
     * "API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries".
     */
    public static final String KEY_Activator_Se_Battery_Connected_Serially_Add_More_Batteries =
            "API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries";

    public static final String KEY_Activator_Serial_Validation_Failed = "API_Activator_Serial_Validation_Failed";

    //Apply changes
    public static final String KEY_Apply_Changes_Dialog_Title__MAX_25 = "API_Apply_Changes_Dialog_Title__MAX_25";
    /**
     * The value ends in __MAX_200. Like every suffix in this class, that number is part of the key
     * that gets looked up.
     */
    public static final String KEY_Biometric_Enable_Message__MAX_200 = "API_Biometric_Enable_Message__MAX_200";

    // Support
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Title__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Title__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Check_Updates_Button__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Check_Updates_Button__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Skip_Checking_Updates_Button__MAX_40 = "API_Activator_Support_Check_For_Updates_Screen_Skip_Checking_Updates_Button__MAX_40";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Additional_Text1__MAX_300 = "API_Activator_Support_Check_For_Updates_Screen_Additional_Text1__MAX_300";
    public static final String KEY_Activator_Support_Check_For_Updates_Screen_Additional_Text2__MAX_300 = "API_Activator_Support_Check_For_Updates_Screen_Additional_Text2__MAX_300";
    public static final String KEY_Activator_Support_KnowledgeBase_Installer_Url = "API_Activator_Support_KnowledgeBase_Installer_Url";
    public static final String KEY_Activator_Support_Cases_Url = "API_Activator_Support_Cases_Url";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Title__MAX_40 = "API_Activator_Support_No_Updates_Found_Screen_Title__MAX_40";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Description__MAX_300 = "API_Activator_Support_No_Updates_Found_Screen_Description__MAX_300";
    public static final String KEY_Activator_Support_No_Updates_Found_Screen_Button__MAX_40 = "API_Activator_Support_No_Updates_Found_Screen_Button__MAX_40";
    public static final String KEY_Activator_Support_Collect_Data_Screen_Title__MAX_40 = "API_Activator_Support_Collect_Data_Screen_Title__MAX_40";
    public static final String KEY_Activator_Wifi_Connected_Title = "API_Activator_Wifi_Connected_Title";
    public static final String KEY_Activator_Wifi_Connected_Text = "API_Activator_Wifi_Connected_Text";
    public static final String KEY_Activator_View_Release_Notes__MAX_100 = "API_Activator_View_Release_Notes__MAX_100";
    public static final String KEY_Activator_Update_Complete = "API_Activator_Update_Complete";
    public static final String KEY_Activator_Updating_Please_Wait = "API_Activator_Updating_Please_Wait";
    public static final String KEY_Activator_Upgrade_Summary = "API_Activator_Upgrade_Summary";
    public static final String KEY_Activator_Waiting_Connection = "API_Activator_Waiting_Connection";

    /**
     * These three dialog keys share one prefix and carry different suffixes: __MAX_20 for the
     * title, __MAX_140 for the body and __MAX_25 for the button. Each suffix belongs to its own
     * key string.
     */
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Title__MAX_20 = "API_Activator_Wifi_Size_Threshold_Dialog_Title__MAX_20";
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Body__MAX_140 = "API_Activator_Wifi_Size_Threshold_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Wifi_Size_Threshold_Dialog_Update_Now__MAX_25 = "API_Activator_Wifi_Size_Threshold_Dialog_Update_Now__MAX_25";

    public static final String KEY_Activator_Send_Logs_Title__MAX_40 = "API_Activator_Send_Logs_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_SubTitle__MAX_40 = "API_Activator_Send_Logs_SubTitle__MAX_40";
    public static final String KEY_Activator_Send_Logs_Date_Time_Title__MAX_40 = "API_Activator_Send_Logs_Date_Time_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_Issue_Description_Title__MAX_40 = "API_Activator_Send_Logs_Issue_Description_Title__MAX_40";
    public static final String KEY_Activator_Send_Logs_Disconnect_Disclaimer__MAX_100 = "API_Activator_Send_Logs_Disconnect_Disclaimer__MAX_100";
    public static final String KEY_Activator_Send_Logs_Scan_Screen_Informative_Text__MAX_100 = "API_Activator_Send_Logs_Scan_Screen_Informative_Text__MAX_100";
    public static final String KEY_Activator_Searching_For_Wifi_Title = "API_Activator_Searching_For_Wifi_Title";
    public static final String KEY_Activator_Searching_For_Wifi_Text = "API_Activator_Searching_For_Wifi_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Move_And_Release = "API_Activator_Searching_For_Wifi_Move_And_Release";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Possible_Causes = "API_Activator_Searching_For_Wifi_TroubleShooting_Possible_Causes";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_First_Cause = "API_Activator_Searching_For_Wifi_TroubleShooting_First_Cause";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Second_Cause = "API_Activator_Searching_For_Wifi_TroubleShooting_Second_Cause";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Instructions1 = "API_Activator_Searching_For_Wifi_TroubleShooting_Instructions1";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Instructions2 = "API_Activator_Searching_For_Wifi_TroubleShooting_Instructions2";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button = "API_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button";
    /**
     * The names of this constant and the two after it carry no __MAX_ suffix, but their values do:
     * __MAX_60, __MAX_60 and __MAX_200. Keep the suffix inside the string when editing. Dropping
     * it to match the constant name gives a different key.
     */
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How__MAX_60";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description__MAX_60";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning = "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning__MAX_200";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text";
    public static final String KEY_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text = "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text";
    /**
     * The value is wrapped onto the next line and follows the usual pattern. The same holds for
     * the constant after it.
     */
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Issue_Unable_To_Connect =
            "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Unable_To_Connect";
    public static final String KEY_Activator_Searching_For_Wifi_TroubleShooting_Issue_Wifi_Not_Detected =
            "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Wifi_Not_Detected";

    public static final String KEY_Activator_Send_Logs_Skip_Scan_Screen__MAX_40 = "API_Activator_Send_Logs_Skip_Scan_Screen__MAX_40";
    public static final String KEY_Add_Location_Automation_Add_Location_Hint__MAX_30 = "API_Add_Location_Automation_Add_Location_Hint__MAX_30";
    public static final String KEY_Add_Location_Automation_Delete_Button__MAX_40 = "API_Add_Location_Automation_Delete_Button__MAX_40";
    public static final String KEY_Add_Location_Automation_Title__MAX_30 = "API_Add_Location_Automation_Title__MAX_30";
    public static final String KEY_Add_Location_Automation_Loading_Address_Text__MAX_40 = "API_Add_Location_Automation_Loading_Address_Text__MAX_40";
    public static final String KEY_Activator_Send_Logs_Collect_Logs_Button__MAX_40 = "API_Activator_Send_Logs_Collect_Logs_Button__MAX_40";
    public static final String KEY_Activator_Send_Logs_Empty = "API_Activator_Send_Logs_Empty";
    public static final String KEY_Activator_Send_Logs_Error = "API_Activator_Send_Logs_Error";
    public static final String KEY_Activator_Support_Connect_To_Device_Title__MAX_40 = "API_Activator_Support_Connect_To_Device_Title__MAX_40";
    public static final String KEY_Activator_Support_Connect_To_Device_Description__MAX_300 = "API_Activator_Support_Connect_To_Device_Description__MAX_300";
    public static final String KEY_Activator_Support_Connect_To_Device_Connect_Button_Text__MAX_40 = "API_Activator_Support_Connect_To_Device_Connect_Button_Text__MAX_40";
    public static final String KEY_Activator_Support_Connect_To_Device_Skip_Connect_Button_Text__MAX_40 = "API_Activator_Support_Connect_To_Device_Skip_Connect_Button_Text__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Enter_Details_Screen_Title__MAX_40 = "API_Activator_Troubleshooting_Enter_Details_Screen_Title__MAX_40";
    public static final String KEY_Activator_Troubleshooting_Enter_Details_Screen_Input_Hint__MAX_40 = "API_Activator_Troubleshooting_Enter_Details_Screen_Input_Hint__MAX_40";

    public static final String KEY_Activator_View_Only_Welcome_Text1 = "API_Activator_View_Only_Welcome_Text1";
    public static final String KEY_Activator_View_Only_Welcome_Text2 = "API_Activator_View_Only_Welcome_Text2";
    public static final String KEY_Activator_View_Only_Welcome_Text3 = "API_Activator_View_Only_Welcome_Text3";
    public static final String KEY_Activator_View_Only_Welcome_Text4 = "API_Activator_View_Only_Welcome_Text4";
    public static final String KEY_Activator_View_Only_Toggle_View_Only = "API_Activator_View_Only_Toggle_View_Only";
    public static final String KEY_Activator_View_Only_Toggle_Commissioning = "API_Activator_View_Only_Toggle_Commissioning";
    public static final String KEY_Activator_Update_Summary_Update_Firmware_Description = "API_Activator_Update_Summary_Update_Firmware_Description";
    public static final String KEY_Activator_Update_Summary_Activated_Text = "API_Activator_Update_Summary_Activated_Text";
    public static final String KEY_Activator_Uploading_Mandatory_Firmware = "API_Activator_Uploading_Mandatory_Firmware";
    public static final String KEY_Activator_Start_Commissioning = "API_Activator_Start_Commissioning";
    public static final String KEY_Activator_Start_Title = "API_Activator_Start_Title";
    public static final String KEY_Activator_Start_Subtitle = "API_Activator_Start_Subtitle";

    public static final String KEY_Activator_Unknown_Part_Number = "API_Activator_Unknown_Part_Number";
    public static final String KEY_Activator_Wifi_Disabled_Button__MAX_40 = "API_Activator_Wifi_Disabled_Button__MAX_40";
    public static final String KEY_Activator_Wifi_Disabled_Body__MAX_130 = "API_Activator_Wifi_Disabled_Body__MAX_130";
    public static final String KEY_Activator_Wifi_Disabled_Title__MAX_60 = "API_Activator_Wifi_Disabled_Title__MAX_60";
    public static final String KEY_Activator_Wifi_Disabled_Dialog_Body__MAX_130 = "API_Activator_Wifi_Disabled_Dialog_Body__MAX_130";
    public static final String KEY_Activator_Wifi_Disabled_Dialog_Title__MAX_60 = "API_Activator_Wifi_Disabled_Dialog_Title__MAX_60";
    public static final String KEY_Activator_WebView_Loading_Text = "API_Activator_WebView_Loading_Text";
    public static final String KEY_Activator_View_Only_Inverter_Not_Supported_Title = "API_Activator_View_Only_Inverter_Not_Supported_Title";
    public static final String KEY_Activator_View_Only_Inverter_Not_Supported_Body = "API_Activator_View_Only_Inverter_Not_Supported_Body";
    public static final String KEY_Activator_View_Only_Inverter_Not_Activated_Title = "API_Activator_View_Only_Inverter_Not_Activated_Title";
    public static final String KEY_Activator_View_Only_Inverter_Not_Activated_Body = "API_Activator_View_Only_Inverter_Not_Activated_Body";
    public static final String KEY_Activator_View_Only_Inverter_State_Not_Idle_Title = "API_Activator_View_Only_Inverter_State_Not_Idle_Title";
    public static final String KEY_Activator_View_Only_Inverter_State_Not_Idle_Body = "API_Activator_View_Only_Inverter_State_Not_Idle_Body";
    public static final String KEY_Apply = "API_Apply";
    /**
     * These short keys end in __MAX_10, and that suffix is part of each value.
     */
    public static final String KEY_All__MAX_10 = "API_All__MAX_10";
    public static final String KEY_Am__MAX_10 = "API_Am__MAX_10";

    public static final String KEY_Activator_Update_Summary_Updated_Text = "API_Activator_Update_Summary_Updated_Text";
    public static final String KEY_Activator_Uploading_Firmware = "API_Activator_Uploading_Firmware";
    public static final String KEY_Activator_Uploading_Firmware_Waiting_Text = "API_Activator_Uploading_Firmware_Waiting_Text";
    public static final String KEY_Activator_Update_Summary_Text = "API_Activator_Update_Summary_Text";
    public static final String KEY_Alerts_Download_MyEvneLio_Now = "API_Alerts_Download_MyEvneLio_Now";
    public static final String KEY_Back = "API_Back";
    /**
     * This name breaks the KEY_ to API_ pattern: KEY_Address holds "API_Site_Address", not
     * "API_Address". Code that reads the constant gets the site address key.
     */
    public static final String KEY_Address = "API_Site_Address";
    /**
     * The suffix is spelled __Max_60 here, in mixed case, unlike the __MAX_ used everywhere else
     * in this class. The string is kept exactly as written because the casing is part of the key.
     */
    public static final String KEY_Back_To_Dashboard__Max_60 = "API_Back_To_Dashboard__Max_60";
}
