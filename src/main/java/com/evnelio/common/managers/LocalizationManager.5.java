package com.evnelio.common.managers;

/**
 * Holds the string keys used to look up translated text. Most values are "API_" followed by the
 * constant name without "KEY_", e.g. KEY_Dashboard_Today holds "API_Dashboard_Today". Several
 * differ in case, wording or suffix, so copy the value exactly rather than rebuilding it from the
 * name. The final fields set from literals are compile-time constants, which other classes inline
 * when they are compiled. A changed value reaches those classes only after they are recompiled
 * too.
 */
public class LocalizationManager {

    public static final String KEY_Dashboard_Today = "API_Dashboard_Today";
    /**
     * The value reads "Self_Cosnumption", while KEY_Dashboard_Self_Consumption below holds
     * "Self_Consumption". They are two distinct keys, so swapping one constant for the other
     * changes which entry is found.
     */
    public static final String KEY_Dashboard_Self_Cosnumption = "API_Dashboard_Self_Cosnumption";
    public static final String KEY_Dashboard_EnergyProduction = "API_Dashboard_EnergyProduction";
    public static final String KEY_Dashboard_LastMonth = "API_Dashboard_LastMonth";
    public static final String KEY_Dashboard_LifeTime = "API_Dashboard_LifeTime";
    public static final String KEY_Dashboard_Production_Title = "API_Dashboard_Production_Title";
    public static final String KEY_Dashboard_Production_Consumption = "API_Dashboard_Production_Consumption";
    public static final String KEY_Dashboard_Production_Import = "API_Dashboard_Production_Import";
    public static final String KEY_Dashboard_Consumption_Title = "API_Dashboard_Consumption_Title";
    public static final String KEY_Dashboard_Consumption_Consumption = "API_Dashboard_Consumption_Consumption";
    public static final String KEY_Dashboard_Consumption_Export = "API_Dashboard_Consumption_Export";
    public static final String KEY_Dashboard_System_Production = "API_Dashboard_System_Production";
    public static final String KEY_Dashboard_CurrentPower = "API_Dashboard_CurrentPower";
    public static final String KEY_Dashboard_LastUpdate = "API_Dashboard_LastUpdate";
    public static final String KEY_Dashboard_GraphSelector_Total = "API_Dashboard_GraphSelector_Total";
    public static final String KEY_Dashboard_GraphSelector_LastWeek = "API_Dashboard_GraphSelector_LastWeek";
    public static final String KEY_Dashboard_GraphSelector_Today = "API_Dashboard_GraphSelector_Today";
    public static final String KEY_Dashboard_GraphSelector_LastMonth = "API_Dashboard_GraphSelector_LastMonth";
    public static final String KEY_Dashboard_GraphSelector_LastYear = "API_Dashboard_GraphSelector_LastYear";
    public static final String KEY_Dashboard_GraphSelector_BillingCycle = "API_Dashboard_GraphSelector_BillingCycle";
    public static final String KEY_Dashboard_GraphTitle_Day = "API_Dashboard_GraphTitle_Day";
    public static final String KEY_Dashboard_GraphTitle_Week = "API_Dashboard_GraphTitle_Week";
    public static final String KEY_Dashboard_GraphTitle_Month = "API_Dashboard_GraphTitle_Month";
    public static final String KEY_Dashboard_GraphTitle_Year = "API_Dashboard_GraphTitle_Year";
    public static final String KEY_Dashboard_GraphTitle_BillingCycle = "API_Dashboard_GraphTitle_BillingCycle";
    public static final String KEY_Dashboard_EnvBenefits_CO2EmissionSaved = "API_Dashboard_EnvBenefits_CO2EmissionSaved";
    public static final String KEY_Dashboard_EnvBenefits_TreesEquivalentSaved = "API_Dashboard_EnvBenefits_TreesEquivalentSaved";
    public static final String KEY_Dashboard_EnvBenefits_PowerSavedInLightBulbs = "API_Dashboard_EnvBenefits_PowerSavedInLightBulbs";
    public static final String KEY_Dashboard_EnvBenefits_ForDay = "API_Dashboard_EnvBenefits_ForDay";

