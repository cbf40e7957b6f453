package com.evnelio.common.managers;

/**
 * Holds localization keys as string constants; nothing here looks a key up or stores text. Each
 * value is "API_" followed by the constant name without its "KEY_" prefix:
 * KEY_MyEvneLio_Demo__MAX_20 holds "API_MyEvneLio_Demo__MAX_20". The Learn More dialog key and
 * the two EVSA body keys marked below are the exceptions. The final fields are compile-time
 * constants, so Java copies their values into every class that references them. A changed value
 * only reaches classes that are recompiled against it.
 */
public class LocalizationManager {

    public static final String KEY_MyEvneLio_Dashboard_Trees_Planted__MAX_20 = "API_MyEvneLio_Dashboard_Trees_Planted__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Yesterday__MAX_15 = "API_MyEvneLio_Dashboard_Yesterday__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Solar_Power_Now__MAX_25 = "API_MyEvneLio_Dashboard_Solar_Power_Now__MAX_25";
    public static final String KEY_MyEvneLio_Dashboard_This_Month__MAX_15 = "API_MyEvneLio_Dashboard_This_Month__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_This_Year__MAX_15 = "API_MyEvneLio_Dashboard_This_Year__MAX_15";
    public static final String KEY_MyEvneLio_Dashboard_Production_Total_Title__MAX_40 = "API_MyEvneLio_Dashboard_Production_Total_Title__MAX_40";
    public static final String KEY_MyEvneLio_Dashboard_Production_Today__MAX_30 = "API_MyEvneLio_Dashboard_Production_Today__MAX_30";
    public static final String KEY_MyEvneLio_Demo__MAX_20 = "API_MyEvneLio_Demo__MAX_20";
    public static final String KEY_MyEvneLio_Drawer_Inverter_Status__MAX_50 = "API_MyEvneLio_Drawer_Inverter_Status__MAX_50";
    public static final String KEY_MyEvneLio_Drawer_Set_EvCharger__MAX_50 = "API_MyEvneLio_Drawer_Set_EvCharger__MAX_50";
    public static final String KEY_MyEvneLio_Drawer_Inverter_Communications__MAX_50 = "API_MyEvneLio_Drawer_Inverter_Communications__MAX_50";
    public static final String KEY_MyEvneLio_Drawer_EvneLio_PV_System__MAX_50 = "API_MyEvneLio_Drawer_EvneLio_PV_System__MAX_50";
    public static final String KEY_MyEvneLio_Drawer_Site_List__MAX_50 = "API_MyEvneLio_Drawer_Site_List__MAX_50";
    public static final String KEY_MyEvneLio_Drawer_Fix_Connectivity_Issue__MAX_50 = "API_MyEvneLio_Drawer_Fix_Connectivity_Issue__MAX_50";

    public static final String KEY_MyEvneLio_Dashboard_View_Only_Message__MAX_70 = "API_MyEvneLio_Dashboard_View_Only_Message__MAX_70";

    public static final String KEY_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20 = "API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Split_Graphs__MAX_20 = "API_MyEvneLio_Dashboard_Split_Graphs__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Storage_Title__MAX_20 = "API_MyEvneLio_Dashboard_Storage_Title__MAX_20";
    public static final String KEY_MyEvneLio_Dashboard_Smart_Devices_Title__MAX_40 = "API_MyEvneLio_Dashboard_Smart_Devices_Title__MAX_40";
    /**
     * The constant name drops the __MAX_30 tail that the key string keeps. A search for the field
     * using the full key text will not find it by name.
     */
    public static final String KEY_MyEvneLio_Dialog_Learn_More = "API_MyEvneLio_Dialog_Learn_More__MAX_30";

