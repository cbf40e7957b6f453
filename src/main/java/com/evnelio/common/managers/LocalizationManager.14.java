package com.evnelio.common.managers;

import android.os.Build;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds the keys for UI text and the translation set currently in use, shared through getInstance.
 * Lookups match the string value of a key constant, never its Java name. Renaming a constant is
 * harmless, but editing its value changes which translation is found. The length suffix in a
 * constant's name and the one inside its value are separate text, and only the value is matched.
 */
public class LocalizationManager {

    // UI Elements keys:
    public static final String KEY_Version = "API_Version";
    public static final String KEY_Updating = "API_Updating";
    public static final String KEY_Submit = "API_Submit";


    public static final String KEY_Terms_Updated_Dialog_Learn_More = "API_Terms_Updated_Dialog_Learn_More";
    public static final String KEY_Terms_Updated_Dialog_Text1 = "API_Terms_Updated_Dialog_Text1";
    public static final String KEY_Terms_Updated_Dialog_Text2 = "API_Terms_Updated_Dialog_Text2";
    public static final String KEY_Terms_Updated_Dialog_Title = "API_Terms_Updated_Dialog_Title";
    public static final String KEY_Three_Phase_Installation_Dialog_Text1 = "API_Three_Phase_Installation_Dialog_Text1";
    public static final String KEY_Three_Phase_Installation_Dialog_Link = "API_Three_Phase_Installation_Dialog_Link";
    public static final String KEY_Three_Phase_Installation_Dialog_Text2 = "API_Three_Phase_Installation_Dialog_Text2";
    public static final String KEY_Three_Phase_Installation_Dialog_Do_Not_Show_Again = "API_Three_Phase_Installation_Dialog_Do_Not_Show_Again";
    public static final String KEY_Three_Phase_Installation_Dialog_Close = "API_Three_Phase_Installation_Dialog_Close";
    public static final String KEY_Terms_And_Conditions_Link = "API_Terms_And_Conditions_Link";
    public static final String KEY_Terms_And_Conditions__Max_80 = "API_Terms_And_Conditions__Max_80";
    /**
     * KEY_Undo and KEY_UNDO differ only in case but name different keys ("API_Undo" and
     * "API_MAP_UNDO"). Picking the wrong one shows a different text.
     */
    public static final String KEY_Undo = "API_Undo";
    public static final String KEY_Tariff = "API_Site_Tariff";
    public static final String KEY_ZipCode  = "API_Site_Zip";

    public static final String KEY_WebView_Alert_Title = "API_WebView_Alert_Title";

    public static final String KEY_Unknown_Error = "API_Unknown_Error";

    // Welcome Screen
    public static final String KEY_Welcome_Screen_Log_In_Button__MAX_20 = "API_Welcome_Screen_Log_In_Button__MAX_20";
    public static final String KEY_Welcome_Screen_Demo_Account_Button__Max_20 = "API_Welcome_Screen_Demo_Account_Button__Max_20";

    // Map
    public static final String KEY_UNDO = "API_MAP_UNDO";

    // Weather:
    public static final String KEY_Weather_FeelsLike = "API_Weather_FeelsLike";
    public static final String KEY_Weather_Sunrise = "API_Weather_Sunrise";
    public static final String KEY_Weather_Sunset = "API_Weather_Sunset";
    public static final String KEY_Weather_Wind = "API_Weather_Wind";
    public static final String KEY_Weather_Humidity = "API_Weather_Humidity";
    public static final String KEY_Weather_3_days = "API_Weather_3_days";
    public static final String KEY_weather_Forecast_Title = "API_Weather_Forecast_Title";

    public static final String KEY_YES = "API_YES";