    public static final String KEY_Configuration_Account = "API_Configuration_Account";
    public static final String KEY_Configuration_Locale = "API_Configuration_Locale";
    public static final String KEY_Configuration_Version = "API_Configuration_Version";
    public static final String KEY_Configuration_Software = "API_Configuration_Software";
    public static final String KEY_Configuration_Temp = "API_Configuration_Temp";
    public static final String KEY_Configuration_Metric = "API_Configuration_Metric";
    public static final String KEY_Configuration_Imperial = "API_Configuration_Imperial";
    public static final String KEY_Configuration_Logout = "API_Configuration_Logout";
    /**
     * From here on many keys end in __MAX_n. That tail belongs to the key string itself and must
     * stay in the value, even where the constant name drops or changes it.
     */
    public static final String KEY_Biometric_Enable_Title__MAX_40 = "API_Biometric_Enable_Title__MAX_40";
    public static final String KEY_Biometric_Menu_Item__MAX_40 = "API_Biometric_Menu_Item__MAX_40";
    public static final String KEY_Configuration_Notifications__MAX_20 = "API_Configuration_Notifications__MAX_20";
    /**
     * The name has lower-case "No_car" but the key has "No_Car". Under String.equals these compare
     * equal only in the exact case shown in the value.
     */
    public static final String KEY_Cars_Add_No_car__MAX_40 = "API_Cars_Add_No_Car__MAX_40";
    public static final String KEY_Cars_Maximum__MAX_60 = "API_Cars_Maximum__MAX_60";
    public static final String KEY_Cars_Add_Car__MAX_20 = "API_Cars_Add_Car__MAX_20";
    public static final String KEY_Cars_Set_Car__MAX_20 = "API_Cars_Set_Car__MAX_20";
    public static final String KEY_Cars_User_Defined__MAX_30 = "API_Cars_User_Defined__MAX_30";
    public static final String KEY_Cars_User_Defined_Car_Title__MAX_60 = "API_Cars_User_Defined_Car_Title__MAX_60";
    public static final String KEY_Cars_List__MAX_15 = "API_Cars_List__MAX_15";
    /**
     * This is a separate key from the "Self_Cosnumption" one above, not an alias for it. Both
     * values stay as written.
     */
    public static final String KEY_Dashboard_Self_Consumption = "API_Dashboard_Self_Consumption";
    public static final String KEY_Dashboard_Power_Flow_Backup_Mode__MAX_15 = "API_Dashboard_Power_Flow_Backup_Mode__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Fault_Label_Error__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Fault_Label_Error__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Fault_Label_No_Communication__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Fault_Label_No_Communication__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Charging__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Charging__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Initializing__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Initializing__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Not_Connected__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Not_Connected__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Plugged_In__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Plugged_In__MAX_15";
    public static final String KEY_Dashboard_Power_Flow_EV_Charger_Label_Unknown__MAX_15 = "API_Dashboard_Power_Flow_EV_Charger_Label_Unknown__MAX_15";
    /**
     * Unlike the neighbouring keys, this field and the next are not final. Any class can reassign
     * them, and every later read then uses the new key. Being non-constant, they cannot serve as
     * switch case labels and are read at run time instead of being inlined.
     */
    public static String KEY_Disconnect_from_inverter_Title_dialog__MAX_60 = "API_Disconnect_from_inverter_Title_dialog__MAX_60";
    public static String KEY_Disconnect_from_inverter_Body_dialog__MAX_200 = "API_Disconnect_from_inverter_Body_dialog__MAX_200";
    public static final String KEY_Confirm = "API_Confirm";
    public static final String KEY_Cancel = "API_Cancel";

