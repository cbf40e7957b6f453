package com.evnelio.common.managers;

/**
 * This class holds only string constants. Each value is normally the constant name with "KEY_"
 * replaced by "API_", e.g. KEY_Scan holds "API_Scan". The exceptions are noted where they occur. A
 * suffix such as "__MAX_30" is part of the value itself, so editing its number produces a
 * different key string.
 */
public class LocalizationManager {


    //local keys

    public static final String KEY_Evnelio_Base_rights__MAX_60 = "API_Evnelio_Base_rights__MAX_60";

    public static final String KEY_StorEdge_Batteries_Details__MAX_30 = "API_StorEdge_Batteries_Details__MAX_30";

    public static final String KEY_StorEdge_Batteries_Not_Communicating__MAX_50 = "API_StorEdge_Batteries_Not_Communicating__MAX_50";

    public static final String KEY_StorEdge_Batteries_Partial_Data__MAX_30 = "API_StorEdge_Batteries_Partial_Data__MAX_30";

    public static final String KEY_StorEdge_Battery_Info__MAX_40 = "API_StorEdge_Battery_Info__MAX_40";

    public static final String KEY_StorEdge_Battery_Details__MAX_30 = "API_StorEdge_Battery_Details__MAX_30";

    public static final String KEY_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30 = "API_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30";

    public static final String KEY_StorEdge_Backup_Settings_Page_Title__MAX_25 = "API_StorEdge_Backup_Settings_Page_Title__MAX_25";

    public static final String KEY_StorEdge_Backup_Settings__MAX_30 = "API_StorEdge_Backup_Settings__MAX_30";

    public static final String KEY_StorEdge_Backup_Settings_Section_Title__MAX_30 = "API_StorEdge_Backup_Settings_Section_Title__MAX_30";

    public static final String KEY_StorEdge_Battery_Information_Page_Title__MAX_25 = "API_StorEdge_Battery_Information_Page_Title__MAX_25";

    public static final String KEY_StorEdge_Battery_Information_Section_Title__MAX_25 = "API_StorEdge_Battery_Information_Section_Title__MAX_25";

    public static final String KEY_StorEdge_Backup_Reserve_Essence_Description__MAX_200 = "API_StorEdge_Backup_Reserve_Essence_Description__MAX_200";

    public static final String KEY_StorEdge_Backup_Reserve_Long_Description__MAX_700 = "API_StorEdge_Backup_Reserve_Long_Description__MAX_700";

    public static final String KEY_StorEdge_Backup_Reserve_Short_Description__MAX_200 = "API_StorEdge_Backup_Reserve_Short_Description__MAX_200";

    public static final String KEY_StorEdge_Backup_Reserve_Full_Description__MAX_1000 = "API_StorEdge_Backup_Reserve_Full_Description__MAX_1000";

    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30";

    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30";

    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30";

    public static final String KEY_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100 = "API_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100";

    public static final String KEY_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30 = "API_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30";

    public static final String KEY_StorEdge_Backup_Reserve_Read_Less__MAX_20 = "API_StorEdge_Backup_Reserve_Read_Less__MAX_20";

    public static final String KEY_StorEdge_Backup_Reserve_Read_More__MAX_20 = "API_StorEdge_Backup_Reserve_Read_More__MAX_20";

    public static final String KEY_StorEdge_Backup_Reserve_Minimum_Value__MAX_50 = "API_StorEdge_Backup_Reserve_Minimum_Value__MAX_50";

    public static final String KEY_StorEdge_Backup_Reserve_Duration__MAX_15 = "API_StorEdge_Backup_Reserve_Duration__MAX_15";

    public static final String KEY_StorEdge_Backup_Reserve__MAX_20 = "API_StorEdge_Backup_Reserve__MAX_20";

    public static final String KEY_StorEdge_Add_Peak_Hour_Range__MAX_30 = "API_StorEdge_Add_Peak_Hour_Range__MAX_30";

    public static final String KEY_StorEdge_Backup_Reserve_Power_Saving_Mode__MAX_50 = "API_StorEdge_Backup_Reserve_Power_Saving_Mode__MAX_50";

    public static final String KEY_StorEdge_Backup_Reserve_Backup_Mode__MAX_50 = "API_StorEdge_Backup_Reserve_Backup_Mode__MAX_50";

    public static final String KEY_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35 = "API_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35";