    // Widget:
    public static final String KEY_Widget_Login_Required = "API_Widget_Login_Required";
    public static final String KEY_Widget_Login_Required_Before_Adding_Widget = "API_Widget_Login_Required_Before_Adding_Widget";
    public static final String KEY_Widget_Power_Flow_Not_Supported = "API_Widget_Power_Flow_Not_Supported";
    public static final String KEY_Widget_Select_Site = "API_Widget_Select_Site";

    //Wifi disabled dialog
    public static final String KEY_Wifi_Disabled_Dialog_Title__MAX_25 = "API_Wifi_Disabled_Dialog_Title__MAX_25";
    public static final String KEY_Wifi_Disabled_Dialog_Body__MAX_100 = "API_Wifi_Disabled_Dialog_Body__MAX_100";
    public static final String KEY_Wifi_Disabled_Dialog_Enable_Wifi_Button__MAX_25 = "API_Wifi_Disabled_Dialog_Enable_Wifi_Button__MAX_25";

    public static final String KEY_WP = "API_WP";

    // StorEdge
    public static final String KEY_StorEdge_IDLE__MAX_10 = "API_StorEdge_Idle__MAX_10";
    public static final String KEY_StorEdge_DISCHARING__MAX_20 = "API_StorEdge_DisCharging__MAX_20";
    public static final String KEY_StorEdge_Charging__MAX_20 = "API_StorEdge_Charging__MAX_20";
    public static final String KEY_StorEdge_Inverter__MAX_20 = "API_StorEdge_Inverter__MAX_20";
    public static final String KEY_StorEdge_Battery__Mode_Page_Title__MAX_25 = "API_StorEdge_Battery__Mode_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Battery_Name__MAX_40                    = "API_StorEdge_Battery_Name__MAX_40";
    public static final String KEY_StorEdge_Connected_Inverter__MAX_50 = "API_StorEdge_Connected_Inverter__MAX_50";
    public static final String KEY_StorEdge_Manufacturer__MAX_20 = "API_StorEdge_Manufacturer__MAX_20";
    public static final String KEY_StorEdge_Model__MAX_10 = "API_StorEdge_Model__MAX_10";
    public static final String KEY_StorEdge_Serial_Number__MAX_30 = "API_StorEdge_Serial_Number__MAX_30";
    public static final String KEY_StorEdge_Nameplate_Capacity__MAX_50 = "API_StorEdge_Nameplate_Capacity__MAX_50";
    public static final String KEY_StorEdge_Battery__Modes_Information_Page_Title__MAX_25 = "API_StorEdge_Battery__Modes_Information_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Battery_Not_Communicating__MAX_50 = "API_StorEdge_Battery_Not_Communicating__MAX_50";
    public static final String KEY_StorEdge_Time_Of_Use_Section_Title__MAX_30 = "API_StorEdge_Time_Of_Use_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Time_Of_Use_Section_Body__MAX_120 = "API_StorEdge_Time_Of_Use_Section_Body__MAX_120";
    public static final String KEY_StorEdge_Default_Settings_Section_Title__MAX_30 = "API_StorEdge_Default_Settings_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Default_Settings_Section_Body__MAX_120 = "API_StorEdge_Default_Settings_Section_Body__MAX_120";
    public static final String KEY_StorEdge_Maximize_Self_Consumption__Section_Title__MAX_30 = "API_StorEdge_Maximize_Self_Consumption__Section_Title__MAX_30";
    public static final String KEY_StorEdge_Maximize_Self_Consumption__Section_Body__MAX_120 = "API_StorEdge_Maximize_Self_Consumption__Section_Body__MAX_120";
    public static final String KEY_StorEdge_Manual_control_Section_Title__MAX_30 = "API_StorEdge_Manual_Control_Information_Title__MAX_25";
    public static final String KEY_StorEdge_Manual_control_Section_Body__MAX_120 = "API_Manual_Control_Section_Body__MAX_120";
    public static final String KEY_StorEdge_Battery__Mode_Section_Title__MAX_30 = "API_StorEdge_Battery__Mode_Section_Title__MAX_30";
    public static final String KEY_StorEdge_Time_Of_Use_Settings_Page_Title__MAX_25 = "API_StorEdge_Time_Of_Use_Settings_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Peak_Hour_Settings_Page_Title__MAX_25 = "API_StorEdge_Peak_Hour_Settings_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Time_Of_Use_Settings_Instructions_Label__MAX_100 = "API_StorEdge_Time_Of_Use_Settings_Instructions_Label__MAX_100";
    public static final String KEY_StorEdge_Peak_Hour_Settings_Instructions_label__MAX_100 = "API_StorEdge_Peak_Hour_Settings_Instructions_Label__MAX_100";
    public static final String KEY_StorEdge_Peak_Hour_Settings_On_Days__MAX_20 = "API_StorEdge_Peak_Hour_Settings_On_Days__MAX_20";
    public static final String KEY_StorEdge_Peak_Hour_Settings_All_Days__MAX_20 = "API_StorEdge_Peak_Hour_Settings_All_Days__MAX_20";
    public static final String KEY_StorEdge_Peak_Hour_Settings_On_Months__MAX_20 = "API_StorEdge_Peak_Hour_Settings_On_Months__MAX_20";
    public static final String KEY_StorEdge_Peak_Hour_Settings_All_Months__MAX_20 = "API_StorEdge_Peak_Hour_Settings_All_Months__MAX_20";
    public static final String KEY_StorEdge_Peak_Hour_Settings__MAX_50 = "API_StorEdge_Peak_Hour_Settings__MAX_50";
    public static final String KEY_StorEdge_Peak_Hour_Settings_Repeat__MAX_30 = "API_StorEdge_Peak_Hour_Settings_Repeat__MAX_30";
    public static final String KEY_StorEdge_Delete_Peak_Hours_Dialog_Body__MAX_200 = "API_StorEdge_Delete_Peak_Hours_Dialog_Body__MAX_200";
    public static final String KEY_StorEdge_Delete_Peak_Hours_Dialog_Title__MAX_40 = "API_StorEdge_Delete_Peak_Hours_Dialog_Title__MAX_40";
    public static final String KEY_StorEdge_No_Peak_Hours_Range_Set__MAX_40 = "API_StorEdge_No_Peak_Hours_Range_Set__MAX_40";
    public static final String KEY_StorEdge_Set_Peak_Hours_Dialog_Body__MAX_200 = "API_StorEdge_Set_Peak_Hours_Dialog_Body__MAX_200";
    public static final String KEY_StorEdge_Set_Peak_Hours_Dialog_Title__MAX_40 = "API_StorEdge_Set_Peak_Hours_Dialog_Title__MAX_40";
    public static final String KEY_StorEdge_Reset_To_Previous_Setting__MAX_150 = "API_StorEdge_Reset_To_Previous_Setting__MAX_150";
    public static final String KEY_StorEdge_Revert_To_Installer_Settings_Dialog_Title__MAX_40 = "API_StorEdge_Revert_To_Installer_Settings_Dialog_Title__MAX_40";
    public static final String KEY_StorEdge_Revert_To_Installer_Settings_Dialog_Body__MAX_100 = "API_StorEdge_Revert_To_Installer_Settings_Dialog_Body__MAX_100";
    public static final String KEY_StorEdge_Revert_To_Installer_Settings__MAX_40 = "API_StorEdge_Revert_To_Installer_Settings__MAX_40";
    public static final String KEY_StorEdge_Unlimited__MAX_10 = "API_StorEdge_Unlimited__MAX_10";
    public static final String KEY_StorEdge_Reset_To_Previous_Setting_Weather_Guard__MAX_250 = "API_StorEdge_Reset_To_Previous_Setting_Weather_Guard__MAX_250";
    public static final String KEY_StorEdge_Weather_Guard_Dialog_Activation_Title__MAX_100 = "API_StorEdge_Weather_Guard_Dialog_Activation_Title__MAX_100";
    public static final String KEY_StorEdge_Weather_Guard_Dialog_Activation_Body__MAX_200 = "API_StorEdge_Weather_Guard_Dialog_Activation_Body__MAX_200";
    public static final String KEY_StorEdge_Weather_Guard_Disable_Dialog_Title__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_Disable_Event_Title__MAX_50";
    public static final String KEY_Unsaved_Changes_Dialog_Title__MAX_40 = "API_Unsaved_Changes_Dialog_Title__MAX_40";
    public static final String KEY_Unsaved_Changes_Dialog_Body__MAX_200 = "API_Unsaved_Changes_Dialog_Body__MAX_200";
    public static final String KEY_StorEdge_Weather_Guard_Cancel_Activation_Success_Message__MAX_100 = "API_StorEdge_Weather_Guard_Cancel_Activation_Success_Message__MAX_100";
    public static final String KEY_StorEdge_Weather_Guard_Cancel_Activation_Error_Message__MAX_100 = "API_StorEdge_Weather_Guard_Cancel_Activation_Error_Message__MAX_100";
    public static final String KEY_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70 = "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70";
    public static final String KEY_StorEdge_Time_Of_Use_Information_Title__MAX_30 = "API_StorEdge_Time_Of_Use_Information_Title__MAX_30";
    public static final String KEY_StorEdge_Time_Of_Use_Information_Body__MAX_25 = "API_StorEdge_Time_Of_Use_Information_Body__MAX_25";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_Page_Title__MAX_25 = "API_StorEdge_Time_Of_Use_Plans_Page_Title__MAX_25";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_How_To_Set_Title__MAX_70 = "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Title__MAX_70";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_How_To_Set_Body__MAX_300 = "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Body__MAX_300";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Title__MAX_70 = "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Title__MAX_70";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Body__MAX_300 = "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Body__MAX_300";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_Where_To_Find_Title__MAX_70 = "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Title__MAX_70";
    public static final String KEY_StorEdge_Time_Of_Use_Plans_Where_To_Find_Body__MAX_300 = "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Body__MAX_300";
    public static final String KEY_StorEdge_Maximize_Self_Consumption_Information_Title__MAX_30 = "API_StorEdge_Maximize_Self_Consumption_Information_Title__MAX_30";
    public static final String KEY_StorEdge_Maximize_Self_Consumption_Information_Body__MAX_25 = "API_StorEdge_Maximize_Self_Consumption_Information_Body__MAX_25";

