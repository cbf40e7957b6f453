package com.evnelio.common.managers;

/**
 * This class holds only string constants that name localized texts. The value is the key that gets
 * looked up, and the field name is just how code refers to it. Each field is a static final String
 * set from a literal, so Java copies the value into every class that reads it at compile time. A
 * changed value only reaches callers that are rebuilt.
 */
public class LocalizationManager {
    /**
     * Most keys follow the pattern "API_" plus the field name without "KEY_". For example,
     * KEY_Activator_Invalid_QR holds "API_Activator_Invalid_QR". Every value in this class is
     * distinct, so a new field given an existing string would name the same text as the older
     * field.
     */
    public static final String KEY_Activator_Missing_Activation_File = "API_Activator_Missing_Activation_File";
    /**
     * The trailing __MAX_45 is part of the key text itself and must stay in the value. Nothing in
     * this class checks or applies the number.
     */
    public static final String KEY_Activator_Release_Notes_Title__MAX_45 = "API_Activator_Release_Notes_Title__MAX_45";
    public static final String KEY_Activator_Min_Version_Dialog_Title__MAX_60 = "API_Activator_Min_Version_Dialog_Title__MAX_60";
    public static final String KEY_Activator_Min_Version_Blocking_Dialog_Body__MAX_130 = "API_Activator_Min_Version_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_Min_Version_Non_Blocking_Dialog_Body__MAX_130 = "API_Activator_Min_Version_Non_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_New_Min_Version_Dialog_Title__MAX_60 = "API_Activator_New_Min_Version_Dialog_Title__MAX_60";
    public static final String KEY_Activator_New_Min_Version_Non_Blocking_Dialog_Body__MAX_130 = "API_Activator_New_Min_Version_Non_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_New_Min_Version_Blocking_Dialog_Body__MAX_130 = "API_Activator_New_Min_Version_Blocking_Dialog_Body__MAX_130";
    public static final String KEY_Activator_New_Min_Version_Dialog_Button__MAX_40 = "API_Activator_New_Min_Version_Dialog_Button__MAX_40";
    public static final String KEY_Activator_Permissions_Required = "API_Activator_Permissions_Required";
    public static final String KEY_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60 = "API_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60";
    public static final String KEY_Activator_Location_Services_Not_Enabled_Title = "API_Activator_Location_Services_Not_Enabled_Title";
    public static final String KEY_Activator_Location_Services_Not_Enabled = "API_Activator_Location_Services_Not_Enabled";
    /**
     * The double underscore before Settings is part of the key text. Collapsing it to a single
     * underscore gives a different key.
     */
    public static final String KEY_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working = "API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working";
    public static final String KEY_Activator_Open_Location_Settings = "API_Activator_Open_Location_Settings";
    public static final String KEY_Activator_Must_Update_App = "API_Activator_Must_Update_App";
    public static final String KEY_Activator_Open_PlayStore_Button = "API_Activator_Open_PlayStore_Button";
    public static final String KEY_Activator_Last_Firmware_Package_Update = "API_Activator_Last_Firmware_Package_Update";
    public static final String KEY_Activator_Logout_Confirmation_Text = "API_Activator_Logout_Confirmation_Text";
    public static final String KEY_Activator_Logout_Confirmation_Title = "API_Activator_Logout_Confirmation_Title";
    /**
     * This key and the next two form one dialog's button, title and body. Each is its own string,
     * so renaming one does not affect the others.
     */
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button";
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title";
    public static final String KEY_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body = "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body";