    /**
     * The value omits the "Backup_Reserve" part of the name and is
     * "API_StorEdge_Please_Select_Duration__MAX_50". Renaming the constant leaves the key
     * unchanged. Rewriting the value to match the name would change the key.
     */
    public static final String KEY_StorEdge_Backup_Reserve_Please_Select_Duration__MAX_50 = "API_StorEdge_Please_Select_Duration__MAX_50";

    public static final String KEY_StorEdge_Backup_Only_Information_Title__MAX_30 = "API_StorEdge_Backup_Only_Information_Title__MAX_30";

    public static final String KEY_StorEdge_Backup_Only_Information_Body__MAX_25 = "API_StorEdge_Backup_Only_Information_Body__MAX_25";

    public static final String KEY_StorEdge_Backup_Only_Section_Title__MAX_30 = "API_StorEdge_Backup_Only_Section_Title__MAX_30";

    public static final String KEY_StorEdge_Backup_Only_Section_Body__MAX_120 = "API_StorEdge_Backup_Only_Section_Body__MAX_120";

    /**
     * In the Site_Details group the constant names use a single underscore before MAX, but every
     * value uses two. For example, KEY_Site_Details_ID_MAX_50 holds "API_Site_Details_ID__MAX_50".
     * A search for a value's exact spelling will not match its constant name.
     */
    public static final String KEY_Site_Details_Status_MAX_50 = "API_Site_Details_Status__MAX_50";

    public static final String KEY_Site_Details_Active_MAX_50 = "API_Site_Details_Active__MAX_50";

    public static final String KEY_Site_Details_Address_MAX_50 = "API_Site_Details_Address__MAX_50";

    public static final String KEY_Site_Details_ID_MAX_50 = "API_Site_Details_ID__MAX_50";

    public static final String KEY_Site_Details_Installed_MAX_50 = "API_Site_Details_Installed__MAX_50";

    public static final String KEY_Site_Details_House_Backup_Critical_Loads_Only_MAX_50 = "API_Site_Details_House_Backup_Critical_Loads_Only__MAX_50";

    public static final String KEY_Site_Details_House_Backup_MAX_50 = "API_Site_Details_House_Backup__MAX_50";

    public static final String KEY_Site_Details_Last_Updated_MAX_50 = "API_Site_Details_Last_Updated__MAX_50";

    public static final String KEY_Site_Details_Name_MAX_50 = "API_Site_Details_Name__MAX_50";

    public static final String KEY_Site_Details_Peak_Power_MAX_50 = "API_Site_Details_Peak_Power__MAX_50";

    public static final String KEY_Site_Details_Smart_Energy_MAX_50 = "API_Site_Details_Smart_Energy__MAX_50";

    public static final String KEY_Site_Details_Menu_Title_MAX_25 = "API_Site_Details_Menu_Title__MAX_25";

    public static final String KEY_Site_Details_EV_Charger_MAX_50 = "API_Site_Details_EV_Charger__MAX_50";

    public static final String KEY_Site_Details_House_Backup_Not_Installed_MAX_50 = "API_Site_Details_House_Backup_Not_Installed__MAX_50";

    public static final String KEY_Site_Details_House_Backup_Ready_MAX_50 = "API_Site_Details_House_Backup_Ready__MAX_50";

    public static final String KEY_Site_Details_Inactive_MAX_50 = "API_Site_Details_Inactive__MAX_50";

    /**
     * This Smart_Home group writes the suffix in lower case, as in "__max_100", in both name and
     * value. That gives different strings from the "__MAX_" spelling used elsewhere in the class.
     */
    public static final String KEY_Smart_Home_Installer_Request_Access_Pop_Up__max_100 = "API_Smart_Home_Installer_Request_Access_Pop_Up__max_100";

    public static final String KEY_Smart_Home_Installer_Request_Access__max_25 = "API_Smart_Home_Installer_Request_Access__max_25";

    public static final String KEY_Smart_Home_Installer_Access_Requested__max_40 = "API_Smart_Home_Installer_Access_Requested__max_40";

    public static final String KEY_Smart_Home_Installer_Access_Requested_Details__max_80 = "API_Smart_Home_Installer_Access_Requested_Details__max_80";

    public static final String KEY_Smart_Home_Installer_No_Permission_Title__max_30 = "API_Smart_Home_Installer_No_Permission_Title__max_30";