    /**
     * The value has no StorEdge prefix. Whatever text is stored under "API_Save" appears here too.
     */
    public static final String KEY_StorEdge_Save__MAX_10 = "API_Save";

    public static final String KEY_StorEdge_Weather_Guard_Section_Body__MAX_200 = "API_StorEdge_Weather_Guard_Section_Body__MAX_200";
    public static final String KEY_StorEdge_Weather_Guard_Toggle_Title__MAX_30 = "API_StorEdge_Weather_Guard_Toggle_Title__MAX_30";
    public static final String KEY_StorEdge_Weather_Guard_Toggle_body__MAX_200 = "API_StorEdge_Weather_Guard_Toggle_Body__MAX_200";
    public static final String KEY_StorEdge_weather_guard_Mode__MAX_50 = "API_StorEdge_Weather_Guard_Status_On__MAX_50";


    public static final String KEY_StorEdge_weather_guard_dialog_turn_on_title__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_Turn_On_Title__MAX_50";
    public static final String KEY_StorEdge_weather_guard_dialog_turn_on_body__MAX_200 = "API_StorEdge_Weather_Guard_Dialog_Turn_On_body__MAX_500";

    public static final String KEY_StorEdge_weather_guard_dialog_turn_off_title__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_Turn_Off_Title__MAX_50";
    public static final String KEY_StorEdge_weather_guard_dialog_turn_off_body__MAX_200 = "API_StorEdge_Weather_Guard_Dialog_Turn_Off_Body__MAX_200";
    public static final String KEY_StorEdge_weather_guard_dialog_turn_off_button_yes__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_Turn_Off_Button_Yes__MAX_50";
    public static final String KEY_StorEdge_weather_guard_dialog_override_title__MAX_100 = "API_StorEdge_Weather_Guard_Dialog_Override_Title__MAX_100";
    public static final String KEY_StorEdge_weather_guard_dialog_override_body__MAX_500 = "API_StorEdge_Weather_Guard_Dialog_Override_Body__MAX_500";
    public static final String KEY_StorEdge_weather_guard_dialog_override_button_yes__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_Override_Button_Yes__MAX_50";