    public static final String KEY_Dialog_Later__MAX_15 = "API_Dialog_Later__MAX_15";
    public static final String KEY_Dialog_OK = "API_Dialog_OK";
    public static final String KEY_Error_Button = "API_Error_Button";
    public static final String KEY_Error_Header = "API_Error_Header";
    /**
     * The name has lower-case "message" while the key has "Message". The number is carried over
     * unchanged from name to value.
     */
    public static final String KEY_Error_message_498 = "API_Error_Message_498";
    public static final String KEY_Error_Something_Went_Wrong = "API_Error_Something_Went_Wrong";
    public static final String KEY_Error_Something_Went_Wrong_With_Error_Code__MAX_70 = "API_Error_Something_Went_Wrong_With_Error_Code__MAX_70";
    public static final String KEY_Charts_No_Data = "API_Charts_No_Data";

    public static final String KEY_Done = "API_Done";
    public static final String KEY_Dual_Optimizer_Manual_Select = "API_Dual_Optimizer_Manual_Select";
    public static final String KEY_Dual_Optimizer_Auto_Select = "API_Dual_Optimizer_Auto_Select";
    public static final String KEY_Dual_Optimizer_Scan_To_Assign = "API_Dual_Optimizer_Scan_To_Assign";
    public static final String KEY_Dialog_Yes_Unassign = "API_Dialog_Yes_Unassign";

    public static final String KEY_Dual_Optimizer_Switched_To_Manual_Mode = "API_Dual_Optimizer_Switched_To_Manual_Mode";
    public static final String KEY_Dual_Optimizer_Cannot_Switch_To_Auto_Mode = "API_Dual_Optimizer_Cannot_Switch_To_Auto_Mode";
    public static final String KEY_Dual_Optimizer_Cannot_Select_Panel_Manually_In_Auto_Mode = "API_Dual_Optimizer_Cannot_Select_Panel_Manually_In_Auto_Mode";

    public static final String KEY_Dialog_Dual_Optimizer_Detected_Title = "API_Dialog_Dual_Optimizer_Detected_Title";
    public static final String KEY_Dialog_Dual_Optimizer_Detected_Body_First = "API_Dialog_Dual_Optimizer_Detected_Body_First";
    public static final String KEY_Dialog_Dual_Optimizer_Detected_Body_Second = "API_Dialog_Dual_Optimizer_Detected_Body_Second";

    public static final String KEY_Dialog_Quad_Optimizer_Detected_Title = "API_Dialog_Quad_Optimizer_Detected_Title";
    public static final String KEY_Dialog_Quad_Optimizer_Detected_Body = "API_Dialog_Quad_Optimizer_Detected_Body";

    public static final String KEY_Dual_Optimizer_Selected_Optimizer_Not_Dual = "API_Dual_Optimizer_Selected_Optimizer_Not_Dual";
    public static final String KEY_Dialog_Unassign_Dual_Optimizer_Title = "API_Dialog_Unassign_Dual_Optimizer_Title";
    public static final String KEY_Dialog_Unassign_Dual_Optimizer_Body = "API_Dialog_Unassign_Dual_Optimizer_Body";
    public static final String KEY_Dialog_Unassign_Quad_Optimizer_Title = "API_Dialog_Unassign_Quad_Optimizer_Title";
    public static final String KEY_Dialog_Unassign_Quad_Optimizer_Body = "API_Dialog_Unassign_Quad_Optimizer_Body";

    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Title = "API_Dialog_Incomplete_Optimizers_Data_Title";
    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Body = "API_Dialog_Incomplete_Optimizers_Data_Body";
    public static final String KEY_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter = "API_Dialog_Incomplete_Optimizers_Data_Body_With_Parameter";

    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Body__MAX_300 = "API_Dialog_Publish_Incomplete_Optimizers_Body__MAX_300";
    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Publish_Button_Text__MAX_25 = "API_Dialog_Publish_Incomplete_Optimizers_Publish_Button_Text__MAX_25";
    public static final String KEY_Dialog_Publish_Incomplete_Optimizers_Not_Publish_Button_Text__MAX_25 = "API_Dialog_Publish_Incomplete_Optimizers_Not_Publish_Button_Text__MAX_25";
    public static final String KEY_Dialog_Dont_Show_Again = "API_Dialog_Dont_Show_Again";