    public static final String KEY_Smart_Home_Installer_No_Permission_Body__max_400 = "API_Smart_Home_Installer_No_Permission_Body__max_400";

    public static final String KEY_Smart_Home_Installer_View_Only_Permission_Title__max_40 = "API_Smart_Home_Installer_View_Only_Permission_Title__max_40";

    public static final String KEY_Smart_Home_Installer_View_Only_Permission_Body__max_80 = "API_Smart_Home_Installer_View_Only_Permission_Body__max_80";

    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_No_Permission__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_No_Permission__max_150";

    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_View__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_View__max_150";

    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Body_View_Control__max_150 = "API_Smart_Home_Owner_Access_Pop_Up_Body_View_Control__max_150";

    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Button_Configure_Access__max_30 = "API_Smart_Home_Owner_Access_Pop_Up_Button_Configure_Access__max_30";

    public static final String KEY_Smart_Home_Owner_Access_Pop_Up_Title__max_30 = "API_Smart_Home_Owner_Access_Pop_Up_Title__max_30";

    public static final String KEY_Show_Me_What_To_Scan_Bottom_Text__MAX_70 = "API_Show_Me_What_To_Scan_Bottom_Text__MAX_70";
    public static final String KEY_Show_Me_What_To_Scan_2D_Matrix__MAX_40 = "API_Show_Me_What_To_Scan_2D_Matrix__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_EV_Charger__MAX_40 = "API_Show_Me_What_To_Scan_EV_Charger__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40 = "API_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan_Lcd_Inverter__MAX_40 = "API_Show_Me_What_To_Scan_Lcd_Inverter__MAX_40";
    public static final String KEY_Show_Me_What_To_Scan__MAX_40 = "API_Show_Me_What_To_Scan__MAX_40";
    public static final String KEY_Show_Me_What_To_Type_In__MAX_40 = "API_Show_Me_What_To_Type_In__MAX_40";
    public static final String KEY_Scan_Barcode__MAX_40 = "API_Scan_Barcode__MAX_40";
    /**
     * These two values carry no "__MAX_" suffix, unlike the scan keys just above. Adding a suffix
     * to the name alone would not change the key.
     */
    public static final String KEY_Scan_Input = "API_Scan_Input";
    public static final String KEY_Scan = "API_Scan";

    /**
     * The Site keys from here down to KEY_Site_Update_Failed have no "__MAX_" suffix in either
     * name or value, except KEY_SignUp__MAX_20 and KEY_Send_Layout__MAX_50.
     */
    public static final String KEY_Site_Site_Updated = "API_Site_Site_Updated";

    public static final String KEY_Site_New_Solar_Site = "API_Site_New_Solar_Site";
    public static final String KEY_Site_Create_Site_Not_Supported_Demo = "API_Site_Create_Site_Not_Supported_Demo";

    public static final String KEY_Site_Solar_Site_Name = "API_Site_Solar_Site_Name";

    public static final String KEY_Site_Create_Site = "API_Site_Create_Site";

    public static final String KEY_Site_Edit_Site = "API_Site_Edit_Site";

    public static final String KEY_Site_Skip_To_Map = "API_Site_Skip_To_Map";

    public static final String KEY_SignUp__MAX_20 = "API_SignUp__MAX_20";

    public static final String KEY_Site_Tutorial_List = "API_Site_Tutorial_List";

    public static final String KEY_Site_Tutorial_Create_Site = "API_Site_Tutorial_Create_Site";

    public static final String KEY_Site_Tutorial_Search = "API_Site_Tutorial_Search";

    /**
     * The value is "API_List_PeakPower", which does not follow this constant's name. This constant
     * and KEY_Site_Details_Peak_Power_MAX_50 therefore hold unrelated strings.
     */
    public static final String KEY_Site_Peak_Power = "API_List_PeakPower";

    public static final String KEY_Site_Peak_Power_Missing = "API_Site_Peak_Power_Missing";

    public static final String KEY_Site_Peak_Power_Invalid = "API_Site_Peak_Power_Invalid";

    /**
     * The constant name has no group part, but the value includes one: "API_Site_State".
     */
    public static final String KEY_State = "API_Site_State";

    public static final String KEY_Site_Creating_Site = "API_Site_Creating_Site";

    public static final String KEY_Site_Updating_Site = "API_Site_Updating_Site";

    public static final String KEY_Site_Validating_Site_Data = "API_Site_Validating_Site_Data";

