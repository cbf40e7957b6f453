package com.evnelio.common.managers;

/**
 * Holds localization keys as compile-time constants. Each field is a static final String set from
 * a literal, so the Java compiler copies the value into every class that reads it, and a changed
 * value only reaches those classes after they are recompiled. The value, not the field name, is
 * the string callers receive, and the two do not always match: some values carry a __MAX_n suffix
 * the name lacks, or differ in underscores or case. Renaming a field only affects Java references,
 * while editing a value changes the key every caller passes on.
 */
public class LocalizationManager {

    // --- Mapper-Settings ---
    public static final String KEY_Mapper_Settings_Dark_Mode_Text__MAX_60 = "API_Mapper_Settings_Dark_Mode_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Light_Mode_Text__MAX_60 = "API_Mapper_Settings_Light_Mode_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Satellite_Text__MAX_60 = "API_Mapper_Settings_Satellite_Text__MAX_60";
    public static final String KEY_Mapper_Settings_Show_Roof_edges_Text__MAX_80 = "API_Mapper_Settings_Show_Roof_edges_Text__MAX_80";
    public static final String KEY_Mapper_Settings_Hide_Roof_edges_Text__MAX_80 = "API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80";

    // --- Mapper-Site ---
    public static final String KEY_Mapper_Site_Location = "API_Mapper_Site_Location";
    public static final String KEY_Mapper_Site_Never_Published = "API_Mapper_Site_Never_Published";
    public static final String KEY_Mapper_Site_Reverted = "API_Mapper_Site_Reverted";
    public static final String KEY_Mapper_Site_Unavailable = "API_Mapper_Site_Unavailable";
    public static final String KEY_Mapper_Update_Monitoring_Location = "API_Mapper_Update_Monitoring_Location";
    public static final String KEY_Mapper_Use_Phone_Map_Message__MAX_200 = "API_Mapper_Use_Phone_Map_Message__MAX_200";
    public static final String KEY_Mapper_Version_Not_Compatible_With_Site_Entities = "API_Mapper_Version_Not_Compatible_With_Site_Entities";
    public static final String KEY_Mapper_Warning = "API_Mapper_Warning";

    // --- Mapper-What's new ---
    public static final String KEY_Mapper_What_Is_New_Dialog_Body__MAX_200 = "API_Mapper_What_Is_New_Dialog_Body__MAX_200";
    /**
     * Title2 and Title are separate keys with separate values, not two forms of one string.
     */
    public static final String KEY_Mapper_What_Is_New_Dialog_Title2__MAX_30 = "API_Mapper_What_Is_New_Dialog_Title2__MAX_30";
    public static final String KEY_Mapper_What_Is_New_Dialog_Title__MAX_45 = "API_Mapper_What_Is_New_Dialog_Title__MAX_45";
    public static final String KEY_Mapper_Whats_New_Automatic_Save = "API_Mapper_Whats_New_Automatic_Save";
    public static final String KEY_Mapper_Whats_New_Automatic_Save_Description = "API_Mapper_Whats_New_Automatic_Save_Description";
    public static final String KEY_Mapper_Whats_New_In_Mapper_Title = "API_Mapper_Whats_New_In_Mapper_Title";
    public static final String KEY_Mapper_Whats_New_Previous = "API_Mapper_Whats_New_Previous";
    public static final String KEY_Mapper_Whats_New_Revert = "API_Mapper_Whats_New_Revert";
    public static final String KEY_Mapper_Whats_New_Revert_Description = "API_Mapper_Whats_New_Revert_Description";
    public static final String KEY_Mapper_Whats_New_Roof_Edges = "API_Mapper_Whats_New_Roof_Edges";
    public static final String KEY_Mapper_Whats_New_Roof_Edges_Description = "API_Mapper_Whats_New_Roof_Edges_Description";
    public static final String KEY_Mapper_Whats_New_Satellite = "API_Mapper_Whats_New_Satellite";
    public static final String KEY_Mapper_Whats_New_Satellite_Description = "API_Mapper_Whats_New_Satellite_Description";