    public static final String KEY_Delete = "API_Delete";
    public static final String KEY_Delete_Appliance__MAX_10 = "API_Delete_Appliance__MAX_10";
    public static final String KEY_Delete_Appliance_Are_You_Sure__MAX_60 = "API_Delete_Appliance_Are_You_Sure__MAX_60";

    public static final String KEY_Essential_Devices_Title__MAX_30 = "API_Essential_Devices_Title__MAX_30";
    public static final String KEY_Essential_Devices_Header_Text__MAX_300 = "API_Essential_Devices_Header_Text__MAX_300";
    /**
     * The names here end in __MAX_20 or __MAX_50, but these values and the next ones up to
     * All_Year end in __MAX_30. The value is what the lookup uses, so edit the string, not the
     * name, to change the key.
     */
    public static final String KEY_Essential_Devices_Winter_Essentials__MAX_20 = "API_Essential_Devices_Winter_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Summer_Essentials__MAX_20 = "API_Essential_Devices_Summer_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Essentials__MAX_30 = "API_Essential_Devices_Essentials__MAX_30";
    /**
     * The name says Non_Essential_Devices but the key is "Non_Essentials". Code that searches by
     * the key text will not find this constant's name.
     */
    public static final String KEY_Essential_Devices_Non_Essential_Devices__MAX_50 = "API_Essential_Devices_Non_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_All_Year_Essentials__MAX_50 = "API_Essential_Devices_All_Year_Essentials__MAX_30";
    public static final String KEY_Essential_Devices_Move_Device__MAX_20 = "API_Essential_Devices_Move_Device__MAX_20";

    public static final String KEY_Charging_Card_Title__MAX_30 = "API_Charging_Card_Title__MAX_30";
    public static final String KEY_Complete_Action_Using = "API_Complete_Action_Using";
    /**
     * The name has no suffix, but the key carries __MAX_30.
     */
    public static final String KEY_Close_This_App = "API_Close_This_App__MAX_30";

    /**
     * Both constants map to "API_Site_" keys, a prefix their names do not show.
     */
    public static final String KEY_Country = "API_Site_Country";
    public static final String KEY_City = "API_Site_City";

    public static final String KEY_Discard_Button__MAX_15 = "API_Discard_Button__MAX_15";
    public static final String KEY_Draft = "API_Draft";
    /**
     * The key uses lower-case "__max_30", unlike the "__MAX_" form elsewhere. Under String.equals
     * that makes it a different string from the upper-case spelling.
     */
    public static final String KEY_Continue__max_30 = "API_Continue__max_30";
    /**
     * This block keeps an all-capitals spelling in both the names and the values. The values are
     * still "API_" plus the name.
     */
    public static final String KEY_EV_ACTIVATION_FIELDS_EMPTY = "API_EV_ACTIVATION_FIELDS_EMPTY";
    public static final String KEY_EV_ACTIVATION_HAVE_CABLE = "API_EV_ACTIVATION_HAVE_CABLE";
    public static final String KEY_EV_ACTIVATION_SERIAL_NUMBER = "API_EV_ACTIVATION_SERIAL_NUMBER";
    public static final String KEY_EV_ACTIVATION_CABLE_CODE = "API_EV_ACTIVATION_CABLE_CODE";
    public static final String KEY_EV_ACTIVATION_ACTIVATE_CHARGER_TEXT = "API_EV_ACTIVATION_ACTIVATE_CHARGER_TEXT";
    public static final String KEY_EV_ACTIVATION_SCAN_EXPLANATION = "API_EV_ACTIVATION_SCAN_EXPLANATION";
    public static final String KEY_EV_ACTIVATION_CAMERA_NOT_OPERATIONAL = "API_EV_ACTIVATION_CAMERA_NOT_OPERATIONAL";
    public static final String KEY_EV_ACTIVATION_TYPE_IN_SERIAL_AND_CODE = "API_EV_ACTIVATION_TYPE_IN_SERIAL_AND_CODE";
    public static final String KEY_EV_ACTIVATION_MANUAL_EXPLANATION = "API_EV_ACTIVATION_MANUAL_EXPLANATION";
    public static final String KEY_EV_ACTIVATION_HELP_INSTALL_CABLE = "API_EV_ACTIVATION_HELP_INSTALL_CABLE";
    public static final String KEY_EV_ACTIVATION_SUCCESS_TITLE = "API_EV_ACTIVATION_SUCCESS_TITLE";
    public static final String KEY_EV_ACTIVATION_SUCCESS_CONTENT = "API_EV_ACTIVATION_SUCCESS_CONTENT";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_FAILED_TITLE = "API_EV_ACTIVATION_ACTIVATION_FAILED_TITLE";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_FAILED_CONTENT = "API_EV_ACTIVATION_ACTIVATION_FAILED_CONTENT";
    public static final String KEY_EV_ACTIVATION_TRY_AGAIN = "API_EV_ACTIVATION_TRY_AGAIN";
    public static final String KEY_EV_ACTIVATION_NOT_ACTIVATED_TITLE = "API_EV_ACTIVATION_NOT_ACTIVATED_TITLE";
    public static final String KEY_EV_ACTIVATION_NOT_ACTIVATED_CONTENT = "API_EV_ACTIVATION_NOT_ACTIVATED_CONTENT";
    public static final String KEY_EV_ACTIVATION_ACTIVATION_INTERNAL_ERROR = "API_EV_ACTIVATION_ACTIVATION_INTERNAL_ERROR";