    public static final String KEY_Site_Site_Created = "API_Site_Site_Created";

    public static final String KEY_Site_Installation_Date = "API_Site_Installation_Date";

    public static final String KEY_Site_Notes = "API_Site_Notes";

    public static final String KEY_Site_Open_Map = "API_Site_Open_Map";

    public static final String KEY_Site_Add_Picture = "API_Site_Add_Picture";

    public static final String KEY_Site_Take_Photo = "API_Site_Take_Photo";

    public static final String KEY_Site_Choose_Image = "API_Site_Choose_Image";

    public static final String KEY_Site_Remove_Image = "API_Site_Remove_Image";

    /**
     * This value is all capitals ("API_SITE_LAYOUT"), unlike the mixed-case Site values around it.
     * The string differs from "API_Site_Layout".
     */
    public static final String KEY_Site_Layout = "API_SITE_LAYOUT";

    public static final String KEY_Send_Layout__MAX_50 = "API_Send_Layout__MAX_50";

    public static final String KEY_Site_Name_Missing = "API_Site_Name_Missing";

    public static final String KEY_Site_Name_InValid_Length = "API_Site_Name_InValid_Length";

    public static final String KEY_Site_Name_Already_Exists = "API_Site_Name_Already_Exists";

    public static final String KEY_Site_Add_Primary_Module = "API_Site_Add_Primary_Module";

    public static final String KEY_Server_UnReachable = "API_Server_UnReachable";

    public static final String KEY_Select_Location_Automation_Header__MAX_50 = "API_Select_Location_Automation_Header__MAX_50";

    public static final String KEY_Select_Location_Automation_Title__MAX_30 = "API_Select_Location_Automation_Title__MAX_30";

    public static final String KEY_Select_Location_Automation_Add_Location_Button__MAX_30 = "API_Select_Location_Automation_Add_Location_Button__MAX_30";

    public static final String KEY_Select_Location_Automation_Around_Location__MAX_30 = "API_Select_Location_Automation_Around_Location__MAX_30";

    public static final String KEY_Site_Update_Failed = "API_Site_Update_Failed";

    public static final String KEY_Schedules_Next_Day__MAX_60 = "API_Schedules_Next_Day__MAX_60";
    public static final String KEY_Schedules_Every_Day__MAX_60 = "API_Schedules_Every_Day__MAX_60";
    public static final String KEY_Schedules_Title__MAX_30 = "API_Schedules_Title__MAX_30";
    public static final String KEY_Schedules_Add_No_Schedule__MAX_150 = "API_Schedules_Add_No_Schedule__MAX_150";
    public static final String KEY_Schedules_Maximum__MAX_40 = "API_Schedules_Maximum__MAX_40";

    public static final String KEY_Scenarios_Icon_Title__MAX_30 = "API_Scenarios_Icon_Title__MAX_30";

    public static final String KEY_Scenarios_Scenario_Name_Hint__MAX_30 = "API_Scenarios_Scenario_Name_Hint__MAX_30";
    public static final String KEY_Scenarios_Actions_Title__MAX_20 = "API_Scenarios_Actions_Title__MAX_20";

    public static final String KEY_Scenarios_Delete_Confirmation__MAX_50 = "API_Scenarios_Delete_Confirmation__MAX_50";

    public static final String KEY_Scenarios_Empty_View_Description__MAX_100 = "API_Scenarios_Empty_View_Description__MAX_100";

    public static final String KEY_Scenarios_Add_Scenario__MAX_50 = "API_Scenarios_Add_Scenario__MAX_50";
    public static final String KEY_Scenarios_Select_Icon__MAX_15 = "API_Scenarios_Select_Icon__MAX_15";
    public static final String KEY_Scenarios_Select_Label__MAX_10 = "API_Scenarios_Select_Label__MAX_10";

    public static final String KEY_Scenarios_Max_Scenarios_Set__MAX_50 = "API_Scenarios_Max_Scenarios_Set__MAX_50";

    public static final String KEY_Scenarios_Scenario_Default_Name__MAX_20 = "API_Scenarios_Scenario_Default_Name__MAX_20";