    // --- Meter ---
    public static final String KEY_Meter_Long__MAX_15 = "API_Meter_Long__MAX_15";
    public static final String KEY_Meter_Short__MAX_5 = "API_Meter_Short__MAX_5";

    // --- Model/Module ---
    public static final String KEY_Model = "API_Model";
    public static final String KEY_Module = "API_Module";
    public static final String KEY_Module_Group = "API_Module_Group";

    // --- Multiple inverters ---
    public static final String KEY_Multiple_Inverters_MAX_25 = "API_Multiple_Inverters__MAX_25";
    public static final String KEY_Multiple_Inverters_Layout__MAX_40 = "API_Multiple_Inverters_Layout__MAX_40";
    public static final String KEY_Multiple_Inverters_Number_Of_Inverters_MAX_30 = "API_Multiple_Inverters_Number_Of_Inverters__MAX_30";

    // --- Monitoring message ---
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Body = "API_Monitoring_Dialog_Download_MyEvneLio_Suggestion_Body__MAX_300";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Button = "API_Monitoring_Dialog_Download_MyEvneLio_Button__MAX_30";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Blocking_Title = "API_Monitoring_Dialog_Download_MyEvneLio_Blocking_Title__MAX_70";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Blocking_Body = "API_Monitoring_Dialog_Download_MyEvneLio_Blocking_Body__MAX_300";
    public static final String KEY_Monitoring_Dialog_Download_MyEvneLio_Learn_More_Link = "API_Monitoring_Dialog_Download_MyEvneLio_Learn_More_Link";
    /**
     * The field name and value differ here. The value contains Download_MyEvneLio_Learn_More, so
     * search by the full value rather than the field name.
     */
    public static final String KEY_Monitoring_Dialog_Learn_More = "API_Monitoring_Dialog_Download_MyEvneLio_Learn_More__MAX_30";