    public static final String KEY_StorEdge_weather_guard_disable_Activated__MAX_100 = "API_StorEdge_Weather_Guard_Event_Start_Time_Today__MAX_50";
    public static final String KEY_StorEdge_weather_guard_disable_Activated_Yesterday__MAX_100 = "API_StorEdge_Weather_Guard_Event_Start_Time_Yesterday__MAX_50";
    public static final String KEY_StorEdge_weather_guard_disable_Activated_day__MAX_100 = "API_StorEdge_Weather_Guard_Event_Start_Time_Days_Ago__MAX_50";
    public static final String KEY_StorEdge_weather_guard_disable_Button__MAX_50 = "API_StorEdge_Weather_Guard_Disable_Event_Button__MAX_40";
    public static final String KEY_StorEdge_weather_guard_disable_dialog_body__MAX_200 = "API_StorEdge_Weather_Guard_Dialog_Disable_Event_body__MAX_200";
    public static final String KEY_StorEdge_weather_guard_disable_dialog_turn_on_title__MAX_50 = "API_StorEdge_Weather_Guard_disable_Dialog_Turn_On_Title__MAX_50";
    public static final String KEY_StorEdge_weather_guard_disable_dialog_turn_on_body__MAX_200 = "API_StorEdge_Weather_Guard_disable_Dialog_Turn_On_body__MAX_500";