    public static final String KEY_Scenarios_Actions_Error_No_Actions_Set__MAX_70 = "API_Scenarios_Actions_Error_No_Actions_Set__MAX_70";
    public static final String KEY_Scenarios_Actions_Description__MAX_100 = "API_Scenarios_Actions_Description__MAX_100";
    public static final String KEY_Scenarios_Action_Edit__MAX_15 = "API_Scenarios_Action_Edit__MAX_15";
    public static final String KEY_Scenarios_Action_Duplicate__MAX_15 = "API_Scenarios_Action_Duplicate__MAX_15";
    public static final String KEY_Scenarios_Action_Delete__MAX_15 = "API_Scenarios_Action_Delete__MAX_15";
    public static final String KEY_Scenarios_Delete_Scenario__MAX_30 = "API_Scenarios_Delete_Scenario__MAX_30";

    public static final String KEY_Scenarios_Scenario_Triggered__MAX_30 = "API_Scenarios_Scenario_Triggered__MAX_30";
    public static final String KEY_Scenarios_Scenario_Not_Triggered__MAX_30 = "API_Scenarios_Scenario_Not_Triggered__MAX_30";
    public static final String KEY_Scenarios_Turn_Off__MAX_15 = "API_Scenarios_Turn_Off__MAX_15";
    public static final String KEY_Scenarios_Turn_On_For_X_Time__MAX_30 = "API_Scenarios_Turn_On_For_X_Time__MAX_30";
    public static final String KEY_Scenarios_Turn_On__MAX_15 = "API_Scenarios_Turn_On__MAX_15";
    public static final String KEY_Scenarios_Devices__MAX_20 = "API_Scenarios_Devices__MAX_20";
    public static final String KEY_Scenarios_More_Devices__MAX_20 = "API_Scenarios_More_Devices__MAX_20";

    public static final String KEY_Single_Day = "API_Single_Day";
    public static final String KEY_Single_Month = "API_Single_Month";

    /**
     * The TOU entries below hold different strings for a general message, a multiple-inverters
     * message, an import/export-meter message and a self-consumption dialog body. Each constant
     * maps to exactly one value.
     */
    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70 = "API_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70";
    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40 = "API_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40";
    public static final String KEY_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25 = "API_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300 = "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150 = "API_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150";

    public static final String KEY_Settings = "API_Settings";
    public static final String KEY_Smart_Energy_Widget_Select_Error__MAX_50 = "API_Smart_Energy_Widget_Select_Error__MAX_50";
    public static final String KEY_Smart_Energy_Widget_Site_List_Title__MAX_25 = "API_Smart_Energy_Widget_Site_List_Title__MAX_25";

    public static final String KEY_Send_Logs = "API_Send_Logs";
    public static final String KEY_Send_Logs_Dialog_Title = "API_Send_Logs_Dialog_Title";
    public static final String KEY_Send_Logs_Dialog_Send_Button_Text = "API_Send_Logs_Dialog_Send_Button_Text";
    /**
     * This is a separate key from KEY_Send_Logs_Input_Hint below. The two values differ only by
     * "_Dialog", so each can be changed independently.
     */
    public static final String KEY_Send_Logs_Dialog_Input_Hint = "API_Send_Logs_Dialog_Input_Hint";
    public static final String KEY_Send_Logs_Input_Hint = "API_Send_Logs_Input_Hint";
    public static final String KEY_Search = "API_Search";
    public static final String KEY_Save = "API_Save";
    public static final String KEY_Settings_Utility_Rates__MAX_30= "API_Settings_Utility_Rates__MAX_30";

    /**
     * These two values spell "SITE" in capitals, while the neighbouring Site keys use "Site". The
     * two spellings are distinct strings.
     */
    public static final String KEY_SITE_Tariff_Empty = "API_SITE_Tariff_Empty";
    public static final String KEY_SITE_Zip_Code_Empty = "API_SITE_Zip_Code_Empty";
    public static final String KEY_Share = "API_Share";

    /**
     * The SSO_Mapper values keep "SSO" in capitals, matching their constant names.
     */
    public static final String KEY_SSO_Mapper_Welcome_Title__MAX_30= "API_SSO_Mapper_Welcome_Title__MAX_30";
    public static final String KEY_SSO_Mapper_No_Access_Title__MAX_30= "API_SSO_Mapper_No_Access_Title__MAX_30";
    public static final String KEY_SSO_Mapper_No_Access_Subtitle__MAX_70= "API_SSO_Mapper_No_Access_Subtitle__MAX_70";
    public static final String KEY_SSO_Mapper_No_Access_Logout_Text__MAX_90= "API_SSO_Mapper_No_Access_Logout_Text__MAX_90";



}