    /**
     * The EVSA keys begin here. Every value keeps its __MAX_n tail as part of the key text, and a
     * changed number is a different key.
     */
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Title__MAX_40 = "API_MyEvneLio_EVSA_Scan_Barcode_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Body__MAX_100 = "API_MyEvneLio_EVSA_Scan_Barcode_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Show_Me_button__MAX_30 = "API_MyEvneLio_EVSA_Scan_Barcode_Show_Me_button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Type_Manually__MAX_50 = "API_MyEvneLio_EVSA_Scan_Barcode_Type_Manually__MAX_50";
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Scanner_Body__MAX_100 = "API_MyEvneLio_EVSA_Scan_Barcode_Scanner_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Scan_Barcode_Continue_QR__MAX_50 = "API_MyEvneLio_EVSA_Scan_Barcode_Continue_QR__MAX_50";
    public static final String KEY_MyEvneLio_EVSA_Setup_Video_Title__MAX_40 = "API_MyEvneLio_EVSA_Setup_Video_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Setup_Video_Body__MAX_100 = "API_MyEvneLio_EVSA_Setup_Video_Body__MAX_100";
    /**
     * This key and the installation video key below have no __MAX_ tail. The value is just "API_"
     * plus the name without "KEY_".
     */
    public static final String KEY_MyEvneLio_EVSA_Youtube_Setup_Video_ID = "API_MyEvneLio_EVSA_Youtube_Setup_Video_ID";

    public static final String KEY_MyEvneLio_EVSA_Youtube_Installation_Video_ID = "API_MyEvneLio_EVSA_Youtube_Installation_Video_ID";
    public static final String KEY_MyEvneLio_EVSA_Skip_Button__MAX_30 = "API_MyEvneLio_EVSA_Skip_Button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_No_Comm_Title__MAX_30 = "API_MyEvneLio_EVSA_No_Comm_Title__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_No_Comm_Body__MAX_100 = "API_MyEvneLio_EVSA_No_Comm_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_No_Comm_Setup_Button__MAX_20 = "API_MyEvneLio_EVSA_No_Comm_Setup_Button__MAX_20";
    public static final String KEY_MyEvneLio_EVSA_No_Comm_Setup_Menu__MAX_30 = "API_MyEvneLio_EVSA_No_Comm_Setup_Menu__MAX_30";
    /**
     * The string value is the key, not the constant name, and here they differ: the name ends in
     * __MAX_100 but the key ends in __MAX_200. Renaming the constant leaves the requested key
     * unchanged. Editing the string to match the name would request a different key.
     */
    public static final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Body__MAX_100 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Body__MAX_200";
    public static final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Caution__MAX_30 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Caution__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Installation_Without_Plug_Risk_Of_Shock__MAX_40 = "API_MyEvneLio_EVSA_Installation_Without_Plug_Risk_Of_Shock__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Body__MAX_100 = "API_MyEvneLio_EVSA_Installation_With_Plug_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body1__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body1__MAX_300";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body2__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_2_Body2__MAX_300";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Body__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_3_Body__MAX_300";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Title__MAX_40 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Body__MAX_300 = "API_MyEvneLio_EVSA_Installation_With_Plug_Part_4_Body__MAX_300";

    public static final String KEY_MyEvneLio_EVSA_Type_Barcode_Title__MAX_40 = "API_MyEvneLio_EVSA_Type_Barcode_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Type_Barcode_Body__MAX_100 = "API_MyEvneLio_EVSA_Type_Barcode_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Type_Barcode_Show_Me_button__MAX_30 = "API_MyEvneLio_EVSA_Type_Barcode_Show_Me_button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Type_Barcode_Part_Number_Error__MAX_30 = "API_MyEvneLio_EVSA_Type_Barcode_Part_Number_Error__MAX_30";

    public static final String KEY_MyEvneLio_EVSA_Login_Button__MAX_30 = "API_MyEvneLio_EVSA_Login_Button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Registering_Title__MAX_40 = "API_MyEvneLio_EVSA_Registering_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Registering_Body__MAX_100 = "API_MyEvneLio_EVSA_Registering_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Registering_Text_1__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_1__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Registering_Text_2__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_2__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Registering_Text_3__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_3__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Registering_Text_4__MAX_40 = "API_MyEvneLio_EVSA_Registering_Text_4__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Welcome_Title__MAX_60 = "API_MyEvneLio_EVSA_Welcome_Title__MAX_60";
    public static final String KEY_MyEvneLio_EVSA_Welcome_Body__MAX_200 = "API_MyEvneLio_EVSA_Welcome_Body__MAX_200";