    public static final String KEY_StorEdge_weather_guard_dialog_new_title__MAX_50 = "API_StorEdge_Weather_Guard_Dialog_New_Title__MAX_50";
    public static final String KEY_StorEdge_weather_guard_dialog_new_body__MAX_500 = "API_StorEdge_Weather_Guard_Dialog_New_Body__MAX_500";
    public static final String KEY_StorEdge_weather_guard_dialog_new_button_enable__MAX_20 = "API_StorEdge_Weather_Guard_Dialog_Button_Enable__MAX_20";
    public static final String KEY_StorEdge_weather_guard_dialog_new_button_terms_of_use__MAX_50 = "API_StorEdge_weather_guard_dialog_new_button_terms_of_use__MAX_50";
    public static final String KEY_StorEdge_Weather_Guard_Dialog_New_Learn_More__MAX_20 = "API_StorEdge_Weather_Guard_Dialog_New_Learn_More__MAX_20";

    public static final String KEY_Tooltip_Map_Start_Scanning = "API_Tooltip_Map_Start_Scanning";
    public static final String KEY_Tooltip_Scan_Switch_Assignment = "API_Tooltip_Scan_Switch_Assignment";
    public static final String KEY_Tooltip_Dual_Optimizer_Switch_Selection = "API_Tooltip_Dual_Optimizer_Switch_Selection";
    public static final String KEY_Tooltip_Dont_Show_Again = "API_Tooltip_Dont_Show_Again";

    // E-car:
    public static final String KEY_Title_Cars__MAX_20 = "API_Title_Cars__Max_20";
    public static final String KEY_Title_Connected_Car__MAX_20 = "API_Title_Connected_Car__Max_20";
    public static final String KEY_Zigbee__Max_20 = "API_Zigbee__Max_20";
    public static final String KEY_Wifi__Max_20 = "API_Wifi__Max_20";