    /**
     * The billing keys follow the usual pattern, "API_" plus the name, each with its own __MAX_n
     * tail.
     */
    public static final String KEY_EvCharger_Billing_Accounts_Title__MAX_40 = "API_EvCharger_Billing_Accounts_Title__MAX_40";
    public static final String KEY_EvCharger_Billing_Accounts_Empty_View_Title__MAX_40 = "API_EvCharger_Billing_Accounts_Empty_View_Title__MAX_40";
    public static final String KEY_EvCharger_Billing_Accounts_Empty_View_Body__MAX_75 = "API_EvCharger_Billing_Accounts_Empty_View_Body__MAX_75";
    public static final String KEY_EvCharger_Billing_Accounts_Add_Account_Text__MAX_20 = "API_EvCharger_Billing_Accounts_Add_Account_Text__MAX_20";
    public static final String KEY_EvCharger_Billing_Account_Title__MAX_40 = "API_EvCharger_Billing_Account_Title__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Provider_Title__MAX_25 = "API_EvCharger_Billing_Account_Provider_Title__MAX_25";
    public static final String KEY_EvCharger_Billing_Account_Provider_Body__MAX_200 = "API_EvCharger_Billing_Account_Provider_Body__MAX_200";
    public static final String KEY_EvCharger_Billing_Account_Name_Title__MAX_40 = "API_EvCharger_Billing_Account_Name_Title__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Name_Hint__MAX_40 = "API_EvCharger_Billing_Account_Name_Hint__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Card_Number_Title__MAX_40 = "API_EvCharger_Billing_Account_Card_Number_Title__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Card_Number_Hint__MAX_40 = "API_EvCharger_Billing_Account_Card_Number_Hint__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Card_Number_Body__MAX_125 = "API_EvCharger_Billing_Account_Card_Number_Body__MAX_125";
    public static final String KEY_EvCharger_Billing_Account_I_Agree__MAX_10 = "API_EvCharger_Billing_Account_I_Agree__MAX_10";
    public static final String KEY_EvCharger_Billing_Account_Delete_Account_Button__MAX_40 = "API_EvCharger_Billing_Account_Delete_Account_Button__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Delete_Account_Dialog_Body__MAX_40 = "API_EvCharger_Billing_Account_Delete_Account_Dialog_Body__MAX_40";
    public static final String KEY_EvCharger_Billing_Account_Account_Name_Error_Text__MAX_60 = "API_EvCharger_Billing_Account_Account_Name_Error_Text__MAX_60";
    public static final String KEY_EvCharger_Billing_Account_Delete_Account_Error_Text__MAX_60 = "API_EvCharger_Billing_Account_Delete_Account_Error_Text__MAX_60";
    public static final String KEY_EvCharger_Billing_Settings_Default_Account_Title__MAX_25 = "API_EvCharger_Billing_Settings_Default_Account_Title__MAX_25";
    public static final String KEY_EvCharger_Billing_Settings_Enable_Button_Body__MAX_125 = "API_EvCharger_Billing_Settings_Enable_Button_Body__MAX_125";