    public static final String KEY_MyEvneLio_EVSA_Connect_To_Charger_Title__MAX_40 = "API_MyEvneLio_EVSA_Connect_To_Charger_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Connect_To_Charger_Body__MAX_100 = "API_MyEvneLio_EVSA_Connect_To_Charger_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Connected_To_Charger_Title__MAX_40 = "API_MyEvneLio_EVSA_Connected_To_Charger_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Connected_To_Charger_Body__MAX_100 = "API_MyEvneLio_EVSA_Connected_To_Charger_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Charger_Wifi_Title__MAX_40 = "API_MyEvneLio_EVSA_Charger_Wifi_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100 = "API_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Title__MAX_40 = "API_MyEvneLio_EVSA_Connecting_To_Network_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Body__MAX_100 = "API_MyEvneLio_EVSA_Connecting_To_Network_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Connecting_To_Network_Sub_Body__MAX_100 = "API_MyEvneLio_EVSA_Connecting_To_Network_Sub_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Connected_To_Network_Title__MAX_40 = "API_MyEvneLio_EVSA_Connected_To_Network_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Connected_To_Network_Body__MAX_100 = "API_MyEvneLio_EVSA_Connected_To_Network_Body__MAX_100";
    public static final String KEY_MyEvneLio_EVSA_Connected_Via_Ethernet__MAX_30 = "API_MyEvneLio_EVSA_Connected_Via_Ethernet__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Finished_Title__MAX_40 = "API_MyEvneLio_EVSA_Finished_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Finished_Body__MAX_100 = "API_MyEvneLio_EVSA_Finished_Body__MAX_100";

    public static final String KEY_MyEvneLio_EVSA_Connect_To_EV_Button__MAX_30 = "API_MyEvneLio_EVSA_Connect_To_EV_Button__MAX_30";

    public static final String KEY_MyEvneLio_EVSA_Register_Button__MAX_30 = "API_MyEvneLio_EVSA_Register_Button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Title__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Title__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Lat_Lng_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Lat_Lng_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Name_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Name_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Address_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Address_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_City_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_City_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_State_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_State_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Country_Error__MAX_80 = "API_MyEvneLio_EVSA_Register_Site_Country_Error__MAX_80";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Name_Hint__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Name_Hint__MAX_40";
    public static final String KEY_MyEvneLio_EVSA_Register_Site_Address_Hint__MAX_40 = "API_MyEvneLio_EVSA_Register_Site_Address_Hint__MAX_40";

    public static final String KEY_MyEvneLio_EVSA_Online_Benefits_Title__MAX_40 = "API_MyEvneLio_EVSA_Online_Benefits_Title__MAX_40";
    /**
     * The name and key differ here too: the name ends __MAX_100 and the key string ends __MAX_200.
     * Anything that derives a key from the constant's name gets __MAX_100 rather than the key this
     * field holds.
     */
    public static final String KEY_MyEvneLio_EVSA_Online_Benefits_Body__MAX_100 = "API_MyEvneLio_EVSA_Online_Benefits_Body__MAX_200";
    public static final String KEY_MyEvneLio_EVSA_Online_Benefits_Return_Button__MAX_30 = "API_MyEvneLio_EVSA_Online_Benefits_Return_Button__MAX_30";
    public static final String KEY_MyEvneLio_EVSA_Online_Benefits_Skip_Button__MAX_30 = "API_MyEvneLio_EVSA_Online_Benefits_Skip_Button__MAX_30";