    public static final String KEY_StorEdge__MAX_30 = "API_StorEdge__MAX_30";
    public static final String KEY_StorEdge_Devices__MAX_30 = "API_StorEdge_Devices__MAX_30";
    public static final String KEY_StorEdge_Scenarios__MAX_30 = "API_StorEdge_Scenarios__MAX_30";
    public static final String KEY_StorEdge_Since__MAX_10 = "API_StorEdge_Since__MAX_10";
    public static final String KEY_StorEdge_Name__MAX_40 = "API_StorEdge_Name__MAX_10";
    public static final String KEY_StorEdge_Custom__MAX_10 = "API_StorEdge_Custom__MAX_10";

    public static final String KEY_StorEdge_Time_Of_Use_Edit_Settings__MAX_30 = "API_StorEdge_Time_Of_Use_Edit_Settings__MAX_30";

    public static final String KEY_Tab_SiteImage = "API_Tab_SiteImage";
    public static final String KEY_Tab_Configuration = "API_Tab_Configuration";
    public static final String KEY_Tab_Dashboard = "API_Tab_Dashboard";
    public static final String KEY_Tab_EvCharger = "API_Tab_EVCharger";
    /**
     * Static, so the shared instance and its translations last as long as the class stays loaded.
     */
    private static LocalizationManager instance;

    /**
     * Each Translation carries its own key, and getTranslationsMap reads that key rather than this
     * map's keys. The keys here therefore do not decide the lookup names callers see.
     */
    private Map<String, Translation> mCurrentTranslations = new HashMap<>();

    private String mCurrentLocale;
    private List<LocaleInfoResponse> mSupportedLocales = new ArrayList<>();

    private static final String TRANSLATIIONS = "translations";
    private static final String PREFS_NAME = "translations_prefs";

    /**
     * Method to get an instance object of the class.
     * @return LocalizationManager
     */
    public static synchronized LocalizationManager getInstance() {
        // The method is synchronized, so two threads calling at once cannot both see null here and
        // create two instances. Creation is lazy and happens on the first call. An object made
        // directly with new does not share translations with this instance.
        if (instance == null) {
            instance = new LocalizationManager();
        }
        return instance;
    }



    /**
     * Returns a new map from each translation's own key to its value, ignoring the keys under
     * which mCurrentTranslations stores them. The caller gets a fresh map on every call, so
     * changing it never alters the manager's state. For example, one stored Translation with key
     * "API_Undo" and value "Undo" gives {"API_Undo"="Undo"}, whatever key it was stored under.
     */
    public Map<String, String> getTranslationsMap() {
        Map<String, String> map;

        // A null field yields an empty map instead of a NullPointerException, so callers can
        // always iterate the result. The field starts as an empty HashMap, so an empty result also
        // comes back before any translations are set.
        if (mCurrentTranslations == null){
            return new HashMap<>();
        }

        // Streams and Collectors need API 24 (VERSION_CODES.N) on Android, so older devices take
        // the loop below. Both paths must build the same key-to-value map, so a change to one
        // belongs in the other as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later Collectors.toMap builds the result. It throws
            // IllegalStateException when two translations share a key, and NullPointerException
            // when any value is null. So on this path every translation must carry a unique key
            // and a non-null value, or the whole call fails.
            map = mCurrentTranslations.values().stream().collect(Collectors.toMap(Translation::getKey, Translation::getValue));
        } else{

            map = new HashMap<>();

            // On older versions this loop keeps the last translation seen for a repeated key and
            // stores null values as they are. HashMap iteration order is unspecified, so which
            // duplicate wins is not fixed. The two branches give the same result only for unique
            // keys and non-null values.
            for (Translation translation: mCurrentTranslations.values()) {
                map.put(translation.getKey(), translation.getValue());
            }
        }

        return map;
    }

}