    // region Activator Scan
    //Screen Captions
    public static final String KEY_Activator_Scan_2D_Title__MAX_40 = "API_Activator_Scan_2D_Title__MAX_40";
    public static final String KEY_Activator_Scan_2D_Text__MAX_300 = "API_Activator_Scan_2D_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_More_Options_Text__MAX_50 = "API_Activator_Scan_2D_More_Options_Text__MAX_50";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Text__MAX_300 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Title__MAX_45 = "API_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Title__MAX_45";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Dialog_Title__MAX_70 = "API_Activator_Scan_2D_Get_From_Server_Dialog_Title__MAX_70";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Text__MAX_300 = "API_Activator_Scan_2D_Get_From_Server_Failure_Dialog_Text__MAX_300";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Dialog_Waiting_Text__MAX_40 = "API_Activator_Scan_2D_Get_From_Server_Dialog_Waiting_Text__MAX_40";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Button__MAX_40 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Button__MAX_40";
    public static final String KEY_Activator_Scan_2D_Invalid_QR_Dialog_Title__MAX_40 = "API_Activator_Scan_2D_Invalid_QR_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Scan_2D_Get_From_Server_Button__MAX_40 = "API_Activator_Scan_2D_Get_From_Server_Button__MAX_40";
    public static final String KEY_Activator_Scan_Gateway_Failure_Title__MAX_40 = "API_Activator_Scan_Gateway_Failure_Title__MAX_40";
    public static final String KEY_Activator_Scan_Gateway_Failure_Text = "API_Activator_Scan_Gateway_Failure_Text";
    public static final String KEY_Activator_Scan_Gateway_Duplicate_Title__MAX_40 = "API_Activator_Scan_Gateway_Duplicate_Title__MAX_40";
    public static final String KEY_Activator_Scan_Gateway_Duplicate_Text = "API_Activator_Scan_Gateway_Duplicate_Text";
    public static final String KEY_Activator_Scan_Gateway_Screen_Type_Manually_Text = "API_Activator_Scan_Gateway_Screen_Type_Manually_Text";
    public static final String KEY_Activator_Scan_Gateway_Wrong_Device_Title__MAX_40 = "API_Activator_Scan_Gateway_Wrong_Device_Title__MAX_40";
    public static final String KEY_Activator_Scan_Screen_Enter_Serial__MAX_50 = "API_Activator_Scan_Screen_Enter_Serial__MAX_50";
    public static final String KEY_Activator_Scan_Screen_Enter_Device_Details__MAX_50 = "API_Activator_Scan_Screen_Enter_Device_Details__MAX_50";
    public static final String KEY_Activator_Scan_Serial_More_Options__MAX_50 = "API_Activator_Scan_Serial_More_Options__MAX_50";
    public static final String KEY_Activator_Scan_More_Options_Type_Manually_Title__MAX_30 = "API_Activator_Scan_More_Options_Type_Manually_Title__MAX_30";
    public static final String KEY_Activator_Scan_More_Options_Type_Manually_Text__MAX_80 = "API_Activator_Scan_More_Options_Type_Manually_Text__MAX_80";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_Title__MAX_40 = "API_Activator_Scan_More_Options_Load_QR_Title__MAX_40";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80 = "API_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30 = "API_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30";
    public static final String KEY_Activator_Scan_More_Options_Load_QR_From_Image_Error = "API_Activator_Scan_More_Options_Load_QR_From_Image_Error";
    public static final String KEY_Activator_Repeater_Scan_Text = "API_Activator_Repeater_Scan_Text";
    public static final String KEY_Activator_Repeater_Scan_Title__MAX_40 = "API_Activator_Repeater_Scan_Title__MAX_40";
    public static final String KEY_Activator_Repeater_Scanned__MAX_40 = "API_Activator_Repeater_Scanned__MAX_40";
    public static final String KEY_Activator_Repeater_Entered_Manually_Title__MAX_40 = "API_Activator_Repeater_Entered_Manually_Title__MAX_40";
    public static final String KEY_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30 = "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30";
    public static final String KEY_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80 = "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80";
    public static final String KEY_Activator_Scan_Serial_Help_Text = "API_Activator_Scan_Serial_Help_Text";
    public static final String KEY_Activator_Scan_Another_Repeater__MAX_30 = "API_Activator_Scan_Another_Repeater__MAX_30";
    public static final String KEY_Activator_Repeater = "API_Activator_Repeater";
    public static final String KEY_Activator_Router = "API_Activator_Router";
    //endregion
    //region Activator Project Panda
    public static final String KEY_Activator_Project_Panda_Update_Location_Error_Dialog_Title = "API_Activator_Project_Panda_Update_Location_Error_Dialog_Title";
    public static final String KEY_Activator_Project_Panda_Update_Location_Error_Dialog_Text = "API_Activator_Project_Panda_Update_Location_Error_Dialog_Text";
    public static final String KEY_Activator_Project_Panda_Select_Country_Title = "API_Activator_Project_Panda_Select_Country_Title";
    public static final String KEY_Activator_Project_Panda_Select_Country_SubTitle = "API_Activator_Project_Panda_Select_Country_SubTitle";
    public static final String KEY_Activator_Project_Panda_Select_Country_Selection_Header = "API_Activator_Project_Panda_Select_Country_Selection_Header";
    public static final String KEY_Activator_Project_Panda_Select_Country_Selection_Hint = "API_Activator_Project_Panda_Select_Country_Selection_Hint";
    public static final String KEY_Activator_Project_Panda_Select_Country_Checkbox_Text = "API_Activator_Project_Panda_Select_Country_Checkbox_Text";
    //endregion
    //region Activator Installation Wizard
    public static final String KEY_Activator_Installation_Wizard_Start_Wizard__MAX_100 = "API_Activator_Installation_Wizard_Start_Wizard__MAX_100";
    public static final String KEY_Activator_Installation_Version = "API_Activator_Installation_Version";
    /**
     * The upper-case segment SMART_DEVICE is kept as written in the value. Key letters are not
     * normalized anywhere in this class.
     */
    public static final String KEY_Activator_Group_SMART_DEVICE = "API_Activator_Group_SMART_DEVICE";
    public static final String KEY_Activator_Group_WATER_HEATER = "API_Activator_Group_WATER_HEATER";
    public static final String KEY_Activator_Installation_Wizard_Continue_Wizard__MAX_100 = "API_Activator_Installation_Wizard_Continue_Wizard__MAX_100";
    public static final String KEY_Activator_Installing_Storage = "API_Activator_Installing_Storage";
    public static final String KEY_Activator_Installing_EvCharger = "API_Activator_Installing_EvCharger";
    public static final String KEY_Activator_Installing_Inverter = "API_Activator_Installing_Inverter";
    public static final String KEY_Activator_Installing_Meter = "API_Activator_Installing_Meter";
    public static final String KEY_Activator_Installing_Backup_Panel = "API_Activator_Installing_Backup_Panel";
    public static final String KEY_Activator_Installing_Din_Rail_Meter = "API_Activator_Installing_Din_Rail_Meter";
    public static final String KEY_Activator_Installing_SSP = "API_Activator_Installing_SSP";
    public static final String KEY_Activator_Installing_BTP = "API_Activator_Installing_BTP";
    public static final String KEY_Activator_Installing_SEDG_Battery_BMS = "API_Activator_Installing_SEDG_Battery_BMS";
    public static final String KEY_Activator_Installing_SEDG_Battery_SMCU = "API_Activator_Installing_SEDG_Battery_SMCU";
    public static final String KEY_Activator_Installing_SEDG_Battery_DCDC = "API_Activator_Installing_SEDG_Battery_DCDC";
    //endregion
    public static final String KEY_Activator_Reset_WiFi_Dialog_Title = "API_Activator_Reset_WiFi_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia__MAX_300";
    /**
     * The field name and value also differ in word order. The name reads
     * Portia_Move_And_Hold_Text, while the key reads Move_And_Hold_Portia__MAX_300. Renaming the
     * field changes nothing for lookups, but editing the string to match the name would point at
     * another key.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Portia_Move_And_Hold_Text = "API_Activator_Reset_WiFi_Dialog_Move_And_Hold_Portia__MAX_300";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Title = "API_Activator_Manual_Connecting_To_Wifi_Title";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph1 = "API_Activator_Manual_Connecting_To_Wifi_Paragraph1";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph2 = "API_Activator_Manual_Connecting_To_Wifi_Paragraph2";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings = "API_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Button = "API_Activator_Manual_Connecting_To_Wifi_Button";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Copy = "API_Activator_Manual_Connecting_To_Wifi_Copy";
    public static final String KEY_Activator_Manual_Connecting_To_Wifi_Copied = "API_Activator_Manual_Connecting_To_Wifi_Copied";
    /**
     * These four Gateway bullets are a separate set of keys from the Invalid_QR bullets below,
     * which stop at Bullet3. The two sets are not interchangeable.
     */
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3";
    public static final String KEY_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4 = "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4";
    public static final String KEY_Activator_Invalid_QR = "API_Activator_Invalid_QR";
    /**
     * These Invalid_QR_Fetch_From_Server keys are different strings from the
     * Scan_2D_Get_From_Server keys above, even where the field names read alike.
     */
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Title = "API_Activator_Invalid_QR_Fetch_From_Server_Title";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Title = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Title";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Text = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Text";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3 = "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3";
    public static final String KEY_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text = "API_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text";
    /**
     * The double underscore after Invalid_QR appears in this key and the three below it. It has to
     * be kept exactly.
     */
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Title__MAX_40 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Invalid_QR__Enabled_Inverters_Dialog_Have_Enabled_Lcd_Inverter_Button__MAX_35 = "API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Have_Enabled_Lcd_Inverter_Button__MAX_35";
    public static final String KEY_Activator_Invalid_QR__SE_Inverters_Only_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR__SE_Inverters_Only_Dialog_Body__MAX_140";
    public static final String KEY_Activator_Inverter_Updated = "API_Activator_Inverter_Updated";
    public static final String KEY_Activator_Or_Activate_Another_Inverter = "API_Activator_Or_Activate_Another_Inverter";
    public static final String KEY_Activator_Inverter_Updated_Icon_Descriptive_Text = "API_Activator_Inverter_Updated_Icon_Descriptive_Text";
    public static final String KEY_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Title__MAX_40 = "API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Title__MAX_40";
    public static final String KEY_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Body__MAX_140 = "API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Body__MAX_140";
    /**
     * The same double underscore after Invalid_QR appears here and belongs to the key text.
     */
    public static final String KEY_Activator_Invalid_QR__Certification_Label_Body__MAX_220 = "API_Activator_Invalid_QR__Certification_Label_Body__MAX_220";
    public static final String KEY_Activator_Meter_Version = "API_Activator_Meter_Version";
    public static final String KEY_Activator_Menu_Support_And_Troubleshooting__MAX_40 = "API_Activator_Menu_Support_And_Troubleshooting__MAX_40";
    public static final String KEY_Activator_Processing = "API_Activator_Processing";
    public static final String KEY_Activator_Processing_Installing_Firmware = "API_Activator_Processing_Installing_Firmware";
    public static final String KEY_Activator_Processing_Time_Left_Text = "API_Activator_Processing_Time_Left_Text";
    public static final String KEY_Activator_Inverter_Activated_Installed_Versions_Header = "API_Activator_Inverter_Activated_Installed_Versions_Header";
    public static final String KEY_Activator_Inverter_Activated_New_Versions_Header = "API_Activator_Inverter_Activated_New_Versions_Header";
    public static final String KEY_Activator_Inverter_Activated_Firmware_Versions_Table_Header = "API_Activator_Inverter_Activated_Firmware_Versions_Table_Header";
    public static final String KEY_Activator_Inverter_Activated_Update_FW = "API_Activator_Inverter_Activated_Update_FW";
    public static final String KEY_Activator_Inverter_Activated_View_Status = "API_Activator_Inverter_Activated_View_Status";
    public static final String KEY_Activator_Inverter_Activated = "API_Activator_Inverter_Activated";
    public static final String KEY_Activator_Inverter_Activated_Icon_Descriptive_Text = "API_Activator_Inverter_Activated_Icon_Descriptive_Text";
    public static final String KEY_Activator_Manual_Fw_Sync_Failure_Dialog_Title = "API_Activator_Manual_Fw_Sync_Failure_Dialog_Title";
    public static final String KEY_Activator_Manual_Fw_Sync_Failure_Dialog_Body = "API_Activator_Manual_Fw_Sync_Failure_Dialog_Body";
    /**
     * The value ends in Warning__MAX_300 while the field name ends in Warning_Text, so this key
     * does not follow the field name either.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Warning_Text = "API_Activator_Reset_WiFi_Dialog_Warning__MAX_300";
    /**
     * The value adds a __MAX_300 suffix that the field name omits. The same holds for the Jupiter
     * variant on the next line.
     */
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA__MAX_300";
    public static final String KEY_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter = "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter__MAX_300";
    public static final String KEY_Activator_PreCommissioning_Processing_Text__MAX_60 = "API_Activator_PreCommissioning_Processing_Text__MAX_60";
    public static final String KEY_Activator_PreCommissioning_Banner_PreCommissioning__MAX_45 = "API_Activator_PreCommissioning_Banner_PreCommissioning__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Disconnect_Power_Bank__MAX_45 = "API_Activator_PreCommissioning_Banner_Disconnect_Power_Bank__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45 = "API_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Keep_Power_Bank_Connected__MAX_45 = "API_Activator_PreCommissioning_Banner_Keep_Power_Bank_Connected__MAX_45";
    public static final String KEY_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45 = "API_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45";
    public static final String KEY_Activator_Reconnect_To_Inverter_Title = "API_Activator_Reconnect_To_Inverter_Title";
    /**
     * Text1 and Text2 are separate keys, not one text split by code here. Each must exist under
     * its own value.
     */
    public static final String KEY_Activator_Reconnect_To_Inverter_Text1 = "API_Activator_Reconnect_To_Inverter_Text1";
    public static final String KEY_Activator_Reconnect_To_Inverter_Text2 = "API_Activator_Reconnect_To_Inverter_Text2";
    public static final String KEY_Activator_Monitoring_Communication_Button__MAX_45 = "API_Activator_Monitoring_Communication_Button__MAX_45";
}