    public static final String KEY_EvCharger_Authorization_Title__MAX_25 = "API_EvCharger_Authorization_Title__MAX_25";
    public static final String KEY_EvCharger_Authorization_Enabled__MAX_12 = "API_EvCharger_Authorization_Enabled__MAX_12";
    public static final String KEY_EvCharger_Authorization_Disabled__MAX_12 = "API_EvCharger_Authorization_Disabled__MAX_12";
    public static final String KEY_EvCharger_Authorization__MAX_25 = "API_EvCharger_Authorization__MAX_25";
    public static final String KEY_EvCharger_Authorization_Button__MAX_30 = "API_EvCharger_Authorization_Button__MAX_30";
    public static final String KEY_EvCharger_Authorization_Description_Title__MAX_30 = "API_EvCharger_Authorization_Description_Title__MAX_30";
    public static final String KEY_EvCharger_Authorization_Description_Body__MAX_300 = "API_EvCharger_Authorization_Description_Body__MAX_300";

    /**
     * The name has a single underscore before MAX_25, while the key has two. Only the value's form
     * counts for lookup.
     */
    public static final String KEY_EvCharger_Activation_Status_Inactive_MAX_25 = "API_EvCharger_Activation_Status_Inactive__MAX_25";

    public static final String KEY_Direction_Trigger_Title__MAX_30 = "API_Direction_Trigger_Title__MAX_30";
    public static final String KEY_Direction_Trigger_Header__MAX_50 = "API_Direction_Trigger_Header__MAX_50";
    public static final String KEY_Direction_Trigger_Exit_Status__MAX_50 = "API_Direction_Trigger_Exit_Status__MAX_50";
    public static final String KEY_Direction_Trigger_Enter_Status__MAX_50 = "API_Direction_Trigger_Enter_Status__MAX_50";

    /**
     * The name has lower-case "title" while the key has "Title".
     */
    public static final String KEY_Comparative_title = "API_Comparative_Title";

    /**
     * The five Estimated_Production keys are not final. They can be reassigned at run time and are
     * never inlined into callers.
     */
    public static String KEY_Estimated_Production_Title = "API_Estimated_Production_Title";
    public static String KEY_Estimated_Production_Explanation = "API_Estimated_Production_Explanation";
    public static String KEY_Estimated_Production_Estimated_Energy = "API_Estimated_Production_Estimated_Energy";
    public static String KEY_Estimated_Production_Electric_Bill_Reduction = "API_Estimated_Production_Electric_Bill_Reduction";
    public static String KEY_Estimated_Production_CO2 = "API_Estimated_Production_CO2";

    /**
     * These two are final and use the mixed-case "__Max_20" tail, which is a different string from
     * "__MAX_20".
     */
    public static final String KEY_Cellular__Max_20 = "API_Cellular__Max_20";
    public static final String KEY_Ethernet_Lan__Max_20 = "API_Ethernet_Lan__Max_20";
    /**
     * The three Energy_Consumption keys are not final, unlike the two final keys just above. A
     * reassignment anywhere changes the key that every later lookup reads.
     */
    public static String KEY_Energy_Consumption_Title = "API_Energy_Consumption_Title";
    public static String KEY_Energy_Consumption_Total = "API_Energy_Consumption_Total";
    public static String KEY_Energy_Consumption_Month= "API_Energy_Consumption_Month";
}