    // --- My Evnelio ---
    public static final String KEY_MyEvneLio_Actions_Screen_Welcome_Title__MAX_70 = "API_MyEvneLio_Actions_Screen_Welcome_Title__MAX_70";
    public static final String KEY_MyEvneLio_Actions_Screen_Monitoring_Access_Title__MAX_120 = "API_MyEvneLio_Actions_Screen_Monitoring_Access_Title__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Monitoring_Access_Subtitle__MAX_80 = "API_MyEvneLio_Actions_Screen_Monitoring_Access_Subtitle__MAX_80";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Status_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Inverter_Status_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Status_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Inverter_Status_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Support_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Support_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Support_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Support_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Communication_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_Inverter_Communication_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_Inverter_Communication_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_Inverter_Communication_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Actions_Screen_EvCharger_Title__MAX_30 = "API_MyEvneLio_Actions_Screen_EvCharger_Title__MAX_30";
    public static final String KEY_MyEvneLio_Actions_Screen_EvCharger_Subtitle__MAX_120 = "API_MyEvneLio_Actions_Screen_EvCharger_Subtitle__MAX_120";
    public static final String KEY_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80 = "API_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80";
    public static final String KEY_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110 = "API_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Title__MAX_40 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Screen_Move_And_Release__MAX_40 = "API_MyEvneLio_Connecting_To_Inverter_Screen_Move_And_Release__MAX_40";
    public static final String KEY_MyEvneLio_Connecting_To_Inverter_Trouble_Connecting__MAX_80 = "API_MyEvneLio_Connecting_To_Inverter_Trouble_Connecting__MAX_80";
    public static final String KEY_MyEvneLio_Back_To_Dashboard__MAX_30 = "API_MyEvneLio_Back_To_Dashboard__MAX_30";
    /**
     * This value ends in __Max_30 in mixed case, unlike the __MAX_ spelling around it. The case is
     * part of the key string, so changing it produces a different key.
     */
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30 = "API_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30";
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400 = "API_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400";
    public static final String KEY_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400 = "API_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400";
    public static final String KEY_MyEvneLio_About_The_Program = "API_MyEvneLio_About_The_Program";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referee_Body = "API_MyEvneLio_Campaign_Enabled_Only_Referee_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Both_Body = "API_MyEvneLio_Campaign_Enabled_Both_Body";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update__MAX_20 = "API_MyEvneLio_Dashboard_Last_Update__MAX_20";
    /**
     * Each elapsed-time wording has its own key (Now, One_Minute, Minutes, Hour, Hours, Yesterday,
     * Day), so singular and plural are separate strings rather than one shared pattern.
     */
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Hours__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Hours__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Yesterday__MAX_25 = "API_MyEvneLio_Dashboard_Last_Update_Yesterday__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Day__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Day__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_Now__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_Now__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30 = "API_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Co_Emission__MAX_20 = "API_MyEvneLio_Dashboard_Co_Emission__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Noon_Label__MAX_8 = "API_MyEvneLio_Dashboard_Chart_Noon_Label__MAX_8";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25 = "API_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25 = "API_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_Turn_On__MAX_30 = "API_MyEvneLio_Dashboard_Device_List_Turn_On__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_Set_Timer__MAX_30 = "API_MyEvneLio_Dashboard_Device_List_Set_Timer__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Device_List_View_All__MAX_15 = "API_MyEvneLio_Dashboard_Device_List_View_All__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Has_Automatic_Triggers_Message__MAX_70 = "API_MyEvneLio_Dashboard_Has_Automatic_Triggers_Message__MAX_70";
    public static final String KEY_MyEvneLio_Dashboard_Override_Message__MAX_70 = "API_MyEvneLio_Dashboard_Override_Message__MAX_70";
    public static final String KEY_MyEvneLio_Dashboard_Consumption_Title__MAX_20 = "API_MyEvneLio_Dashboard_Consumption_Title__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Charge__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Charge__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Discharge__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Battery_Discharge__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20 = "API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40 = "API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Lifetime__MAX_15 = "API_MyEvneLio_Dashboard_Lifetime__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Solar_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Solar_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_System_Production__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_System_Production__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Export__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Export__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12 = "API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12";
    public static final String KEY_MyEvneLio_Dashboard_EB_No_Data__MAX_10 = "API_MyEvneLio_Dashboard_EB_No_Data__MAX_10";
    public static final String KEY_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40 = "API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40 = "API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40";
    /**
     * This is distinct from Legend_Label_From_Solar_And_Battery below. The values differ in their
     * EB_ and Legend_ parts, so the two keys are not interchangeable.
     */
    public static final String KEY_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25 = "API_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Used__MAX_15 = "API_MyEvneLio_Dashboard_Legend_Label_Used__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25 = "API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_Energy_Balance__MAX_30 = "API_MyEvneLio_Dashboard_Energy_Balance__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Legend_Label_Import__MAX_15 = "API_MyEvneLio_Dashboard_Legend_Label_Import__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Chart_System_Production_Message__MAX_150 = "API_MyEvneLio_Dashboard_Chart_System_Production_Message__MAX_150";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50";
    public static final String KEY_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50 = "API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50";
    /**
     * Merge_Graphs_Toggle and Merge_Graphs are separate keys with separate values, so swapping one
     * for the other changes which string is supplied.
     */
    public static final String KEY_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20 = "API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Merge_Graphs__MAX_20 = "API_MyEvneLio_Dashboard_Merge_Graphs__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Production_Title__MAX_20 = "API_MyEvneLio_Dashboard_Production_Title__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30 = "API_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30 = "API_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30";
    public static final String KEY_MyEvneLio_Dashboard_Environmental_Impact__MAX_40 = "API_MyEvneLio_Dashboard_Environmental_Impact__MAX_40";
    public static final String KEY_MyEvneLio_Campaign_Enabled_No_Reward_Body = "API_MyEvneLio_Campaign_Enabled_No_Reward_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referrer_Body = "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Body";
    public static final String KEY_MyEvneLio_Campaign_Enabled_Only_Referrer_Title = "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Title";
    public static final String KEY_MyEvneLio_Can_No_Longer_Refer = "API_MyEvneLio_Can_No_Longer_Refer";
    public static final String KEY_MyEvneLio_Can_No_Longer_Refer_With_Referrals = "API_MyEvneLio_Can_No_Longer_Refer_With_Referrals";
}