    public static final String KEY_MyEvneLio_EVSA_Webview_Help_Body__MAX_400 = "API_MyEvneLio_EVSA_Webview_Help_Body__MAX_400";
    public static final String KEY_MyEvneLio_EVSA_Webview_Help_Connect_Later_Button__MAX_30 = "API_MyEvneLio_EVSA_Webview_Help_Connect_Later_Button__MAX_30";

    public static final String KEY_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70 = "API_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70";
    public static final String KEY_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000 = "API_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000";
    public static final String KEY_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70 = "API_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70";
    public static final String KEY_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500 = "API_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500";

    public static final String KEY_MyEvneLio_Drawer_Incentive__MAX_30 = "API_MyEvneLio_Drawer_Incentive__MAX_30";
    public static final String KEY_MyEvneLio_Drawer_Incentive_New_Label__MAX_6 = "API_MyEvneLio_Drawer_Incentive_New_Label__MAX_6";

    /**
     * From here through the MWh keys, none of the keys has a __MAX_ tail. Their values follow the
     * plain "API_" plus name pattern.
     */
    public static final String KEY_MyEvneLio_Emission_Saved = "API_MyEvneLio_Emission_Saved";
    public static final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title";
    public static final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body";
    public static final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body";
    public static final String KEY_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body";
    public static final String KEY_MyEvneLio_Happy_Production_Day_Title = "API_MyEvneLio_Happy_Production_Day_Title";
    public static final String KEY_MyEvneLio_Happy_Production_Day_No_Meter_Body = "API_MyEvneLio_Happy_Production_Day_No_Meter_Body";
    public static final String KEY_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body";
    public static final String KEY_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body = "API_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body";
    public static final String KEY_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title = "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title";
    public static final String KEY_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body = "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body";
    public static final String KEY_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title = "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title";
    public static final String KEY_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body = "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body";
    public static final String KEY_MyEvneLio_Happy_Forest_Day_Title = "API_MyEvneLio_Happy_Forest_Day_Title";
    public static final String KEY_MyEvneLio_Happy_Forest_Day_Exactly_Body = "API_MyEvneLio_Happy_Forest_Day_Exactly_Body";
    public static final String KEY_MyEvneLio_Happy_Forest_Day_More_Than_Body = "API_MyEvneLio_Happy_Forest_Day_More_Than_Body";
    public static final String KEY_MyEvneLio_First_MWh_Exported_Title = "API_MyEvneLio_First_MWh_Exported_Title";
    public static final String KEY_MyEvneLio_First_MWh_Exported_Body = "API_MyEvneLio_First_MWh_Exported_Body";
    public static final String KEY_MyEvneLio_First_MWh_Produced_Title = "API_MyEvneLio_First_MWh_Produced_Title";
    public static final String KEY_MyEvneLio_First_MWh_Produced_Body = "API_MyEvneLio_First_MWh_Produced_Body";
    /**
     * These three keys spell the tail __Max_ instead of __MAX_. The value is used exactly as
     * written, and Java strings compare case-sensitively. Folding it to __MAX_ would therefore
     * produce a different key.
     */
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Connected_Via__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Connected_Via__Max_60";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Action__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Action__Max_30";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Cellular_Network__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Cellular_Network__Max_60";

    /**
     * These three fields are not final, unlike every field above. So they are not compile-time
     * constants: each use reads the field at run time instead of an inlined copy. They cannot be
     * used as switch case labels. Any code can reassign them, and every later read then gets the
     * new key.
     */
    public static String KEY_MyEvneLio_Dialog_Not_For_Installers_Title__MAX_70 = "API_MyEvneLio_Dialog_Not_For_Installers_Title__MAX_70";
    public static String KEY_MyEvneLio_Dialog_Not_For_Installers_Body__MAX_300 = "API_MyEvneLio_Dialog_Not_For_Installers_Body__MAX_300";
    /**
     * Unlike the title and body keys beside it, this key has no __MAX_ tail.
     */
    public static String KEY_MyEvneLio_Dialog_Not_For_Installers_Learn_More_Link = "API_MyEvneLio_Dialog_Not_For_Installers_Learn_More_Link";

}
