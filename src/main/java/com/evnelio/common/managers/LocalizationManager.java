package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.TaskFinishedInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds the string keys used to look up localized text. The string value is what gets looked up,
 * not the field name, so a field can be renamed freely, but changing a value changes which entry
 * is found. Each final field here is a compile-time constant, so Java copies its value into every
 * class that reads it. After editing a value, recompile the classes that use it or they keep the
 * old string.
 */
public class LocalizationManager {

    /**
     * This field has no KEY_ prefix and its value is exactly its own name. Both naming styles
     * occur in this class, so the prefix does not tell whether a field is a lookup key.
     */
    public static final String API_Activator_Support_Options_Title__MAX_40 = "API_Activator_Support_Options_Title__MAX_40";

    /**
     * -- ------------------------------------------------------------
     * -- ------------------------------------------------------------
     * -- ALERTS LIST
     * --
     * -- ------------------------------------------------------------
     * ---------------------------------------------------------------
     */
    public static final String KEY_ALERTS_LOG_TITLE = "API_ALERTS_LOG_TITLE";

    /**
     * Most keys follow one pattern: the value is the field name with KEY_ replaced by API_.
     * Several fields further down break this pattern, so never derive a value from a field name.
     */
    public static final String KEY_ALERTS_TOTAL_ALERTS = "API_ALERTS_TOTAL_ALERTS";
    public static final String KEY_ALERTS_NO_ALERTS = "API_ALERTS_NO_ALERTS";
    public static final String KEY_ALERTS_NO_ALERTS_FILTERED = "API_ALERTS_NO_ALERTS_FILTERED";
    public static final String KEY_ALERTS_HEADER_TOTAL = "API_ALERTS_HEADER_TOTAL";
    public static final String KEY_ALERTS_HEADER_TOTAL_SEARCH = "API_ALERTS_HEADER_TOTAL_SEARCH";

    public static final String KEY_ALERTS_MARKED_AS_RESOLVED = "API_ALERTS_MARKED_AS_RESOLVED";
    public static final String KEY_ALERTS_MARKED_AS_OPEN = "API_ALERTS_MARKED_AS_OPEN";

    public static final String KEY_ALERTS_OPTIONS_RESOLVE = "API_ALERTS_OPTIONS_RESOLVE";
    public static final String KEY_ALERTS_OPTIONS_REOPEN = "API_ALERTS_OPTIONS_REOPEN";
    public static final String KEY_ALERTS_OPTIONS_MARK_AS_READ = "API_ALERTS_OPTIONS_MARK_AS_READ";
    public static final String KEY_ALERTS_OPTIONS_MARK_AS_UNREAD = "API_ALERTS_OPTIONS_MARK_AS_UNREAD";
    public static final String KEY_ALERTS_OPTIONS_ALERT_LOG = "API_ALERTS_OPTIONS_ALERT_LOG";

    public static final String KEY_ALERTS_SEARCH_BY_SN = "API_ALERTS_SEARCH_BY_SN";

    public static final String KEY_ALERTS_FILTER_TITLE = "API_ALERTS_FILTER_TITLE";
    public static final String KEY_ALERTS_FILTER_STATUS = "API_ALERTS_FILTER_STATUS";
    public static final String KEY_ALERTS_FILTER_STATUS_OPEN = "API_ALERTS_FILTER_STATUS_OPEN";
    public static final String KEY_ALERTS_FILTER_STATUS_RESOLVED = "API_ALERTS_FILTER_STATUS_RESOLVED";
    public static final String KEY_ALERTS_FILTER_READ_STATUS = "API_ALERTS_FILTER_READ_STATUS";
    public static final String KEY_ALERTS_FILTER_READ_STATUS_READ = "API_ALERTS_FILTER_READ_STATUS_READ";
    public static final String KEY_ALERTS_FILTER_READ_STATUS_UNREAD = "API_ALERTS_FILTER_READ_STATUS_UNREAD";
    public static final String KEY_ALERTS_FILTER_SEVERITY = "API_ALERTS_FILTER_SEVERITY";

    public static final String KEY_ALERTS_SORT_BY = "API_ALERTS_SORT_BY";
    public static final String KEY_ALERTS_SORT_TITLE = "API_ALERTS_SORT_TITLE";
    public static final String KEY_ALERTS_SORT_STATUS = "API_ALERTS_SORT_STATUS";
    public static final String KEY_ALERTS_SORT_COMPONENT = "API_ALERTS_SORT_COMPONENT";
    public static final String KEY_ALERTS_SORT_DESCRIPTION = "API_ALERTS_SORT_DESCRIPTION";
    public static final String KEY_ALERTS_SORT_SEVERITY = "API_ALERTS_SORT_SEVERITY";
    public static final String KEY_ALERTS_SORT_FIRST_OPEN_TIME = "API_ALERTS_SORT_FIRST_OPEN_TIME";
    public static final String KEY_ALERTS_SORT_LAST_TRIGGERED_TIME = "API_ALERTS_SORT_LAST_TRIGGERED_TIME";
    public static final String KEY_ALERTS_SORT_ORDER = "API_ALERTS_SORT_ORDER";
    public static final String KEY_ALERTS_SORT_ASCENDING = "API_ALERTS_SORT_ASCENDING";
    public static final String KEY_ALERTS_SORT_DESCENDING = "API_ALERTS_SORT_DESCENDING";

    public static final String KEY_ALERTS_SEVERITY_NO_DATA = "API_ALERTS_SEVERITY_NO_DATA";
    public static final String KEY_ALERTS_SEVERITY_LOW = "API_ALERTS_SEVERITY_LOW";
    public static final String KEY_ALERTS_SEVERITY_MEDIUM = "API_ALERTS_SEVERITY_MEDIUM";
    public static final String KEY_ALERTS_SEVERITY_HIGH = "API_ALERTS_SEVERITY_HIGH";

    public static final String KEY_ALERTS_REPORTER_TYPE_ALL = "API_ALERTS_REPORTER_TYPE_ALL";
    public static final String KEY_ALERTS_REPORTER_TYPE_STRING = "API_ALERTS_REPORTER_TYPE_STRING";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER = "API_ALERTS_REPORTER_TYPE_INVERTER";
    public static final String KEY_ALERTS_REPORTER_TYPE_POWER_BOX = "API_ALERTS_REPORTER_TYPE_POWER_BOX";
    public static final String KEY_ALERTS_REPORTER_TYPE_SMI = "API_ALERTS_REPORTER_TYPE_SMI";
    public static final String KEY_ALERTS_REPORTER_TYPE_BATTERY = "API_ALERTS_REPORTER_TYPE_BATTERY";
    public static final String KEY_ALERTS_REPORTER_TYPE_METER = "API_ALERTS_REPORTER_TYPE_METER";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3PHASE = "API_ALERTS_REPORTER_TYPE_INVERTER_3PHASE";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3RDPARTY = "API_ALERTS_REPORTER_TYPE_INVERTER_3RDPARTY";
    public static final String KEY_ALERTS_REPORTER_TYPE_INVERTER_3PHASE_3RDPARTY = "API_ALERTS_REPORTER_TYPE_INVERTER_3PHASE_3RDPARTY";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_DSP = "API_ALERTS_REPORTER_TYPE_COMBI_DSP";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_CABINET = "API_ALERTS_REPORTER_TYPE_COMBI_CABINET";
    public static final String KEY_ALERTS_REPORTER_TYPE_COMBI_STRING = "API_ALERTS_REPORTER_TYPE_COMBI_STRING";


    public static final String KEY_ALERTS_RESOLVED_TEXT = "API_ALERTS_RESOLVED_TEXT";


    /**
     * -- -------------------------------------------------------------
     * -- ------------------------------------------------------------
     * -- ACTIVATOR
     * --
     * -- ------------------------------------------------------------
     * ---------------------------------------------------------------
     */

    // Activation Complete Screen
    public static final String KEY_Activator_Activation_Complete = "API_Activator_Activation_Complete";
    public static final String KEY_Activator_Activate_Another_Inverter_Text = "API_Activator_Activate_Another_Inverter_Text";
    public static final String KEY_Activator_Activate_Another_Inverter_Button = "API_Activator_Activate_Another_Inverter_Button";

    // acticating wait screen keys
    public static final String KEY_Activator_Activating_Inverter = "API_Activator_Activating_Inverter";
    public static final String KEY_Activator_Activating_Waiting_Text = "API_Activator_Activating_Waiting_Text";

    // re-activate popup
    public static final String KEY_Activator_Activate_Another_Device_Dialog_Title__MAX_40 = "API_Activator_Activate_Another_Device_Dialog_Title__MAX_40";
    /**
     * Suffixes such as __MAX_500 are part of the key string itself. Keep them exactly as written
     * when copying or renaming, or the key will no longer match.
     */
    public static final String KEY_Activator_Activate_Another_Device_Dialog_Text__MAX_500 = "API_Activator_Activate_Another_Device_Dialog_Text__MAX_500";

    // keys for logical controllers
    public static final String KEY_Activator_Controller = "API_Activator_Controller";
    public static final String KEY_Activator_Controller_BACKUPPANEL = "API_Activator_Controller_BACKUPPANEL";
    public static final String KEY_Activator_Controller_BATTERY = "API_Activator_Controller_BATTERY";
    public static final String KEY_Activator_Controller_BATTERY_KSTAR_OEM_BMS = "API_Activator_Controller_BATTERY_KSTAR_OEM_BMS";
    public static final String KEY_Activator_Controller_CAN_P_CB = "API_Activator_Controller_CAN_P_CB";
    public static final String KEY_Activator_Controller_BOOSTER = "API_Activator_Controller_BOOSTER";

    public static final String KEY_Activator_BUI_Version = "API_Activator_BUI_Version";
    public static final String KEY_Activator_BOOSTER_Version = "API_Activator_BOOSTER_Version";

    // keys for background sync notification
    public static final String KEY_Activator_Background_Sync_Notification_Channel_Id = "API_Activator_Background_Sync_Notification_Channel_Id";
    public static final String KEY_Activator_Background_Sync_Notification_Sync_Text = "API_Activator_Background_Sync_Notification_Sync_Text";
    public static final String KEY_Activator_Background_Sync_Notification_Updating_Text = "API_Activator_Background_Sync_Notification_Updating_Text";
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Off = "API_Activator_Background_Sync_Settings_Mode_Off";
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Wifi = "API_Activator_Background_Sync_Settings_Mode_Wifi";
    public static final String KEY_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular = "API_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular";

    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text1__MAX_150 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text1__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text2__MAX_150 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text2__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Abort_Button__MAX_20 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Abort_Button__MAX_20";
    public static final String KEY_Activator_CentralCommissioning_Recovery_Process_Dialog_Continue_Button__MAX_20 = "API_Activator_CentralCommissioning_Recovery_Process_Dialog_Continue_Button__MAX_20";

    public static final String KEY_Activator_Back_Url_Mode_No_Fw_Upgrade_Required = "API_Activator_Back_Url_Mode_No_Fw_Upgrade_Required";

    // Check for updates
    public static final String KEY_Activator_Check_For_Updates_Menu___MAX_30 = "API_Activator_Check_For_Updates_Menu___MAX_30";
    public static final String KEY_Activator_Check_For_Updates_Title__MAX_45 = "API_Activator_Check_For_Updates_Title__MAX_45";
    public static final String KEY_Activator_Check_For_Updates_Dialog_Up_To_Date_Title___MAX_60 = "API_Activator_Check_For_Updates_Dialog_Up_To_Date_Title___MAX_60";
    public static final String KEY_Activator_Check_For_Updates_Dialog_Up_To_Date_Body___MAX_130 = "API_Activator_Check_For_Updates_Dialog_Up_To_Date_Body___MAX_130";

    // Collecting Logs Bar
    public static final String KEY_Activator_Collecting_Logs_Bar__MAX_40 = "API_Activator_Collecting_Logs_Bar__MAX_40";
    // Step Screen
    public static final String KEY_Activator_Collect_Data_Screen_Title__MAX_40 = "API_Activator_Collect_Data_Screen_Title__MAX_40";
    /**
     * These About keys sit under the Activator heading. The section headings are only comments, so
     * moving a field between sections has no effect on lookup.
     */
    public static final String KEY_About_Privacy_Link = "API_About_Privacy_Link";
    public static final String KEY_About_Terms_Link = "API_About_Terms_Link";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device = "API_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway = "API_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway";
    public static final String KEY_Activator_Back_Url_Mode_FW_Up_To_Date = "API_Activator_Back_Url_Mode_FW_Up_To_Date";
    public static final String KEY_Activator_Back_Url_Skip_Update = "API_Activator_Back_Url_Skip_Update";
    // keys for failed connectivity dialog
    public static final String KEY_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Text__MAX_300 = "API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Text__MAX_300";
    public static final String KEY_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Title__MAX_90 = "API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Title__MAX_90";
    // CentralCommissioning
    public static final String KEY_Activator_CentralCommissioning_Introduction_Title__MAX_45 = "API_Activator_CentralCommissioning_Introduction_Title__MAX_45";
    public static final String KEY_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180 = "API_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180";
    public static final String KEY_Activator_CentralCommissioning_Introduction_First_Label__MAX_180 = "API_Activator_CentralCommissioning_Introduction_First_Label__MAX_180";
    public static final String KEY_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180 = "API_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180";
    public static final String KEY_Activator_CentralCommissioning_Banner_Title__MAX_70 = "API_Activator_CentralCommissioning_Banner_Title__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Dialog_Title__MAX_30 = "API_Activator_CentralCommissioning_Dialog_Title__MAX_30";
    public static final String KEY_Activator_CentralCommissioning_Banner_Additional_Information__MAX_45 = "API_Activator_CentralCommissioning_Banner_Additional_Information__MAX_45";
    public static final String KEY_Activator_CentralCommissioning_Continue_With__MAX_90 = "API_Activator_CentralCommissioning_Continue_With__MAX_90";
    public static final String KEY_Activator_CentralCommissioning_Failed__MAX_70 = "API_Activator_CentralCommissioning_Failed__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Succeeded__MAX_70 = "API_Activator_CentralCommissioning_Succeeded__MAX_70";
    public static final String KEY_Activator_CentralCommissioning_Unknown_Follower_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Unknown_Follower_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Already_Succeeded_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Already_Succeeded_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_Title__MAX_80 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_Title__MAX_80";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_First_Topic__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_First_Topic__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Upgrade_Please_Verify_Second_Topic__MAX_150 = "API_Activator_CentralCommissioning_Upgrade_Please_Verify_Second_Topic__MAX_150";
    public static final String KEY_Activator_CentralCommissioning_Follower_Connection_Issue_Skip_Text__MAX_200 = "API_Activator_CentralCommissioning_Follower_Connection_Issue_Skip_Text__MAX_200";
    public static final String KEY_Activator_CentralCommissioning_Continue_With_Only__MAX_90 = "API_Activator_CentralCommissioning_Continue_With_Only__MAX_90";
    public static final String KEY_Activator_CentralCommissioning_Completed__MAX_40 = "API_Activator_CentralCommissioning_Completed__MAX_40";
    public static final String KEY_Activator_CentralCommissioning_Summary_Title__MAX_130 = "API_Activator_CentralCommissioning_Summary_Title__MAX_130";
    public static final String KEY_Activator_CentralCommissioning_Summary_Scan_Completed__MAX_120 = "API_Activator_CentralCommissioning_Summary_Scan_Completed__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Upload_Succeeded__MAX_120 = "API_Activator_CentralCommissioning_Summary_Upload_Succeeded__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Upload_Failed__MAX_120 = "API_Activator_CentralCommissioning_Summary_Upload_Failed__MAX_120";
    public static final String KEY_Activator_CentralCommissioning_Summary_Go_To_Next_Follower__MAX_140 = "API_Activator_CentralCommissioning_Summary_Go_To_Next_Follower__MAX_140";
    public static final String KEY_Activator_CentralCommissioning_Summary_Go_To_Leader_Follower__MAX_140 = "API_Activator_CentralCommissioning_Summary_Go_To_Leader_Follower__MAX_140";
    public static final String KEY_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30 = "API_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30";
    public static final String KEY_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150 = "API_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Title = "API_Activator_Central_Upgrade_Receiving_Files_Title";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_First_Label = "API_Activator_Central_Upgrade_Receiving_Files_First_Label";
    public static final String KEY_Activator_Central_Upgrade_Receiving_Files_Second_Label = "API_Activator_Central_Upgrade_Receiving_Files_Second_Label";

    // black listed
    public static final String KEY_Activator_BlackListed_Missing_Replacement_Update_Firmware__MAX_55 = "API_Activator_BlackListed_Missing_Replacement_Update_Firmware__MAX_55";
    /**
     * The name has three underscores before MAX_300 but the value has two. Lookups use the value,
     * so editing the name to match changes nothing, while editing the value to match the name
     * would change the key.
     */
    public static final String KEY_Activator_BlackListed_Missing_Replacement___MAX_300 = "API_Activator_BlackListed_Missing_Replacement__MAX_300";
    public static final String KEY_Activator_BlackListed_Upgrade_Failure_Title__MAX_90 = "API_Activator_BlackListed_Upgrade_Failure_Title__MAX_90";
    public static final String KEY_Activator_BlackListed_Upgrade_Failure__MAX_300 = "API_Activator_BlackListed_Upgrade_Failure__MAX_300";
    public static final String KEY_Activator_BlackListed_Upgrade_Missing_Title__MAX_90 = "API_Activator_BlackListed_Upgrade_Missing_Title__MAX_90";
    public static final String KEY_Activator_BlackListed_Do_Not_Disconnect__MAX_100 = "API_Activator_BlackListed_Do_Not_Disconnect__MAX_100";
    // rest
    public static final String KEY_Activator_Communication_Issues_Banner__MAX_40 = "API_Activator_Communication_Issues_Banner__MAX_40";
    // available updates screen keys
    public static final String KEY_Activator_Available_Updates_Screen_New_Firmware_Available = "API_Activator_Available_Updates_Screen_New_Firmware_Available";
    public static final String KEY_Activator_Available_Updates_Screen_New_Firmware_Detected = "API_Activator_Available_Updates_Screen_New_Firmware_Detected";
    public static final String KEY_Activator_Available_Updates_Screen_Update_Button = "API_Activator_Available_Updates_Screen_Update_Button";
    public static final String KEY_Activator_Available_Updates_Screen_Skip_Button = "API_Activator_Available_Updates_Screen_Skip_Button";


    public static final String KEY_Activator_Connection_Established = "API_Activator_Connection_Established";

    public static final String KEY_Activator_Connecting_Wifi_Router = "API_Activator_Connecting_Wifi_Router";
    public static final String KEY_Activator_Connecting_Wifi_Router_Connection_Established_Call_To_Action = "API_Activator_Connecting_Wifi_Router_Connection_Established_Call_To_Action";
    public static final String KEY_Activator_Connecting_Wifi_Router_Connection_Established_Indication = "API_Activator_Connecting_Wifi_Router_Connection_Established_Indication";
    public static final String KEY_Activator_Connecting_Wifi_Router_Light_Flickering_Explanation = "API_Activator_Connecting_Wifi_Router_Light_Flickering_Explanation";
    public static final String KEY_Activator_Connecting_Wifi_Router_Light_Flickering_Time_Estimate = "API_Activator_Connecting_Wifi_Router_Light_Flickering_Time_Estimate";
    public static final String KEY_Activator_Continue = "API_Activator_Continue";
    public static final String KEY_Activator_Continue_Commissioning = "API_Activator_Continue_Commissioning";


    /**
     * -- -------------------------------------------------------------
     * -- ------------------------------------------------------------
     * -- ABOUT
     * --
     * -- ------------------------------------------------------------
     * ---------------------------------------------------------------
     */
    public static final String KEY_About = "API_About";


    /**
     * Unlike the other fields, this one is not final. Its value is read at run time rather than
     * copied into callers, and any assignment to it changes the key for every later reader.
     */
    public static String API_Energy_Consumption_Today = "API_Energy_Consumption_Today";


    /**
     * The value is in mixed case and the prefix is API_About, while the name is upper case with
     * KEY_API_ABOUT. The value is what is looked up, so keep its exact case and spelling when
     * editing.
     */
    public static final String KEY_API_ABOUT_POWERED_BY = "API_About_Powered_By";
    public static final String KEY_API_ABOUT_VIEBROCKHAUS = "API_About_Viebrockhaus";


    public static final String KEY_API_SUPPORT = "API_Support";

    /**
     * Here the value keeps the upper-case TWITTER part of the name but drops the KEY_ prefix. The
     * API_ in the name is not doubled in the value.
     */
    public static final String KEY_API_TWITTER_TOTAL_ENERGY = "API_TWITTER_TOTAL_ENERGY";

    public static final String KEY_API_FACEBOOK_TOTAL_ENERGY = "API_FACEBOOK_TOTAL_ENERGY";
    public static final String KEY_API_FACEBOOK_DAY_ENERGY = "API_FACEBOOK_DAY_ENERGY";


    /**
     * This key has no KEY_ prefix and its value equals its name, like the field at the top of the
     * class.
     */
    public static final String API_LAYOUT_GROUP_MODULES = "API_LAYOUT_GROUP_MODULES";

    /**
     * The name ends in Portia_Rma_Text, but the value ends in Portia_Rma__MAX_300. A key built
     * from this field's name would not match the stored string, so always use the value.
     */
    public static final String API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma_Text = "API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma__MAX_300";

    /**
     * Every value is its field name with the leading "KEY_" replaced by "API_", including any
     * "__MAX_" suffix. Keep that mapping when adding or renaming a key, because callers receive
     * only the value, never the field name.
     */
    public static final String KEY_Activator_Device_Not_Activated_Screen_Enter_Device_Details_Button__MAX_45 = "API_Activator_Device_Not_Activated_Screen_Enter_Device_Details_Button__MAX_45";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text1 = "API_Activator_Device_Not_Activated_Screen_Text1";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text2 = "API_Activator_Device_Not_Activated_Screen_Text2";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Text3 = "API_Activator_Device_Not_Activated_Screen_Text3";
    public static final String KEY_Activator_Device_Not_Activated_Screen_Title = "API_Activator_Device_Not_Activated_Screen_Title";
    /**
     * These Dsp1/Dsp2 version keys differ in case and wording from the DSP1/DSP2 controller keys
     * further down. Java string comparison is case-sensitive, so they never match each other.
     */
    public static final String KEY_Activator_Dsp1_Version = "API_Activator_Dsp1_Version";
    public static final String KEY_Activator_Dsp2_Version = "API_Activator_Dsp2_Version";

    /**
     * The EVSE, EVSA and DCDC version keys sit outside the alphabetical run. Field order has no
     * effect at runtime, so placement is free, but every value must stay unique within the class.
     */
    public static final String KEY_Activator_EVSE_Version = "API_Activator_EVSE_Version";
    public static final String KEY_Activator_EVSA_Version = "API_Activator_EVSA_Version";
    public static final String KEY_Activator_DCDC_Version = "API_Activator_DCDC_Version";
    /**
     * Text1 and Text2 banner keys both carry "__MAX_45". The suffix is shared by choice, not
     * derived, so each key's suffix must be copied exactly when a sibling is added.
     */
    public static final String KEY_Activator_DcCommissioning_Banner_Text1__MAX_45 = "API_Activator_DcCommissioning_Banner_Text1__MAX_45";
    public static final String KEY_Activator_DcCommissioning_Banner_Text2__MAX_45 = "API_Activator_DcCommissioning_Banner_Text2__MAX_45";
    public static final String KEY_Activator_Disconnect_From_Inverter = "API_Activator_Disconnect_From_Inverter";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Body = "API_Activator_Download_Grid_Files_Dialog_Body";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device = "API_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Failure_Try_Again = "API_Activator_Download_Grid_Files_Dialog_Failure_Try_Again";
    public static final String KEY_Activator_Download_Grid_Files_Dialog_Title = "API_Activator_Download_Grid_Files_Dialog_Title";
    public static final String KEY_Activator_Drawer_Sync_Firmware = "API_Activator_Drawer_Sync_Firmware";
    /**
     * The number after "__MAX_" is part of the key string itself. Changing "Text__MAX_300" to
     * "Text__MAX_250" gives a different key, not the same key with a new bound, so the field and
     * its value must change together.
     */
    public static final String KEY_Activator_Enter_2D_Details_Screen_Text__MAX_300 = "API_Activator_Enter_2D_Details_Screen_Text__MAX_300";
    public static final String KEY_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35 = "API_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35";
    public static final String KEY_Activator_Enter_Details_Screen_Activation__MAX_100 = "API_Activator_Enter_Details_Screen_Activation__MAX_100";
    public static final String KEY_Activator_Enter_Details_Screen_Fetch_From_Server_Button = "API_Activator_Enter_Details_Screen_Fetch_From_Server_Button";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Activation__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_Activation__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100 = "API_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_SSID__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_SSID__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Invalid_WiFi_Password__MAX_40 = "API_Activator_Enter_Details_Screen_Invalid_WiFi_Password__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Part_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Part_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Re_Entering_SubTitle__MAX_200 = "API_Activator_Enter_Details_Screen_Re_Entering_SubTitle__MAX_200";
    public static final String KEY_Activator_Enter_Details_Screen_Serial_Number__MAX_40 = "API_Activator_Enter_Details_Screen_Serial_Number__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_SubTitle__MAX_200 = "API_Activator_Enter_Details_Screen_SubTitle__MAX_200";
    public static final String KEY_Activator_Enter_Details_Screen_Title__MAX_45 = "API_Activator_Enter_Details_Screen_Title__MAX_45";
    public static final String KEY_Activator_Enter_Details_Screen_Wifi_Password__MAX_40 = "API_Activator_Enter_Details_Screen_Wifi_Password__MAX_40";
    public static final String KEY_Activator_Enter_Details_Screen_Wifi_SSID__MAX_40 = "API_Activator_Enter_Details_Screen_Wifi_SSID__MAX_40";
    public static final String KEY_Activator_Enter_Details_Serial_Number__MAX_30 = "API_Activator_Enter_Details_Serial_Number__MAX_30";
    public static final String KEY_Activator_Exit_Commissioning = "API_Activator_Exit_Commissioning";
    public static final String KEY_Activator_FOUR_BOX_Version = "API_Activator_FOUR_BOX_Version";
    public static final String KEY_Activator_Failure_Activation_Incomplete = "API_Activator_Failure_Activation_Incomplete";
    public static final String KEY_Activator_Failure_Connection_Error = "API_Activator_Failure_Connection_Error";
    public static final String KEY_Activator_Failure_FW_Update_Failed = "API_Activator_Failure_FW_Update_Failed";
    public static final String KEY_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text = "API_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text";
    public static final String KEY_Activator_Failure_Instructions_1 = "API_Activator_Failure_Instructions_1";
    public static final String KEY_Activator_Failure_Instructions_2 = "API_Activator_Failure_Instructions_2";
    public static final String KEY_Activator_Failure_Instructions_3 = "API_Activator_Failure_Instructions_3";
    public static final String KEY_Activator_Failure_Instructions_4 = "API_Activator_Failure_Instructions_4";
    public static final String KEY_Activator_Failure_Instructions_Title = "API_Activator_Failure_Instructions_Title";
    public static final String KEY_Activator_Failure_Network_Lost = "API_Activator_Failure_Network_Lost";
    public static final String KEY_Activator_Failure_Network_Lost_Icon_Descriptive_Text = "API_Activator_Failure_Network_Lost_Icon_Descriptive_Text";
    public static final String KEY_Activator_Failure_Network_Not_Found = "API_Activator_Failure_Network_Not_Found";
    public static final String KEY_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text = "API_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text";
    public static final String KEY_Activator_Failure_Please_Reset_Inverter = "API_Activator_Failure_Please_Reset_Inverter";
    public static final String KEY_Activator_Failure_Reconnect = "API_Activator_Failure_Reconnect";
    public static final String KEY_Activator_Failure_Try_Again = "API_Activator_Failure_Try_Again";
    public static final String KEY_Activator_Fetching_FW_Failure_Title = "API_Activator_Fetching_FW_Failure_Title";
    public static final String KEY_Activator_Fetching_FW_Sync = "API_Activator_Fetching_FW_Sync";
    public static final String KEY_Activator_Fetching_FW_Time_Estimate = "API_Activator_Fetching_FW_Time_Estimate";
    public static final String KEY_Activator_Fetching_FW_Updating_Firmware_Versions = "API_Activator_Fetching_FW_Updating_Firmware_Versions";
    public static final String KEY_Activator_Fetching_FW_Verify_Connected_To_Internet = "API_Activator_Fetching_FW_Verify_Connected_To_Internet";
    public static final String KEY_Activator_Firmware = "API_Activator_Firmware";
    public static final String KEY_Activator_Firmware_Package = "API_Activator_Firmware_Package";
    public static final String KEY_Activator_Force_Update_Error_Insufficient_Space = "API_Activator_Force_Update_Error_Insufficient_Space";
    public static final String KEY_Activator_Force_Update_Error_Try_Again_Contact_Support = "API_Activator_Force_Update_Error_Try_Again_Contact_Support";
    public static final String KEY_Activator_Force_Update_Error_While_Updating = "API_Activator_Force_Update_Error_While_Updating";
    public static final String KEY_Activator_Force_Update_Out_Of_Date = "API_Activator_Force_Update_Out_Of_Date";
    public static final String KEY_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120 = "API_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120";
    public static final String KEY_Activator_Force_Update_Require_Internet_Message = "API_Activator_Force_Update_Require_Internet_Message";
    public static final String KEY_Activator_Force_Update_Update_Version = "API_Activator_Force_Update_Update_Version";
    public static final String KEY_Activator_Force_Update_Verify_Connected_To_Internet = "API_Activator_Force_Update_Verify_Connected_To_Internet";
    public static final String KEY_Activator_Gateway = "API_Activator_Gateway";
    public static final String KEY_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1 = "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1";
    public static final String KEY_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2 = "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2";
    public static final String KEY_Activator_Gateway_Back_To_Commissioning = "API_Activator_Gateway_Back_To_Commissioning";
    public static final String KEY_Activator_Gateway_Back_To_Commissioning_Dialog_Body = "API_Activator_Gateway_Back_To_Commissioning_Dialog_Body";
    public static final String KEY_Activator_Gateway_Back_To_Dashboard = "API_Activator_Gateway_Back_To_Dashboard";
    public static final String KEY_Activator_Gateway_Back_To_Dashboard_Dialog_Body = "API_Activator_Gateway_Back_To_Dashboard_Dialog_Body";
    public static final String KEY_Activator_Gateway_Conclude_Scanning_Dialog_Body = "API_Activator_Gateway_Conclude_Scanning_Dialog_Body";
    /**
     * The Gateway keys mix suffixes of 30, 35 and 40 for similar elements. Each value keeps its
     * own suffix, and none is inferred from its neighbours.
     */
    public static final String KEY_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40 = "API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Invalid_Password__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Invalid_Password__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Invalid_SSID__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Invalid_SSID__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Network_Ssid__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Network_Ssid__MAX_35";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Title__MAX_40 = "API_Activator_Gateway_Enter_Credentials_Title__MAX_40";
    public static final String KEY_Activator_Gateway_Enter_Credentials_Wifi_Password__MAX_35 = "API_Activator_Gateway_Enter_Credentials_Wifi_Password__MAX_35";
    public static final String KEY_Activator_Gateway_Entered_Manually_Title__MAX_40 = "API_Activator_Gateway_Entered_Manually_Title__MAX_40";
    public static final String KEY_Activator_Gateway_How_To_Connect_Text_1 = "API_Activator_Gateway_How_To_Connect_Text_1";
    public static final String KEY_Activator_Gateway_How_To_Connect_Text_2 = "API_Activator_Gateway_How_To_Connect_Text_2";
    public static final String KEY_Activator_Gateway_How_To_Connect__MAX_40 = "API_Activator_Gateway_How_To_Connect__MAX_40";
    public static final String KEY_Activator_Gateway_Scan_Again__MAX_30 = "API_Activator_Gateway_Scan_Again__MAX_30";
    public static final String KEY_Activator_Gateway_Scan_Text = "API_Activator_Gateway_Scan_Text";
    public static final String KEY_Activator_Gateway_Scan_Title__MAX_40 = "API_Activator_Gateway_Scan_Title__MAX_40";
    public static final String KEY_Activator_Gateway_Scanned_Back_Dialog_Body = "API_Activator_Gateway_Scanned_Back_Dialog_Body";
    public static final String KEY_Activator_Gateway_Scanned__MAX_40 = "API_Activator_Gateway_Scanned__MAX_40";
    public static final String KEY_Activator_Go_To_Settings_And_Enable_Permissions = "API_Activator_Go_To_Settings_And_Enable_Permissions";
    /**
     * Group keys end in the upper-case group name. BATTERY and SE_BATTERY, and EV_CHARGER and
     * EV_CHARGER_STANDALONE, are four distinct keys even though one name contains the other.
     */
    public static final String KEY_Activator_Group_ACCESSORIES = "API_Activator_Group_ACCESSORIES";
    public static final String KEY_Activator_Group_BACKUP_INTERFACE = "API_Activator_Group_BACKUP_INTERFACE";
    public static final String KEY_Activator_Group_BATTERY = "API_Activator_Group_BATTERY";
    public static final String KEY_Activator_Group_EV_CHARGER = "API_Activator_Group_EV_CHARGER";
    public static final String KEY_Activator_Group_EV_CHARGER_STANDALONE = "API_Activator_Group_EV_CHARGER_STANDALONE";
    public static final String KEY_Activator_Group_GENERAL = "API_Activator_Group_GENERAL";
    public static final String KEY_Activator_Group_INVERTER = "API_Activator_Group_INVERTER";
    public static final String KEY_Activator_Group_METER = "API_Activator_Group_METER";
    public static final String KEY_Activator_Group_SE_BATTERY = "API_Activator_Group_SE_BATTERY";
    public static final String KEY_Activator_Device_Is_Ready__MAX_40 = "API_Activator_Device_Is_Ready__MAX_40";
    public static final String KEY_Activator_Cpu_Version = "API_Activator_Cpu_Version";

    // Controller Strings
    public static final String KEY_Activator_Controller_SMART_AC_RELAY = "API_Activator_Controller_SMART_AC_RELAY";
    /**
     * Controller keys keep the controller name in upper case with its underscores, e.g.
     * "SE_BATTERY_DCDC". The value repeats that name exactly after "API_Activator_Controller_".
     */
    public static final String KEY_Activator_Controller_SE_BATTERY_DCDC = "API_Activator_Controller_SE_BATTERY_DCDC";
    public static final String KEY_Activator_Controller_SE_BATTERY_BMS = "API_Activator_Controller_SE_BATTERY_BMS";
    public static final String KEY_Activator_Controller_SE_BATTERY_SMCU = "API_Activator_Controller_SE_BATTERY_SMCU";
    public static final String KEY_Activator_Controller_METER = "API_Activator_Controller_METER";
    public static final String KEY_Activator_Controller_DR_METER = "API_Activator_Controller_DR_METER";
    public static final String KEY_Activator_Controller_DSP1 = "API_Activator_Controller_DSP1";
    public static final String KEY_Activator_Controller_DSP2 = "API_Activator_Controller_DSP2";
    public static final String KEY_Activator_Controller_DSP3 = "API_Activator_Controller_DSP3";
    public static final String KEY_Activator_Controller_ORION_MNGR = "API_Activator_Controller_ORION_MNGR";
    public static final String KEY_Activator_Controller_ORION_PWR = "API_Activator_Controller_ORION_PWR";
    public static final String KEY_Activator_Controller_ORION_PLC_MNGR = "API_Activator_Controller_ORION_PLC_MNGR";
    public static final String KEY_Activator_Controller_SUBG_NCP = "API_Activator_Controller_SUBG_NCP";
    public static final String KEY_Activator_Controller_DCDC = "API_Activator_Controller_DCDC";
    public static final String KEY_Activator_Controller_EVSE = "API_Activator_Controller_EVSE";
    public static final String KEY_Activator_Controller_EVSA = "API_Activator_Controller_EVSA";
    public static final String KEY_Activator_Controller_HG2 = "API_Activator_Controller_HG2";
    public static final String KEY_Activator_Controller_PORTIA = "API_Activator_Controller_PORTIA";
    public static final String KEY_Activator_Controller_JAPAN_AC_SOCKET = "API_Activator_Controller_JAPAN_AC_SOCKET";
    public static final String KEY_Activator_Controller_SMART_WATER_HEATER = "API_Activator_Controller_SMART_WATER_HEATER";
    public static final String KEY_Activator_Controller_SMART_WATER_HEATER_PRSE = "API_Activator_Controller_SMART_WATER_HEATER_PRSE";

    /**
     * The EV charger tester keys all share the prefix "API_Activator_Ev_Charger_Tester_". Note the
     * mixed case "Ev" here versus "EV_CHARGER" in the group keys.
     */
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Title = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Drawer_Text = "API_Activator_Ev_Charger_Tester_Drawer_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button";

    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Success = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Success";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button";

    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate";

    /**
     * "No_Devices_Found" has its own Step1 and Step2 keys, separate from the three Failure steps
     * above. Each outcome keeps its own numbered series.
     */
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2 = "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name";

    public static final String KEY_Activator_Ev_Charger_Tester_Start_More_Info = "API_Activator_Ev_Charger_Tester_Start_More_Info";
    public static final String KEY_Activator_Ev_Charger_Tester_Start_Title = "API_Activator_Ev_Charger_Tester_Start_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Start_Text = "API_Activator_Ev_Charger_Tester_Start_Text";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle";
    public static final String KEY_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text = "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text";

    /**
     * The IP entry keys carry no "__MAX_" suffix. Adding one later would change the value and so
     * the key itself.
     */
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title";
    public static final String KEY_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info = "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info";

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

    /**
     * Each final String here is a compile-time constant, so javac copies its value into every
     * class that reads it. Changing a value therefore needs those classes recompiled too. Each
     * value is the lookup key for a text entry, so keep it in step with that entry.
     */
    public static final String KEY_LoadControl_Status_ON = "API_LoadControl_Status_ON";
    public static final String KEY_LoadControl_Status_OFF = "API_LoadControl_Status_OFF";
    public static final String KEY_LoadControl_Status_AUTO = "API_LoadControl_Status_AUTO";
    public static final String KEY_LoadControl_Status_Unknown = "API_LoadControl_Status_Unknown";
    /**
     * The constant names use lowercase "status_smart_on/off", but the key values keep the
     * capitalised "Status_Smart_On/Off". Search by value, not by name.
     */
    public static final String KEY_LoadControl_status_smart_on = "API_LoadControl_Status_Smart_On";
    public static final String KEY_LoadControl_status_smart_off = "API_LoadControl_Status_Smart_Off";
    /**
     * This field is not final, so it is not inlined. Every reader gets whatever value the field
     * holds at that moment, and any assignment elsewhere changes it for all of them.
     */
    public static String KEY_LoadControl_View_Only_mode = "API_LoadControl_View_Only_mode";
    public static final String KEY_LoadControl_SmartSaver_Description = "API_LoadControl_SmartSaver_Description";

    public static final String KEY_LoadControl_Schedule_Start_Time = "API_LoadControl_Schedule_Start_Time";
    public static final String KEY_LoadControl_Schedule_Set_Time = "API_LoadControl_Schedule_Set_Time";
    public static final String KEY_LoadControl_Schedule_Set_Start_Time_Title = "API_LoadControl_Schedule_Set_Start_Time_Title";
    /**
     * The name says Smart_Off but the value says "Turn_Smart_Off". The value is what the text
     * entry must match.
     */
    public static final String KEY_LoadControl_Schedule_Smart_Off = "API_LoadControl_Schedule_Turn_Smart_Off";
    public static final String KEY_LoadControl_Schedule_Smart_Saver_Time_Description = "API_LoadControl_Schedule_Smart_Saver_Time_Description";
    public static final String KEY_LoadControl_Schedule_Smart_On = "API_LoadControl_Schedule_Smart_On";
    public static final String KEY_LoadControl_Schedule_Tap_To_Add = "API_LoadControl_Schedule_Tap_To_Add";

    public static final String KEY_LoadControl_Timer_No_Timer = "API_LoadControl_Timer_No_Timer";
    public static final String KEY_LoadControl_Timer_Set_Timer = "API_LoadControl_Timer_Set_Timer";
    public static final String KEY_LoadControl_Timer_Custom_Timer = "API_LoadControl_Timer_Custom_Timer";
    public static final String KEY_LoadControl_Timer_MINUTES_DURATION = "API_LoadControl_Timer_MINUTES_DURATION";

    /**
     * This field is not final either, so readers see its current value rather than a copy fixed at
     * compile time.
     */
    public static String KEY_LoadControl_SmartHomeAccessList_None = "API_LoadControl_SmartHomeAccessList_None";
    /**
     * The "Local_" part of these two names is not in their values, which are "Status_Override" and
     * "Status_Override_Until".
     */
    public static final String KEY_LoadControl_Status_Local_Override = "API_LoadControl_Status_Override";
    public static final String KEY_LoadControl_Status_Local_Override_Until = "API_LoadControl_Status_Override_Until";

    public static final String KEY_MAP_Tap_To_Wake = "API_MAP_Tap_To_Wake";

    public static final String KEY_Map_Tutorial_Scanning_Direction = "API_Map_Tutorial_Scanning_Direction";
    public static final String KEY_MAP_Tutorial_ScanArea = "API_MAP_Tutorial_ScanArea";
    public static final String KEY_MAP_Tutorial_ScanDone = "API_MAP_Tutorial_ScanDone";
    public static final String KEY_MAP_TUTORIAL_UNDO_REDO = "API_MAP_Tutorial_Undo_Redo";
    public static final String KEY_MAP_Tutorial_Scan = "API_MAP_Tutorial_Scan";
    public static final String KEY_MAP_Tutorial_Edit = "API_MAP_Tutorial_Edit";
    public static final String KEY_MAP_Tutorial_Add = "API_MAP_Tutorial_Add";
    public static final String KEY_MAP_Tutorial_Bundle = "API_MAP_Tutorial_Bundle";
    public static final String KEY_MAP_Tutorial_Serial = "API_MAP_Tutorial_Serial";
    public static final String KEY_MAP_Tutorial_Legend = "API_MAP_Tutorial_Legend";
    public static final String KEY_MAP_Tutorial_Input = "API_MAP_Tutorial_Input";
    public static final String KEY_MAP_Tutorial_Publish = "API_MAP_Tutorial_Publish";
    public static final String KEY_MAP_Tutorial_Map = "API_MAP_Tutorial_Map";
    /**
     * The name has no "__MAX_100" suffix, but the value does. The text entry is keyed with the
     * suffix, as in the next constant.
     */
    public static final String KEY_MAP_Tutorial_Flashlight = "API_MAP_Tutorial_Flashlight__MAX_100";
    public static final String KEY_MAP_Tutorial_Camera_Facing_Mode__MAX_100 = "API_MAP_Tutorial_Camera_Facing_Mode__MAX_100";
    public static final String KEY_MAP_Tutorial_Contrast = "API_MAP_Tutorial_Contrast";
    public static final String KEY_MAP_Tutorial_Scale = "API_MAP_Tutorial_Scale";

    public static final String KEY_MAP_SN = "API_MAP_SN";

    public static final String KEY_MAP_Quad_Assign = "API_MAP_Quad_Assign";
    public static final String KEY_MAP_Replace_Serial = "API_MAP_Replace_Serial";
    public static final String KEY_MAP_Delete_With_SN = "API_MAP_Delete_With_SN";
    public static final String KEY_MAP_SN_Already_Scanned = "API_MAP_SN_Already_Scanned";
    public static final String KEY_MAP_SN_Prefix_Invalid = "API_MAP_SN_Prefix_Invalid";
    public static final String KEY_MAP_Unassign = "API_MAP_Unassign";
    public static final String KEY_MAP_Unassign_SN = "API_MAP_Unassign_SN";
    public static final String KEY_MAP_Unassign_SN_On_Hide = "API_MAP_Unassign_SN_On_Hide";
    /**
     * Unlike its neighbours, this value has no "MAP_" part. It is the general "API_Add" key, so
     * editing that entry changes this text as well as any other use of the same key.
     */
    public static final String KEY_MAP_Add = "API_Add";
    public static final String KEY_MAP_Bundle_Mode = "API_MAP_Bundle_Mode";
    public static final String KEY_MAP_No_Component_Selected = "API_MAP_No_Component_Selected";
    public static final String KEY_MAP_No_Bundle_Selected = "API_MAP_No_Bundle_Selected";
    public static final String KEY_MAP_UNDO = "API_MAP_UNDO";

    public static final String KEY_MAP_Upload_Layout = "API_MAP_Upload_Layout";
    /**
     * In these four names the suffix is "_MAX_25" with one underscore, while the values use
     * "__MAX_25" with two. Only the value decides which entry is found.
     */
    public static final String KEY_MAP_Hide_Show_Modules_MAX_25 = "API_MAP_Hide_Show_Modules__MAX_25";
    public static final String KEY_MAP_Add_Multiple_Inverters_MAX_25 = "API_MAP_Add_Multiple_Inverters__MAX_25";
    public static final String KEY_MAP_Add_Module_Group_MAX_25 = "API_MAP_Add_Module_Group__MAX_25";
    public static final String KEY_MAP_Edit_Module_Group_MAX_25 = "API_MAP_Edit_Module_Group__MAX_25";

    public static final String KEY_MAP_Site_Missing_PM_Title = "API_MAP_Site_Missing_PM_Title";
    public static final String KEY_MAP_Site_Missing_PM_Message = "API_MAP_Site_Missing_PM_Message";

    /**
     * This value starts with "API_Map_" instead of the "API_MAP_" used around it. As strings they
     * differ, so a lookup that respects case will not treat them as the same prefix.
     */
    public static final String KEY_MAP_Publishing_Not_Allowed_Demo = "API_Map_Publishing_Not_Allowed_Demo";
    public static final String KEY_MAP_Save_Error_Send_Mail_Subject = "API_MAP_Save_Error_Send_Mail_Subject";
    public static final String KEY_MAP_Save_Error_Send_Mail_Message = "API_MAP_Save_Error_Send_Mail_Message";
    public static final String KEY_MAP_Draft_Saved = "API_MAP_Draft_Saved";
    public static final String KEY_MAP_Published_Success = "API_MAP_Published_Success";
    public static final String KEY_MAP_Serial_Number_Already_Set = "API_MAP_Serial_Number_Already_Set";
    public static final String KEY_MAP_Serial_Number_Deleted = "API_MAP_Serial_Number_Deleted";
    public static final String KEY_MAP_Serial_Number_Reassigned = "API_MAP_Serial_Number_Reassigned";
    public static final String KEY_MAP_Parallel_Conflict_Description = "API_MAP_Parallel_Conflict_Description";
    public static final String KEY_MAP_Parallel_Conflicts_Title = "API_MAP_Parallel_Conflicts_Title";
    public static final String KEY_MAP_Parallel_Conflicts_Server_SN_Header = "API_MAP_Parallel_Conflicts_Server_SN_Header";
    public static final String KEY_MAP_Parallel_Conflicts_Client_SN_Header = "API_MAP_Parallel_Conflicts_Client_SN_Header";
    public static final String KEY_MAP_Parallel_Conflicts_Component_Header = "API_MAP_Parallel_Conflicts_Component_Header";
    public static final String KEY_MAP_Parallel_Conflicts_Resolve_With_Server_map = "API_MAP_Parallel_Conflicts_Resolve_With_Server_map";
    public static final String KEY_MAP_Parallel_Conflicts_Resolve_With_My_Map = "API_MAP_Parallel_Conflicts_Resolve_With_My_Map";
    public static final String KEY_MAP_Parallel_Conflicts_SN_Deleted = "API_MAP_Parallel_Conflicts_SN_Deleted";
    /**
     * The key text here and in the next constant is matched exactly as spelled. Changing a letter
     * on one side only means the entry is not found.
     */
    public static final String KEY_MAP_Extrnal_Scanner_Description = "API_MAP_Extrnal_Scanner_Description";
    public static final String KEY_MAP_Extrnal_Scanner_Description_Camera = "API_MAP_Extrnal_Scanner_Description_Camera";
    public static final String KEY_Manufacturer = "API_Manufacturer";

    /**
     * The "__MAX_n" suffixes in this block belong to the key values themselves. Nothing in this
     * class checks text length against them.
     */
    public static final String KEY_Location_Activation_Location__MAX_20 = "API_Location_Activation_Location__MAX_20";
    public static final String KEY_Location_Activation_Trigger__MAX_20 = "API_Location_Activation_Trigger__MAX_20";
    public static final String KEY_Location_Activation_Title__MAX_30 = "API_Location_Activation_Title__MAX_30";
    public static final String KEY_Location_Activation_Enter_Status__MAX_25 = "API_Location_Activation_Enter_Status__MAX_25";
    public static final String KEY_Location_Activation_Exit_Status__MAX_25 = "API_Location_Activation_Exit_Status__MAX_25";
    public static final String KEY_Location_Activation_Off__MAX_10 = "API_Location_Activation_Off__MAX_10";

    public static final String KEY_Login_User_Empty = "API_Login_User_Empty";
    public static final String KEY_Login_Password_Empty = "API_Login_Password_Empty";
    public static final String KEY_Login_Auth_Failed = "API_Login_Auth_Failed";
    public static final String KEY_Login_Internal_Error = "API_Login_Internal_Error";
    public static final String KEY_Login_User_Name = "API_Login_User_Name";
    public static final String KEY_Login_Password = "API_Login_Password";
    public static final String KEY_Login_Forgot_Password = "API_Login_Forgot_Password";
    public static final String KEY_Login_Login = "API_Login_Login";
    public static final String KEY_Login_Demo = "API_Login_Demo";
    /**
     * The two login email keys carry different suffixes, "__MAX_40" and "__MAX_60". Each must be
     * copied exactly when adding the matching text entry.
     */
    public static final String KEY_Login_Email__MAX_40 = "API_Login_Email__MAX_40";
    public static final String KEY_Login_Email_Empty__MAX_60 = "API_Login_Email_Empty__MAX_60";

    public static final String KEY_Loading = "API_Loading";

    public static final String KEY_MWP = "API_MWP";
    public static final String KEY_MPH = "API_MPH";

    public static final String KEY_Mapper_Map_Error_Unable_To_Open_Site = "API_Mapper_Map_Error_Unable_To_Open_Site";
    public static final String KEY_Mapper_Map_Error_Group_Size_Invalid = "API_Mapper_Map_Error_Group_Size_Invalid";

    public static final String KEY_Mapper_Reload_Site = "API_Mapper_Reload_Site";

    public static final String KEY_Mapper_Revert = "API_Mapper_Revert";
    public static final String KEY_Mapper_Import_Layout_from_Designer = "API_Mapper_Import_Layout_from_Designer";

    public static final String KEY_Mapper_Save_Location_Alert = "API_Mapper_Save_Location_Alert";
    public static final String KEY_Mapper_Background_Options = "API_Mapper_Background_Options";

    public static final String KEY_Mapper_Import_Layout_Explanation = "API_Mapper_Import_Layout_Explanation";

    public static final String KEY_Mapper_Import_Layout_Whats_New_Header = "API_Mapper_Import_Layout_Whats_New_Header";
    public static final String KEY_Mapper_Draw_Roof_Edges = "API_Mapper_Draw_Roof_Edges";

    public static final String KEY_Mapper_Import_Layout_Creator_Name = "API_Mapper_Import_Layout_Creator_Name";
    public static final String KEY_Mapper_Import_Layout_Import = "API_Mapper_Import_Layout_Import";
    public static final String KEY_Mapper_Import_Layout_Select_Design = "API_Mapper_Import_Layout_Select_Design";
    public static final String KEY_Mapper_Dont_Change = "API_Mapper_Dont_Change";

    public static final String KEY_Mapper_Import_Layout_Invalid_Design = "API_Mapper_Import_Layout_Invalid_Design";

    public static final String KEY_Mapper_Nothing_To_Revert = "API_Mapper_Nothing_To_Revert";
    public static final String KEY_Mapper_Revert_Are_You_Sure = "API_Mapper_Revert_Are_You_Sure";
    public static final String KEY_Mapper_Import_Layout_Alert_Title = "API_Mapper_Import_Layout_Alert_Title";
    public static final String KEY_Mapper_Import_Layout_Alert_Body = "API_Mapper_Import_Layout_Alert_Body";
    public static final String KEY_Mapper_Change = "API_Mapper_Change";

    public static final String KEY_Mapper_Import_Layout_from_Designer_Subtitle = "API_Mapper_Import_Layout_from_Designer_Subtitle";

    public static final String KEY_Mapper_Serial_Number_Already_Assigned = "API_Mapper_Serial_Number_Already_Assigned";
    public static final String KEY_Mapper_Please_Allow_Camera_Permissions = "API_Mapper_Please_Allow_Camera_Permissions";
    public static final String KEY_Mapper_Please_Allow_Camera_Permissions_Clickable = "API_Mapper_Please_Allow_Camera_Permissions_Clickable";
    public static final String KEY_Mapper_Auto_Advance_Header = "API_Mapper_Auto_Advance_Header";
    public static final String KEY_Mapper_Auto_Advance_Explanation = "API_Mapper_Auto_Advance_Explanation";
    public static final String KEY_Mapper_Select_Auto_Advance_Direction = "API_Mapper_Select_Auto_Advance_Direction";
    /**
     * In these two keys, the body constant sits above the title constant. Their order here has no
     * effect, because each is an independent string.
     */
    public static final String KEY_Mapper_Duplicate_Serial_Dialog_Body__MAX_60 = "API_Mapper_Duplicate_Serial_Dialog_Body__MAX_60";
    public static final String KEY_Mapper_Duplicate_Serial_Dialog_Title__MAX_30 = "API_Mapper_Duplicate_Serial_Dialog_Title__MAX_30";
    public static final String KEY_Mapper_No_Network = "API_Mapper_No_Network";
    /**
     * The value keeps the lowercase "saved_locally_Only" exactly as written. The key must match
     * the text entry character for character, including case.
     */
    public static final String KEY_Mapper_Layout_saved_locally_Only__MAX_200 = "API_Mapper_Layout_saved_locally_Only__MAX_200";
    public static final String KEY_Mapper_Following_Serials_Selected = "API_Mapper_Following_Serials_Selected";
    public static final String KEY_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout = "API_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout";


    public static final String KEY_Mapper_Change_Site_Location = "API_Mapper_Change_Site_Location";
    public static final String KEY_Mapper_Change_Site_Location_Details = "API_Mapper_Change_Site_Location_Details";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_Body__MAX_250 = "API_Mapper_Create_Offline_Site_Dialog_Body__MAX_250";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_Ok_Button__MAX_20 = "API_Mapper_Create_Offline_Site_Dialog_Ok_Button__MAX_20";
    public static final String KEY_Mapper_Create_Offline_Site_Dialog_No_Button__MAX_20 = "API_Mapper_Create_Offline_Site_Dialog_No_Button__MAX_20";
    public static final String KEY_Mapper_Save_Site_Changes_Title__MAX_50 = "API_Mapper_Save_Site_Changes_Title__MAX_50";
    public static final String KEY_Mapper_Save_Site_Changes_Subtitle__MAX_200 = "API_Mapper_Save_Site_Changes_Subtitle__MAX_200";
    /**
     * "Dont_Remaind_Me" is part of the key value and must match the text entry exactly as spelled.
     */
    public static final String KEY_Mapper_Save_Site_Changes_Dont_Remaind_Me__MAX_100 = "API_Mapper_Save_Site_Changes_Dont_Remaind_Me__MAX_100";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Title_Save_Layout__MAX_30 = "API_Mapper_Send_Unpublished_Sites_Title_Save_Layout__MAX_30";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Select_Sites_Save_Dialog_Text__MAX_120 = "API_Mapper_Send_Unpublished_Sites_Select_Sites_Save_Dialog_Text__MAX_120";
    public static final String KEY_Mapper_Send_Unpublished_Sites_More_Additional_Text_Save_Layout__MAX_300 = "API_Mapper_Send_Unpublished_Sites_More_Additional_Text_Save_Layout__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Email_Layouts_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Email_Layouts_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Save_Changes_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Save_Changes_Button__MAX_20";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Select_All_Button__MAX_30 = "API_Mapper_Send_Unpublished_Sites_Select_All_Button__MAX_30";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Less_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Less_Button__MAX_20";
    /**
     * This name and its value both use "__MAX__150", with a double underscore before the number,
     * unlike the "__MAX_n" form elsewhere. Build the entry key from the value as written.
     */
    public static final String KEY_Mapper_Send_Unpublished_Sites_Failed_Saving_Mail_Subject__MAX__150 = "API_Mapper_Send_Unpublished_Sites_Failed_Saving_Mail_Subject__MAX__150";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Failed_Saving_Changes_Dialog_Text__MAX_300 = "API_Mapper_Send_Unpublished_Sites_Failed_Saving_Changes_Dialog_Text__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Delete_All_Dialog_Text__MAX_70 = "API_Mapper_Send_Unpublished_Sites_Delete_All_Dialog_Text__MAX_70";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Delete_All_Without_Saving_Button__MAX_50 = "API_Mapper_Send_Unpublished_Sites_Delete_All_Without_Saving_Button__MAX_50";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Additional_Text_Save_Layout__MAX_300 = "API_Mapper_Send_Unpublished_Sites_Additional_Text_Save_Layout__MAX_300";
    public static final String KEY_Mapper_Send_Unpublished_Sites_Learn_More_Button__MAX_20 = "API_Mapper_Send_Unpublished_Sites_Learn_More_Button__MAX_20";
    /**
     * "Erorr" is part of the key value and must match the text entry exactly as spelled.
     */
    public static final String KEY_Mapper_Publish_General_Erorr__MAX_90 = "API_Mapper_Publish_General_Erorr__MAX_90";
    public static final String KEY_Mapper_Permissions_View_Only_Publish = "API_Mapper_Permissions_View_Only_Publish";
    public static final String KEY_Mapper_Permissions_View_Only = "API_Mapper_Permissions_View_Only";
    public static final String KEY_Mapper_Action_Failed = "API_Mapper_Action_Failed";
    public static final String KEY_Mapper_No_Communication_Banner_Text__MAX_100 = "API_Mapper_No_Communication_Banner_Text__MAX_100";

    public static final String KEY_Mapper_Publish_Dialog_Note_Hint__MAX_100 = "API_Mapper_Publish_Dialog_Note_Hint__MAX_100";
    public static final String KEY_Mapper_Publish_Dialog_Title__MAX_200 = "API_Mapper_Publish_Dialog_Title__MAX_200";
    public static final String KEY_Mapper_Publish_Layout_Dialog_Text__MAX_200 = "API_Mapper_Publish_Layout_Dialog_Text__MAX_200";
    public static final String KEY_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed = "API_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed";
    public static final String KEY_Mapper_No_Communication_Title = "API_Mapper_No_Communication_Title";
    public static final String KEY_Mapper_No_Communication_Body = "API_Mapper_No_Communication_Body";

    public static final String KEY_Mapper_Force_Update_Dialog_Button = "API_Mapper_Force_Update_Dialog_Button";
    public static final String KEY_Mapper_Force_Update_Dialog_Text = "API_Mapper_Force_Update_Dialog_Text";
    public static final String KEY_Mapper_Force_Update_Dialog_Title = "API_Mapper_Force_Update_Dialog_Title";

    /**
     * The constants in this group mix "__Max_" and "__MAX_" inside their values. The one with
     * "Clicking_Continue" uses uppercase and the others use "Max". The case must be kept as
     * written for each key.
     */
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_Title__Max_80 = "API_Manual_Connecting_To_Wifi_Instruction_Title__Max_80";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_1__Max_200 = "API_Manual_Connecting_To_Wifi_Instruction_1__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_2__Max_200 = "API_Manual_Connecting_To_Wifi_Instruction_2__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_3__Max_200 = "API_Manual_Connecting_To_Wifi_Instruction_3__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Instruction_4__Max_200 = "API_Manual_Connecting_To_Wifi_Instruction_4__Max_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Copy_The_Following_Password__Max_100 = "API_Manual_Connecting_To_Wifi_Copy_The_Following_Password__Max_100";
    public static final String KEY_Manual_Connecting_To_Wifi_Clicking_Continue_Open_Wifi_Settings__MAX_200 = "API_Manual_Connecting_To_Wifi_Clicking_Continue_Open_Wifi_Settings__MAX_200";
    public static final String KEY_Manual_Connecting_To_Wifi_Title__Max_100 = "API_Manual_Connecting_To_Wifi_Title__Max_100";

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

    // Inverter Scan screen
    public static final String KEY_MyEvneLio_Inverter_Scan_Screen_Subtitle__MAX_250 = "API_MyEvneLio_Inverter_Scan_Screen_Subtitle__MAX_250";
    public static final String KEY_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40 = "API_MyEvneLio_Inverter_Scan_Screen_Type_In_Inverter_Details__MAX_40";
    public static final String KEY_MyEvneLio_Inverter_Scan_Screen_Last_Scanned_QR__MAX_80 = "API_MyEvneLio_Inverter_Scan_Screen_Last_Scanned_QR__MAX_80";


    /**
     * These three keys sit under no screen heading. Each value is still the name with "KEY_"
     * replaced by "API_", the pattern most fields here follow.
     */
    public static final String KEY_MyEvneLio_Inverter_General_Error_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_General_Error_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_General_Error_Screen_Subtitle__MAX_200 = "API_MyEvneLio_Inverter_General_Error_Screen_Subtitle__MAX_200";
    public static final String KEY_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75 = "API_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75";

    // Processing Inverter -> Connecting to gateway screen
    public static final String KEY_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80 = "API_MyEvneLio_Processing_Inverter_Connecting_To_Gateway__MAX_80";
    public static final String KEY_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100 = "API_MyEvneLio_Processing_Inverter_Disconnect_From_Internet__MAX_100";

    // Inverter Feature Not Supported
    public static final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_First__MAX_200 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_First__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_Second__MAX_200 = "API_MyEvneLio_Inverter_Feature_Not_Supported_Screen_Body_Second__MAX_200";

    // Inverter Software Update
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Software_Update_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Screen_Body__MAX_200";

    //Inverter Software Update Device Type Unsupported
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Title__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_First__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Body_Second__MAX_200";
    public static final String KEY_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30 = "API_MyEvneLio_Inverter_Software_Update_Supports_View_Only_Screen_Inverter_Details_Button__MAX_30";

    //Inverter Connection Type
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Gateway__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Gateway__Max_30";
    /**
     * This block uses "Max" where most other keys use "MAX". The key text differs by case, so the
     * two spellings are not interchangeable.
     */
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Wifi_Network__Max_60 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Wifi_Network__Max_60";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_RS485_Description__Max_300 = "API_MyEvneLio_Inverter_Connection_Type_Screen_RS485_Description__Max_300";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Static_Ip__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Static_Ip__Max_30";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Dynamic_Ip__Max_30 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Dynamic_Ip__Max_30";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Connected__Max_80 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Connected__Max_80";
    public static final String KEY_MyEvneLio_Inverter_Connection_Type_Screen_Not_Connected__Max_80 = "API_MyEvneLio_Inverter_Connection_Type_Screen_Not_Connected__Max_80";

    //Inverter Wifi Not Found Screen
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen__Title__MAX_70";
    /**
     * The title key just above has a double underscore before "Title" in both name and value. That
     * extra underscore belongs to the key.
     */
    public static final String KEY_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Not_Found_Screen_Body__MAX_200";

    //Inverter Wifi Signal Lost Screen
    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200 = "API_MyEvneLio_Inverter_Wifi_Signal_Lost_Screen_Body__MAX_200";

    // Login Screen
    public static final String KEY_MyEvneLio_Login_Screen_Title__MAX_30 = "API_MyEvneLio_Login_Screen_Title__MAX_30";
    public static final String KEY_MyEvneLio_Login_Auth_Failed__MAX_100 = "API_MyEvneLio_Login_Auth_Failed__MAX_100";

    // SignUp Screen
    public static final String KEY_MyEvneLio_SignUp_First_name_Title__MAX_80 = "API_MyEvneLio_SignUp_First_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Last_name_Title__MAX_80 = "API_MyEvneLio_SignUp_Last_name_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Email_Title__MAX_80 = "API_MyEvneLio_SignUp_Email_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Password_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Phone_Title__MAX_80 = "API_MyEvneLio_SignUp_Phone_Title__MAX_80";
    /**
     * The value ends "__MAX_80" while the name ends "__MAX_". The lookup uses the value's full
     * text.
     */
    public static final String KEY_MyEvneLio_SignUp_Home_Address_Title__MAX_ = "API_MyEvneLio_SignUp_Home_Address_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Apartment_Title__MAX_80 = "API_MyEvneLio_SignUp_Apartment_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Serial_Title__MAX_80 = "API_MyEvneLio_SignUp_Serial_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Agree_To_License__MAX_80 = "API_MyEvneLio_SignUp_Agree_To_License__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Send_Me_News__MAX_80 = "API_MyEvneLio_SignUp_Send_Me_News__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50 = "API_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50";

    // SignUp Account Exists Dialog
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Account_Exists_Dialog_Email_Text__MAX_100";

    // SignUp Confirm Email Dialog
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Body__MAX_200";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Email_Text__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_Yes_Button__MAX_15";
    public static final String KEY_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15 = "API_MyEvneLio_SignUp_Confirm_Email_Dialog_No_Button__MAX_15";

    //SignUp Serial Screen
    public static final String KEY_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300 = "API_MyEvneLio_SignUp_Serial_Tooltip_Title__MAX_300";


    //SignUp Serial Main Screen
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Title__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200 = "API_MyEvneLio_SignUp_Serial_Main_Screen_Subtitle__MAX_200";


    //SignUp Serial Screen
    public static final String KEY_MyEvneLio_SignUp_Type_In_Serial__MAX_40 = "API_MyEvneLio_SignUp_Type_In_Serial__MAX_40";
    public static final String KEY_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40 = "API_MyEvneLio_SignUp_Scan_Serial_Screen_Title__MAX_40";


    //SignUp Verification Screen
    public static final String KEY_MyEvneLio_SignUp_Verification_Title__MAX_50 = "API_MyEvneLio_SignUp_verification_Title__MAX_50";
    /**
     * This key, the one above and the four below spell "verification" in lowercase in their
     * values, while the names use "Verification". String equality and hashing in Java are
     * case-sensitive, so aligning the value's case with the name would produce a different key.
     */
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Title__MAX_80 = "API_MyEvneLio_SignUp_verification_Top_Section_Title__MAX_80";
    public static final String KEY_MyEvneLio_SignUp_Verification_Top_Section_Body__MAX_100 = "API_MyEvneLio_SignUp_verification_Top_Section_Body__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Title__MAX_60 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Title__MAX_60";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Body__MAX_150";
    public static final String KEY_MyEvneLio_SignUp_Verification_Bottom_Section_Second_Body__MAX_150 = "API_MyEvneLio_SignUp_verification_Bottom_Section_Second_Body__MAX_150";


    // SignUp API Validation Messages
    public static final String KEY_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100 = "API_MyEvneLio_SignUp_Validation_Agree_To_License__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Address__MAX_100 = "API_MyEvneLio_SignUp_Validation_Address__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100 = "API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Password__MAX_100 = "API_MyEvneLio_SignUp_Validation_Password__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Email__MAX_100 = "API_MyEvneLio_SignUp_Validation_Email__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100 = "API_MyEvneLio_SignUp_Validation_Passwords_Equal__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Phone__MAX_100 = "API_MyEvneLio_SignUp_Validation_Phone__MAX_100";
    public static final String KEY_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100 = "API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100";


    // Referrals Home Screen
    public static final String KEY_MyEvneLio_Rewarded = "API_MyEvneLio_Rewarded";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle";
    /**
     * The name ends in "Already_Signed" but the value ends in "User_Signed_Up". Only the value
     * takes part in the lookup; the name is just the Java handle.
     */
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_Already_Signed = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_User_Signed_Up";
    public static final String KEY_MyEvneLio_Referral_SignUp_Accept_Terms = "API_MyEvneLio_Referral_SignUp_Accept_Terms";
    public static final String KEY_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content = "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Toolbar_Title = "API_MyEvneLio_Referral_SignUp_Toolbar_Title";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content = "API_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1 = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1";
    /**
     * Both this key and the next hold "OFF"/"ON" in upper case inside the value. That casing is
     * part of the key text.
     */
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF";
    public static final String KEY_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON = "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON";
    public static final String KEY_MyEvneLio_My_Referrals = "API_MyEvneLio_My_Referrals";
    public static final String KEY_MyEvneLio_Refer = "API_MyEvneLio_Refer";
    public static final String KEY_MyEvneLio_Reward_Section_Both = "API_MyEvneLio_Reward_Section_Both";
    public static final String KEY_MyEvneLio_Reward_Section_No_Reward = "API_MyEvneLio_Reward_Section_No_Reward";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referrer = "API_MyEvneLio_Reward_Section_Only_Referrer";
    public static final String KEY_MyEvneLio_Reward_Section_Only_Referee = "API_MyEvneLio_Reward_Section_Only_Referee";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Recommend";
    public static final String KEY_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend = "API_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referrer = "API_MyEvneLio_Send_Contact_Details_Only_Referrer";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Only_Referee = "API_MyEvneLio_Send_Contact_Details_Only_Referee";
    public static final String KEY_MyEvneLio_Refer_Friends = "API_MyEvneLio_Refer_Friends";
    public static final String KEY_MyEvneLio_Send_Contact_Details_Both = "API_MyEvneLio_Send_Contact_Details_Both";
    public static final String KEY_MyEvneLio_Share_And_Earn_Both_Description = "API_MyEvneLio_Share_And_Earn_Both_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referrer_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referrer_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_No_Reward_Description = "API_MyEvneLio_Refer_And_Earn_No_Reward_Description";
    public static final String KEY_MyEvneLio_Refer_And_Earn_Only_Referee_Description = "API_MyEvneLio_Refer_And_Earn_Only_Referee_Description";
    public static final String KEY_MyEvneLio_Share_With_Your_Friends = "API_MyEvneLio_Share_With_Your_Friends";
    public static final String KEY_MyEvneLio_Send_Contact = "API_MyEvneLio_Send_Contact";
    public static final String KEY_MyEvneLio_Referee_Interested = "API_MyEvneLio_Referee_Interested";
    public static final String KEY_MyEvneLio_Referee_Ordered = "API_MyEvneLio_Referee_Ordered";
    public static final String KEY_MyEvneLio_Referee_Installed = "API_MyEvneLio_Referee_Installed";
    public static final String KEY_MyEvneLio_Referee_Cancelled = "API_MyEvneLio_Referee_Cancelled";

    // Referrals Learn More
    public static final String KEY_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle = "API_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle";
    /**
     * The subtitle key above has no suffix, while this key and the next carry one. Within a block,
     * suffixes are not consistent, so copy a neighbour's format only after checking its value.
     */
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30";
    public static final String KEY_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300 = "API_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300";

    // Referrals Details Screen
    public static final String KEY_MyEvneLio_Program_Will_Expire_On = "API_MyEvneLio_Program_Will_Expire_On";
    public static final String KEY_MyEvneLio_My_Referrals_Details = "API_MyEvneLio_My_Referrals_Details";
    public static final String KEY_MyEvneLio_Plan_No_Longer_Active = "API_MyEvneLio_Plan_No_Longer_Active";

    // Supported Inverters Tooltip
    public static final String KEY_MyEvneLio_Supported_Inverter_Bottom_Button__MAX_50 = "API_MyEvneLio_Supported_Inverter_Botton_button__MAX_50";
    /**
     * Unlike every other field here, this and the next field are not final. Any code can reassign
     * them at runtime, and readers get whatever the field holds at that moment rather than an
     * inlined literal. Being non-constant, neither can serve as a switch case label or an
     * annotation value.
     */
    public static String KEY_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500 = "API_MyEvneLio_Inverter_Supported_Tooltip_Body__MAX_500";
    /**
     * Same as above: this field is mutable, and the lowercase "title" in both name and value is
     * part of the key.
     */
    public static String KEY_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200 = "API_MyEvneLio_Last_Scanned_QR_Tooltip_title__MAX_200";

    // Inverter Set ASC
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120 = "API_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70 = "API_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70";
    public static final String KEY_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200 = "API_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200";

    // New UI Dialog Message
    public static final String KEY_MyEvneLio_New_UI_Dialog_Title__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Title__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Body__MAX_300 = "API_MyEvneLio_New_UI_Dialog_Body__MAX_300";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100 = "API_MyEvneLio_New_UI_Dialog_Bottom_text__MAX_100";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Ok__MAX_50";
    public static final String KEY_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50 = "API_MyEvneLio_New_UI_Dialog_Button_Learn_More__MAX_50";

    // Links to Web
    public static final String KEY_MyEvneLio_Privacy_Link__MAX_40 = "API_MyEvneLio_Privacy_Link__MAX_40";
    /**
     * A value here is a lookup key and not itself a link. Any web address comes from whatever text
     * the key resolves to.
     */
    public static final String KEY_MyEvneLio_Support_Link__MAX_30 = "API_MyEvneLio_Support_Link__MAX_30";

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

    // Returns the loaded translation for the key; without one, a built-in English default,
    // and for unknown keys the key itself without its "API_" prefix.
    public String getString(String key){
           // The null test has to stay to the left of the ||, because short-circuit evaluation is
           // what stops get from running on a null map. Two cases land here: a key with no entry,
           // and a key whose entry is null. An entry that exists but holds a Translation with a
           // null value does not land here; it goes to the else branch. A null key is rejected:
           // unless the map holds a null-key entry with a non-null value, it throws
           // NullPointerException, either at the switch, which cannot take a null string, or at
           // key.replace.
           if (mCurrentTranslations == null || mCurrentTranslations.get(key) == null) {
                // Matching uses String.equals, so it is exact, case-sensitive and untrimmed.
                // "api_Confirm" and "API_Confirm " match no case and end at the final return as
                // "api_Confirm" and "Confirm ". Java rejects duplicate case labels at compile
                // time, so each key can appear only once here; to change a text, edit its existing
                // case rather than adding another. The order of the cases has no effect on which
                // text is returned.
                switch (key) {
                    case "API_Activator_Enter_Details_Screen_Fetch_From_Server_Button": return "Fetch From Server";
                    case "API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20": return "Split Graphs";
                    case "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Body__MAX_300": return "Select your peak hours by setting a Start time and End time. If this is not the same time for all days and months, you can select the specific days and months it is active on.";
                    // Java turns the Unicode escapes in these literals into characters as it reads
                    // the source, so the returned string holds one character per escape, not six
                    // characters of escape text. Java does this even inside comments, so a
                    // backslash followed by u and non-hex characters anywhere in this file stops
                    // it from compiling.
                    case "API_MyEvneLio_Fix_LTE_Finished_Fix_Body__MAX_500": return "We\u2019re working on restoring your inverter\u2019s cellular connectivity.\n\nPlease wait five minutes for the process to finish and then refresh the myEvneLio dashboard to ensure that site data is now being updated.\n\nIf you are still experiencing communication issues, please contact EvneLio Support.";
                    case "API_Mapper_Scan_Serial_Numbers_Inorder_To_Complete_Site_Layout": return "Please scan these SN's in order to complete the site layout. If these SN's were already scanned and deleted, please disable/replace them from the site via the Monitoring platform (Admin-> Logical Layout)";
                    // This key has no "API_" prefix and begins with an underscore. Only this exact
                    // spelling matches. If a null-valued translation sent it to the prefix
                    // removal, it would come back unchanged.
                    case "_RFID_Add_Card_Tab_Charger__MAX_25": return "Using a charger";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate": return "This may take up to 5 min";
                    // Texts like this come back as raw HTML with the positional placeholders {0},
                    // {1} and {2} still in place. getString neither fills the placeholders nor
                    // escapes the markup.
                    case "API_MyEvneLio_Three_Month_Export_Record_Non_MSC_Body": return "<html><body>In {0}, you exported <strong>{1}</strong>&nbsp;back to the grid. That's <strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
                    case "API_Send_Logs_Dialog_Input_Hint": return "Additional Information";
                    case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Title": return "Terms and Conditions";
                    // Returned as anchor markup with the address inside it. A loaded translation
                    // for this key replaces the whole string, address included.
                    case "API_MyEvneLio_Terms_Link__MAX_40": return "<a href=\"https://monitoring.vendor.example/portal/p/license?locale%20=%20en_US\">Terms and Conditions</a>";
                    case "API_Mapper_Whats_New_In_Mapper_Title": return "What's new in Mapper?";
                    case "API_Activator_Group_ACCESSORIES": return "Accessories";
                    case "API_MyEvneLio_Inverter_Set_ASC_Title__MAX_70": return "Updating your system configuration";
                    case "API_MyEvneLio_Happy_Production_Day_Non_MSC_With_Meter_Body": return "<html><body>Your EvneLio system has already produced over&nbsp;<strong>{0}</strong>&nbsp;({1}) of clean solar energy. <strong>{2}</strong>&nbsp;of your electricity consumption was supplied by EvneLio.</body></html>";
                    case "API_Activator_Back_Url_Mode_No_Fw_Upgrade_Required": return "No FW Upgrade was required";
                    case "API_MyEvneLio_About_The_Program": return "About The Program";
                    case "API_Activator_Controller_METER": return "Meter";
                    case "API_MyEvneLio_EVSA_Setup_Video_Title__MAX_40": return "Setting up the Charger";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name": return "SE EV Charger";
                    // Same text as the API_EvCharger_Authorization__MAX_25 entry, but a separate
                    // key, so editing one leaves the other unchanged.
                    case "API_EvCharger_Authorization_Title__MAX_25": return "Authorization";
                    case "API_Activator_Background_Sync_Notification_Channel_Id": return "Background Sync";
                    case "API_RFID_Field_Empty_Error__MAX_30": return "This field could not be empty";
                    case "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Body__MAX_300": return "Currently selecting Time of Use mode removes the self consumption data from the Dashboard graphs. This will soon be resolved.\n\nIn other modes, all data is saved and you can see real time and historical data.";
                    case "API_SITE_Menu_Reload_From_Server": return "Reload map from server";
                    case "API_MyEvneLio_Referrals_Learn_More_Dialog_Body__MAX_300": return "Simply click the Refer Friends button and select your favorite sharing app, such as Facebook, Messenger, iMessage or SMS, and share the referral link with your friends and community.\nOnce your friends receive the message they can choose to click the link and share their contact details with your installer.";
                    // This key's casing differs from the similarly named keys in this table.
                    // Matching is case-sensitive, so only this exact spelling reaches this text.
                    case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Body__MAX_300": return "Activating this feature requires setting the connected appliance rated power.\n\nThe appliance rated power can be  usually found on a sticker label at the back of the appliance.\n\nOnce set, this feature can be enabled.";
                    case "API_Send_Logs": return "SEND LOGS";
                    case "API_Login_Email__MAX_40": return "Email";
                    case "API_Mapper_Import_Layout_Invalid_Design": return "Design is invalid, please check the project design in the Designer app";
                    case "API_StorEdge_Backup_Reserve_Slider_Title_Time_Of_Use__MAX_30": return "Time of Use";
                    case "API_StorEdge_Backup_Only_Section_Title__MAX_30": return "Backup Only";
                    case "API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma__MAX_300": return "Press and hold for 30 sec";
                    case "API_Activator_Group_SE_BATTERY": return "StorEdge";
                    case "API_Error_Something_Went_Wrong_With_Error_Code__MAX_70": return "Something went wrong, please try again (error {0})";
                    case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title": return "EV Charger Connectivity";
                    case "API_MyEvnelio_Fix_LTE_Introduction_Continue_Button__MAX_50": return "Continue";
                    case "API_StorEdge_Peak_Hour_Settings_Repeat__MAX_30": return "Repeat";
                    case "API_Wifi_Disabled_Dialog_Title__MAX_25": return "Wi-Fi disabled";
                    case "API_StorEdge_Time_Of_Use_Settings_Page_Title__MAX_25": return "Time of Use Settings";
                    case "API_RFID_Add_Card_Tab_Phone__MAX_25": return "Using this phone";
                    case "API_Mapper_Whats_New_Roof_Edges": return "Present roof edges";
                    case "API_StorEdge_Peak_Hour_Settings__MAX_50": return "PEAK HOUR SETTINGS";
                    case "API_Activator_Project_Panda_Select_Country_Selection_Header": return "Country";
                    case "API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12": return "To Grid";
                    case "API_Confirm": return "Confirm";
                    case "API_Activator_Central_Upgrade_Receiving_Files_Title": return "Central Commissioning";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button": return "Back to Main Screen";
                    case "API_MyEvneLio_Welcome_Screen_Title__MAX_30": return "Welcome";
                    case "API_StorEdge_Time_Of_Use_Information_Title__MAX_30": return "Time of Use";
                    case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body": return "This RMA kit is not certified to be used in Japan, Taiwan and Korea.";
                    case "API_StorEdge_Backup_Reserve_Short_Description__MAX_200": return "Backup Reserve is the minimum percentage of your battery capacity that is reserved and used in the event of a power outage";
                    case "API_SignUp__MAX_20": return "Sign Up";
                    case "API_MyEvneLio_Campaign_Enabled_Both_Body": return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and you can both earn rewards";
                    case "API_Activator_Controller_JAPAN_AC_SOCKET": return "EvneLio Secured Power (SSP)";
                    case "API_Mapper_Duplicate_Serial_Dialog_Title__MAX_30": return "Duplicate serial number";
                    case "API_MyEvneLio_Three_Month_Export_Record_Title": return "New Grid Export Record!";
                    case "API_Mapper_Import_Layout_Whats_New_Header": return "New! Import site layout from Designer";
                    case "API_MAP_Serial_Number_Reassigned": return "Serial Number Reassigned";
                    case "API_Activator_Installation_Version": return "{0} version";
                    case "API_Mapper_Site_Unavailable": return "Site is currently unavailable, please try again later";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure": return "Failed Test";
                    case "API_EvCharger_Billing_Account_Account_Name_Error_Text__MAX_60": return "Account name could not be empty";
                    case "API_Activator_Installing_SEDG_Battery_BMS": return "SEDG Battery BMS";
                    case "API_Biometric_Menu_Item__MAX_40": return "Use Biometric Authentication";
                    case "API_Mapper_No_Communication_Body": return "All changes are saved locally. When communication is restored, open this site to sync with the server";
                    // This key has a single underscore before MAX, unlike the double underscore in
                    // most keys, and only this exact spelling matches.
                    case "API_RFID_Status_Expired_Label_MAX_15": return "Expired";
                    case "API_Activator_View_Only_Inverter_State_Not_Idle_Title": return "System Busy";
                    // This default is an address, not prose. It goes through the same lookup as
                    // every text, so a loaded translation for the key replaces the address itself.
                    case "API_Activator_Support_KnowledgeBase_Installer_Url": return "https://www.vendor.example/service/support/installer";
                    case "API_MyEvneLio_Referral_SignUp_Accept_Terms": return "Accept and Start Referring";
                    case "API_Activator_Scan_More_Options_Load_QR_From_Image_Error": return "Cannot detect QR code from this image";
                    case "API_StorEdge_Backup_Settings_Page_Title__MAX_25": return "Backup Settings";
                    case "API_EvCharger_Authorization__MAX_25": return "Authorization";
                    case "API_Send_Logs_Dialog_Send_Button_Text": return "Send";
                    // The doubled backslash leaves a backslash followed by n in the returned text.
                    // Those are two characters, not the line break that a single backslash-n
                    // produces in other entries.
                    case "API_Mapper_Import_Layout_Alert_Body": return "Cancel import from Designer and create a new layout?\\nNote: you can always delete the imported layout and select another when opening the empty map.";
                    case "API_Mapper_Import_Layout_from_Designer_Subtitle": return "We've detected matching Designer projects with similar location to this site. Would you like to import the layout from Designer?";
                    case "API_Essential_Devices_Winter_Essentials__MAX_30": return "Summer Essentials";
                    case "API_EvCharger_History_Discard_Changes__MAX_50": return "Discard Changes?";
                    case "API_About_Terms_Link": return "<a href=\"http://www.vendor.example/groups/terms-and-conditions\">Terms and Conditions</a>";
                    // "Max" is in mixed case in this key, and only that spelling matches.
                    case "API_Terms_And_Conditions__Max_80": return "Terms & Conditions";
                    case "API_MyEvneLio_Total_Rewarded_Disclaimer": return "Amounts are as reported by installers";
                    case "API_Send_Logs_Dialog_Title": return "Send Logs";
                    case "API_Mapper_Settings_Dark_Mode_Text__MAX_60": return "Dark mode";
                    case "API_Mapper_Please_Allow_Camera_Permissions_Clickable": return "click here to allow camera permissions.";
                    case "API_StorEdge_Backup_Settings_Page_Change_Battery_Mode__MAX_30": return "Change Mode";
                    case "API_Activator_Scan_More_Options_Type_Manually_Text__MAX_80": return "Type the details as printed on the inverter sticker";
                    case "API_StorEdge_Manual_Control_Information_Title__MAX_25": return "Manual Control";
                    case "API_StorEdge_Battery_Mode_Manual_Settings_Learn_More__MAX_40": return "Learn more about battery modes";
                    case "API_MyEvneLio_Dashboard_EB_No_Data__MAX_10": return "No Data";
                    case "API_MyEvneLio_Connect_To_Device_Enable_Location_In_Phone_Settings_Body__MAX_110": return "Enable location services in your phone settings, to allow connectivity with this device";
                    case "API_Activator_CentralCommissioning_Introduction_First_Label__MAX_180": return "Scan, Connect and Upload firmware to each of the Follower Inverters.";
                    case "API_Unsaved_Changes_Dialog_Body__MAX_200": return "Changes made may not be saved";
                    case "API_Activator_Ev_Charger_Tester_Start_Title": return "Ev Charger Connectivity";
                    case "API_MyEvneLio_Campaign_Enabled_Only_Referee_Body": return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and they can start earning rewards";
                    case "API_RFID_Status_Accepted_Label_MAX_15": return "Valid";
                    case "API_Three_Phase_Installation_Dialog_Link": return "<a href=\"http://training.vendor.example/#/\">Show me the tips</a>";
                    case "API_Expense_Report_Charging_Card_All__MAX_20": return "All";
                    case "API_MyEvneLio_Send_Contact": return "Send Contact to Installer";
                    case "API_Three_Phase_Installation_Dialog_Do_Not_Show_Again": return "Don\u2019t show it again";
                    case "API_Activator_Group_BATTERY": return "StorEdge";
                    case "API_StorEdge_Revert_To_Installer_Settings__MAX_40": return "Revert to Installer Settings";
                    case "API_Activator_Controller_BATTERY_KSTAR_OEM_BMS": return "BMS";
                    case "API_Mapper_Settings_Light_Mode_Text__MAX_60": return "Light mode";
                    case "API_StorEdge_Backup_Only_Information_Title__MAX_30": return "Backup Only";
                    case "API_RFID_Delete_Card_Dialog_Body__MAX_50": return "Are you sure?";
                    case "API_Mapper_Auto_Advance_Header": return "New: select auto-advance direction";
                    case "API_Mapper_Dont_Change": return "Don't Change";
                    case "API_MyEvneLio_Referee_Interested": return "Interested {0}";
                    case "API_Activator_Enter_2D_Details_Screen_Text__MAX_300": return "If you can't scan the device's 2D Matrix, type in the details as printed on its certification label.";
                    case "API_StorEdge_Battery_Mode_TOU_Not_Supported_Multiple_Inverters_Message__MAX_150": return "Time of Use will soon be available for sites with multiple inverters.";
                    case "API_MyEvneLio_Happy_Production_Day_Title": return "Happy Production Day!";
                    case "API_MyEvneLio_Fix_LTE_Introduction_Title__MAX_70": return "Restore Cellular Connectivity";
                    case "API_Login_Forgot_Password": return "Forgot your password?";
                    case "API_RFID_Charging_Cards_Page_Title__MAX_25": return "Charging Cards";
                    case "API_Mapper_Change_Site_Location": return "Change Site Location";
                    case "API_Apply_Changes_Dialog_Title__MAX_25": return "Apply Changes?";
                    case "API_Activator_Gateway_How_To_Connect_Text_1": return "In the next step you will be requested to scan the QR code located on the gateway backside, or on its packaging.";
                    case "API_Activator_Gateway_How_To_Connect_Text_2": return "Later, you will be asked to plug the gateway to an AC outlet and connect it to a router with the supplied Ethernet cable.";
                    case "API_StorEdge_Backup_Reserve_Long_Description__MAX_700": return "Backup Reserve is the minimum percentage of your battery capacity that is reserved and used in the event of a power outage Learn More\n\nExample: A backup reserve of 30% prevents the battery charge level from falling below 30% during normal usage, with 70% of the battery charge available for daily energy consumption.\n\nA battery with a backup reserve of 100% is only accessible in the event of a power outage.\n\nPlease note that changes can take up to 1 hour to take effect.";
                    case "API_MyEvneLio_Drawer_Incentive_New_Label__MAX_6": return "NEW";
                    case "API_Login_Password": return "Password";
                    case "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1": return "In the next step you will be requested to scan the QR codes located on the gateway and repeaters backside, or on their packaging.";
                    case "API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2": return "Later, you will be asked to plug the devices to AC outlets and connect the gateway to a router with the supplied Ethernet cable.";
                    case "API_StorEdge_Backup_Reserve_Slider_Title_Maximize_Self_Consumption__MAX_30": return "Maximize Self Consumption";
                    case "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Body": return "<html><body>Your EvneLio&nbsp; system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to save the planet!</br></body></html>";
                    case "API_Activator_Ev_Charger_Tester_Start_More_Info": return "<a href=\"https://marketing.vendor.example/evsetup\">Click here for more info</a>";
                    case "API_SITE_Delete_Notification": return "Local copy of \u201d{0}\u201d deleted";
                    case "API_Mapper_Import_Layout_Explanation": return "Shorten site creation time by importing matching projects with similar location info, directly from EvneLio Designer. This option is now available when creating new sites.";
                    case "API_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device": return "Scan Another Device";
                    case "API_SE_Modules_Pairing_Not_Allowed__max_150": return "Pairing this optimizer with EvneLio modules is not allowed";
                    case "API_StorEdge_Set_Peak_Hours_Dialog_Body__MAX_200": return "Set the time when electricity rates are high to activate Time of Use mode";
                    case "API_MyEvneLio_Dashboard_Last_Update_Now__MAX_30": return "Updated now";
                    case "API_RFID_Expiration_Date_Label__MAX_30": return "Expiration Date";
                    // The singular and plural forms are separate keys; compare the "{0} minutes"
                    // entry further down. This method does not choose a form by count, so the key
                    // the caller asks for decides the wording.
                    case "API_MyEvneLio_Dashboard_Last_Update_One_Minute__MAX_30": return "Updated 1 minute ago";
                    case "API_Expense_Report_Charging_Card__MAX_20": return "Charging Card";
                    case "API_Mapper_Reload_Site": return "Site location was changed. Please reopen the site in order to view the change";
                    case "API_NMG_Orientation": return "Orientation";
                    case "API_StorEdge_Time_Of_Use_Section_Title__MAX_30": return "Time of Use";
                    case "API_RFID_Save_Changes_Dialog_Body__MAX_200": return "Your changes were not saved on the chargers. Would you like to update the changes?";
                    case "API_Activator_Ev_Charger_Tester_Start_Text": return "The following test is intended to validate connecteivity with EvneLio 3 Phase EV Charger PN SE-EVK22*";
                    case "API_Mapper_Site_Location": return "Site Location";
                    case "API_Activator_Group_GENERAL": return "General";
                    case "API_Import_Layout_Cancel": return "No Thanks";
                    case "API_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30": return "Upload from Image";
                    case "API_Activator_Group_WATER_HEATER": return "Water Heater";
                    case "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Title": return "Refer and Earn {0}";
                    case "API_SET__MAX_10": return "Set";
                    case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Title": return "Happy Solar Anniversary!";
                    case "API_Activator_Start_Subtitle": return "Log in using your EvneLio account";
                    // Two stacked labels share one return. A label with no return of its own falls
                    // through to the next statement, so deleting the return on the following line
                    // would make both keys return the text of the case after it.
                    case "API_MyEvneLio_Dashboard_EB_Label_From_Solar_And_Battery__MAX_25":
                    case "API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25": return "From Solar and Battery";
                    case "API_Activator_Smcu_Upgrading_Dialog_Primary": return "Disconnect";
                    case "API_MyEvneLio_Referral_SignUp_Header_Reward_Referee_Content": return "<html><body>Share with your friend. Eran a <strong>{0}</strong> reward if they purchase a EvneLio system.</body></html>";
                    case "API_Activator_Fetching_FW_Sync": return "Checking for updates";
                    case "API_Mapper_Settings_Hide_Roof_Edges_Text__MAX_80": return "Hide roof edges";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Title": return "Invalid QR code, trying to restore it from our servers";
                    case "API_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60": return "Please enable Wi-Fi and try again.";
                    case "API_MyEvneLio_EVSA_Setup_Video_Body__MAX_100": return "Watch this video to learn how to setup your Smart EV Charger and register it";
                    case "API_Activator_Location_Services_Not_Enabled_Title": return "Location Is Needed";
                    case "API_StorEdge_Battery_Mode_TOU_Not_Supported_General_Message__MAX_150": return "This mode is currently not available for your site configuration. Contact your installer for more details.";
                    case "API_LoadControl_Device_Temperature_Text": return "Temp. Now:";
                    case "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Title__MAX_70": return "What if my plan offers more than one peak type?";
                    case "API_Activator_Smcu_Upgrading_Dialog_Text": return "Due to a temporary issue, the firmware installation progress is not displayed.\nInverter\u2019s Blue, Green & Red alternate LED blinking indicates the firmware installation is progressing.\nYou may disconnect from the inverter and reconnect after installation completion indicated by Inverter\u2019s green LED blinking.";
                    case "API_Mapper_Publish_Dialog_Note_Hint__MAX_100": return "Add notes (optional)";
                    case "API_Activator_Last_Firmware_Package_Update": return "Last firmware package update";
                    case "API_StorEdge_Battery__Mode_Section_Title__MAX_30": return "Battery Mode";
                    case "API_MyEvneLio_Cellular_To_Wifi_Text_Description_2__MAX_400": return "For more details please <a href=\"https://www.vendor.example/service/support/\">contact support</a>";
                    case "API_RFID_Associated_Chargers_Label__MAX_40": return "ASSOCIATED SMART CHARGERS";
                    case "API_Activator_Group_SMART_DEVICE": return "Smart Device";
                    case "API_Activator_Controller": return "Controller";
                    case "API_RFID_Edit_Card_Page_Title__MAX_25": return "Edit Card";
                    case "API_Activator_Controller_SMART_AC_RELAY": return "DCS";
                    case "API_StorEdge_Backup_Only_Section_Body__MAX_120": return "Maintain your battery at full capacity to keep the lights on when the grid is off";
                    case "API_List_No_Internet_Connection": return "No internet connection";
                    case "API_RFID_Delete_Card_Dialog_Title__MAX_25": return "Delete a card";
                    case "API_Activator_DcCommissioning_Banner_Text2__MAX_45": return "Keep the DC switch in 'On' position";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Text": return "Could not restore a fixed QR code from our servers";
                    case "API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text": return "To establish Wi-Fi connection, press the inverter's green button for longer than 2 seconds. A message including the inverter's Wi-Fi access point is turned on will appear on the LCD.";
                    case "API_Wifi_Disabled_Dialog_Body__MAX_100": return "Enable Wi-Fi to allow communication between the app and the device";
                    case "API_Mapper_Background_Options": return "Background options";
                    case "API_MyEvneLio_Happy_Forest_Day_Title": return "Happy Forest Day!";
                    case "API_Mapper_Whats_New_Roof_Edges_Description": return "Roof edges drawn in EvneLio Designer are now displayed to clearly outline the site roof.";
                    case "API_Incentive_Campaign_Positive_Button_Text__MAX_20": return "Learn More";
                    case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Content": return "<ul><li>EvneLio only offers this Platform as a virtual referral platform for contacting your social media contacts with our authorized installers, for the purpose of sharing your recommendations as per EvneLio products.</li><li>Any rewards and/or benefits offered to you by the installers through the use of this platform are not related to EvneLio and as such EvneLio takes no responsibility or liability for actual occurrence and/or delivery and/or timing of any rewards offered by the installers.<br /><br /></li><li>EvneLio shall not be liable to provide you under any circumstances or in any event whatsoever any of the prizes and/or benefits offer and /or promised by the installers who are using this Referral Platform.</li></ul>";
                    case "API_Evnelio_Base_rights__MAX_60": return "All rights reserved to EvneLio ";
                    case "API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25": return "Production";
                    // This key starts with "KEY_", not "API_". A null-valued translation for it
                    // therefore returns the key unchanged, because replace has nothing to remove.
                    case "KEY_RFID_Enable_NFC_Dialog_Body__MAX_200": return "NFC is disabled, would you like to enable it?";
                    case "API_StorEdge_Peak_Hour_Settings_On_Days__MAX_20": return "On Days";
                    case "API_MyEvneLio_Cellular_To_Wifi_Text_Description_1__MAX_400": return "Customers that have purchased a EvneLio Wireless Gateway and Repeater should proceed to configure their internet connection. Click on the \u2018Configure Wi-Fi\u2019 button below. For instructions you can use the <a href=\"https://www.youtube.com/watch?v=Xqkh6O7XfyI\">Instructions clip</a>";
                    case "API_Mapper_Site_Never_Published": return "Site was never published";
                    case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_1": return "Recommend {0}";
                    case "API_MyEvneLio_Privacy_Link__MAX_40": return "<a href=\"http://www.vendor.example/groups/terms-and-conditions/privacy-policy\">Privacy Policy</a>";
                    case "API_Mapper_Settings_Show_Roof_edges_Text__MAX_80": return "Show roof edges";
                    case "API_Mapper_Following_Serials_Selected": return "You selected to delete the following S/N:";
                    case "API_Mapper_Import_Layout_Alert_Title": return "Import Layout";
                    case "API_MyEvneLio_Fix_LTE_Introduction_Body__MAX_1000": return "Only relevant for inverters that don\u2019t have an LCD screen, that communicate with the EvneLio Monitoring Platform via Cellular connectivity (SIM Card), and that are not able to successfully transmit site data to myEvneLio.\n\nTo perform this option, make sure you\u2019re next to the inverter and then tap \u2018Continue\u2019.";
                    case "API_Mapper_No_Communication_Banner_Text__MAX_100": return "All changes saved locally";
                    // The same literal appears for two other subtitle keys further down. Each key
                    // has its own copy, so a change here does not carry over to them.
                    case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle": return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
                    case "API_Activator_Scan_More_Options_Type_Manually_Title__MAX_30": return "Type in Manually";
                    case "API_Activator_Available_Updates_Screen_Skip_Button": return "Skip upgrade";
                    case "API_MyEvneLio_Reward_Section_No_Reward": return "Share with your friends and help make the planet greener.";
                    case "API_Mapper_Select_Auto_Advance_Direction": return "Select auto-advance direction";
                    case "API_Activator_Manual_Fw_Sync_Failure_Dialog_Body": return "Please try again.\nIf you continue, your system may malfunction.";
                    case "API_Activator_Firmware": return "Firmware";
                    case "API_RFID_Add_Card_From_Mobile_Body__MAX_200": return "Tap your card against the back of your mobile phone";
                    case "API_Biometric_Enable_Message__MAX_200": return "Would you like to use Biometric to unlock the application?";
                    case "API_RFID_Add_Edit_Card_Default_List_Title__MAX_25": return "Set Card Details";
                    case "API_Mapper_Draw_Roof_Edges": return "Please draw roof edges in Designer or Layout editor";
                    case "API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20": return "Merge Graphs";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1": return "Verify your mobile has internet connection and try again, by scanning the QR code, or";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2": return "Type in manually the inverter details, or";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3": return "Contact EvneLio support and request for SetApp QR code link";
                    case "API_Activator_Available_Updates_Screen_Update_Button": return "Upgrade";
                    case "API_About_Privacy_Link": return "<a href=\"http://www.vendor.example/groups/terms-and-conditions/privacy-policy\">Privacy Policy</a>";
                    case "API_Activator_Controller_ORION_PWR": return "DSP2";
                    case "API_Three_Phase_Installation_Dialog_Text1": return "Interested in a faster installation?";
                    case "API_Three_Phase_Installation_Dialog_Text2": return "Key tips for a faster and smoother installations";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Failure_Title": return "Invalid QR code";
                    case "API_Import_Layout_Next": return "Next";
                    case "API_Mapper_Please_Allow_Camera_Permissions": return "To scan serial number or take a site photo, click here to allow camera permissions.";
                    case "API_StorEdge_Maximize_Self_Consumption_Information_Body__MAX_25": return "Preserve energy sources and provide you with longer backup coverage time, while automatically reducing consumption to preserve battery energy. With this profile, the system will turn off any non-essential EvneLio controlled device to preserve battery as outage starts.";
                    case "API_MyEvneLio_Inverter_Set_ASC_Error_Title__MAX_70": return "Something went wrong";
                    case "API_MyEvneLio_Program_Will_Expire_On": return "The program will expire on {0}";
                    case "API_Activator_Controller_DCDC": return "DC-DC";
                    case "API_Activator_Controller_DSP1": return "DSP1";
                    case "API_Activator_Controller_DSP2": return "DSP2";
                    case "API_Activator_Controller_DSP3": return "Synergy Manager";
                    case "API_Activator_Controller_EVSA": return "EVSA";
                    case "API_Activator_Controller_EVSE": return "EVSE";
                    case "API_Mapper_Whats_New_Previous": return "Previous";
                    case "API_Activator_Group_EV_CHARGER_STANDALONE": return "EV Charger";
                    case "API_LoadControl_Device_Essential_Device_Header_Text__MAX_50": return "SET DEVICE AS ESSENTIAL";
                    case "API_Mapper_Publish_General_Erorr__MAX_90": return "An expected error occurred. Please try again. If issue persist, contact EvneLio support";
                    case "API_StorEdge_Battery_Information_Page_Title__MAX_25": return "Battery Information ";
                    case "API_Mapper_Import_Layout_Creator_Name": return "Created By {0}";
                    case "API_StorEdge_Maximize_Self_Consumption__Section_Title__MAX_30": return "Maximize Self Consumption";
                    case "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40": return "Consumption source data\nis not available";
                    case "API_Mapper_No_Network": return "This action is not available when offline";
                    case "API_Mapper_Whats_New_Automatic_Save": return "Automatic save";
                    case "API_Configuration_Notifications__MAX_20": return "Notifications";
                    case "API_EvCharger_Authorization_Enabled__MAX_12": return "Enabled";
                    case "API_Activator_Activate_Another_Device_Dialog_Title__MAX_40": return "Connect to Another Device";
                    case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_OFF": return "EvneLio will direct your interested friends to a recommended installer in their region";
                    case "API_MyEvneLio_Connect_To_Device_Location_Permission_is_required__MAX_80": return "Location permission is required to connect with the device";
                    case "API_MyEvneLio_Can_No_Longer_Refer": return "You can no longer refer new friends.";
                    case "API_StorEdge_Default_Settings_Section_Title__MAX_30": return "Default Settings";
                    case "API_Activator_Scan_More_Options_Load_QR_Title__MAX_40": return "Scan QR Code";
                    case "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Title__MAX_70": return "Where can I find my Time of Use plan?";
                    case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description__MAX_60": return "Reset device\u2019s Wi-Fi";
                    case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_No_Meter_Body": return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}&nbsp;</strong>of clean solar energy.&nbsp;Can you feel the power of the sun?</body></html>";
                    case "API_Mapper_Whats_New_Revert_Description": return "Introduced the option to revert to the previously published version and discard incorrect actions.";
                    case "API_Activator_Back_Url_Skip_Update": return "Skip Update";
                    case "API_RFID_Snack_Bar_Success_Body__MAX_40": return "Card list refreshed";
                    case "API_Mapper_Change": return "Change";
                    case "API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40": return "Select Graphs To Display";
                    case "API_MyEvneLio_Refer_And_Earn_Only_Referrer_Description": return "<html><body>Share with your friends! Earn a <strong>{0}</strong> reward if they purchase a EvneLio system from your installer.</body></html>";
                    case "API_MyEvneLio_First_MWh_Produced_Title": return "You've Produced Your First MWh!";
                    case "API_Activator_Communication_Issues_Banner__MAX_40": return "No Communication. trying to recover\u2026";
                    case "API_Mapper_Update_Monitoring_Location": return "Update site location also in Monitoring";
                    case "API_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180": return "Step 3/4: Followers FW update & Activation";
                    case "API_RFID_Block_Card_Toggle_Label__MAX_25": return "Block Card";
                    case "API_Activator_Scan_Serial_More_Options__MAX_50": return "Other Options to Enter QR Code";
                    case "API_MyEvneLio_Cellular_To_Wifi_Configure_Wifi__Max_30": return "Configure Wi-Fi";
                    case "API_Activator_Background_Sync_Settings_Mode_Wifi": return "Wi-Fi";
                    case "API_MyEvneLio_Campaign_Enabled_No_Reward_Body": return "Your installer has joined the EvneLio Referral Program. Start sharing the solar love with your friends and help make the planet greener";
                    case "API_StorEdge_Time_Of_Use_Section_Body__MAX_120": return "maximize savings by using solar and stored energy to power your home when utility rates are high";
                    case "API_SSO_Mapper_No_Access_Logout_Text__MAX_90": return "this action will log you out of all EvneLio applications installed on this device";
                    case "API_MyEvneLio_Manual_Connecting_To_Wifi_EVSA_Clarification__MAX_75": return "Please ensure your charger LED blinks purple to be able to select its Wi-Fi";
                    case "API_MyEvneLio_Referee_Ordered": return "Ordered {0}";
                    case "API_MyEvneLio_Referee_Installed": return "Installed {0}";
                    case "API_StorEdge_Time_Of_Use_Plans_Page_Title__MAX_25": return "Time of Use Plans";
                    case "API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working": return "Location Services is not enabled, Please turn it on in the settings";
                    case "API_EvCharger_Authorization_Disabled__MAX_12": return "Disabled";
                    case "API_Mapper_Map_Error_Unable_To_Open_Site": return "Unable to open site";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text": return "Please make sure the dip switch 1.3 is Turned on!";
                    case "API_Activator_Smcu_Upgrading_Dialog_Title": return "Installation Progress";
                    case "API_Activator_View_Only_Inverter_State_Not_Idle_Body": return "Can't connect to the system in View Only mode when the system is busy (mainly during firmware upgrade - which is indicated by its LEDs).";
                    case "API_MyEvneLio_My_Referrals": return "My Referrals";
                    case "API_Activator_Group_METER": return "Meter";
                    case "API_Site_Name_InValid_Length": return "Site Name must have between 3 and 48 characters";
                    case "API_Activator_Project_Panda_Select_Country_SubTitle": return "Location cannot be obtained.";
                    case "API_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text": return "Please wait, This may take up to 1 min";
                    case "API_Activator_Controller_SUBG_NCP": return "Energy Net";
                    case "API_MyEvneLio_First_MWh_Produced_Body": return "<html><body>Your EvneLio&nbsp; system has already produced over&nbsp;<strong>1 MWh</strong>&nbsp;({0}) of clean solar energy. Doesn't that feel good?</body></html>";
                    case "API_Activator_Support_Cases_Url": return "https://www.vendor.example/service/support/cases";
                    case "API_Mapper_Revert_Are_You_Sure": return "Are you sure you want to revert to the last published version?";
                    case "API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40": return "Production destination data\nis not available";
                    case "API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12": return "To Battery";
                    case "API_Notifications_Settings_Screen_Title__MAX_30": return "Notifications Settings";
                    case "API_StorEdge_Time_Of_Use_Plans_More_Than_One_Peak_Type_Body__MAX_300": return "Some rate plans have more than one peak type, such as 'Shoulder times' or 'Mid Peak'. You can decide which type to include for your battery mode.";
                    case "API_StorEdge_Battery_Mode_Manual_Settings_Title__MAX_25": return "Manual Settings";
                    case "API_MyEvneLio_Drawer_Incentive__MAX_30": return "Incentive Programs";
                    case "API_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30": return "Notice";
                    case "API_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45": return "Solar Powered \u2013 Keep P-Switch ON";
                    case "API_MyEvneLio_First_Trees_Planted_More_Than_Ten_Title": return "You've Planted Above 10 Trees!";
                    case "API_StorEdge_Battery_Information_Section_Title__MAX_25": return "Battery Information";
                    case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning__MAX_200": return "Important: Resetting the Wi-Fi requires Monitoring Communication reconfiguration if the connection Type is Wi-Fi.";
                    case "API_MyEvneLio_Referral_About_Terms_And_Conditions_Subtitle": return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
                    case "API_Login_Login": return "Login";
                    case "API_Mapper_Whats_New_Revert": return "Revert to last published version";
                    case "KEY_RFID_Enable_NFC_Dialog_Title__MAX_100": return "Enable NFC";
                    case "API_Mapper_Revert": return "Revert";
                    case "API_Activator_Installation_Wizard_Start_Wizard__MAX_100": return "Start Installation Wizard";
                    case "API_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway": return "Proceed Anyway";
                    case "API_StorEdge_Battery_Mode_Manual_Settings_Body__MAX_70": return "Select the battery mode to define its behavior";
                    case "API_MyEvneLio_Refer": return "Refer";
                    case "API_Activator_Available_Updates_Screen_New_Firmware_Available": return "New Firmware Available";
                    case "API_Discard_Button__MAX_15": return "Discard";
                    case "API_RFID_Add_Card_Page_Title__MAX_25": return "Add Card";
                    case "API_StorEdge_No_Peak_Hours_Range_Set__MAX_40": return "No Peak Hour range set";
                    case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia__MAX_300": return "Move and hold for 30 sec the ON/OFF/P switch to the \u2018p\u2019 position till all 3 LEDs start blinking fast.";
                    case "API_Activator_Searching_For_Wifi_Move_And_Release": return "Move and release";
                    case "API_RFID_Refreshing_Process_Body__MAX_80": return "Refreshing card list.\nThis may take up to one minute";
                    case "API_MyEvneLio_Emission_Saved": return "{0} Emission Saved";
                    case "API_Activator_Processing_Time_Left_Text": return "Estimated time left: {0} min";
                    case "API_Activator_Group_BACKUP_INTERFACE": return "Backup interface";
                    case "API_Mapper_Auto_Advance_Explanation": return "Mapper now allows you to select the scanning auto-advance direction in order to save time when scanning. Default: horizontal";
                    case "API_Essential_Devices_Essentials__MAX_30": return "Essential Devices";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title": return "Provide the full EV Charger IP address";
                    case "API_MyEvneLio_Referee_Cancelled": return "Cancelled {0}";
                    case "API_IMAGE_SAVED_TO_GALLERY": return "{0}\nSaved To Gallery";
                    case "API_Activator_PreCommissioning_Processing_Text__MAX_60": return "Preparing the inverter for Pre-Commissioning";
                    case "API_Activator_Installation_Wizard_Continue_Wizard__MAX_100": return "Continue Installation Wizard";
                    case "API_MyEvneLio_Share_And_Earn_Both_Description": return "<html><body>Share with your friends! You\u2019ll earn <strong>{0}</strong> and they\u2019ll save <strong>{1}</strong> if they purchase a EvneLio system from your installer.</body></html>";
                    case "API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20": return "Charging Power";
                    case "API_RFID_Nickname_Label__MAX_30": return "Nickname";
                    case "API_MyEvneLio_Total_Rewarded": return "Total  Rewarded";
                    case "API_RFID_Add_Cards_Page_Title__MAX_25": return "Add Cards";
                    case "API_Activator_Ev_Charger_Tester_Drawer_Text": return "Test EV Charger Connectivity";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button": return "Begin Test";
                    case "API_Activator_View_Only_Toggle_Commissioning": return "Commissioning";
                    case "API_StorEdge_Maximize_Self_Consumption_Information_Title__MAX_30": return "Maximize Self Consumption";
                    case "API_Activator_Upgrade_Summary": return "Upgrade Summary";
                    case "API_Biometric_Enable_Title__MAX_40": return "Biometric Authentication";
                    case "API_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular": return "Wi-Fi & Cellular Data";
                    case "API_MyEvneLio_Reward_Section_Both": return "Share with your friends. If they purchase a EvneLio solar system from your installers, you'll earn {0} and your friends will be rewarded {1}.";
                    case "API_MyEvneLio_Send_Contact_Details_Only_Referee": return "Share your friends\u2019 details with your installer. They'll earn a reward if they purchase a EvneLio solar system from your installer.";
                    case "API_Essential_Devices_Header_Text__MAX_300": return "Select your essential devices based on importance and average consumption. The system will prioritize these over non essential devices when handling overload and preserving battery during backup. Learn more";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text": return "<a href=\"https://marketing.vendor.example/evsetup\">Show me where is the dip switch</a>";
                    case "API_Mapper_Change_Site_Location_Details": return "Changing the location of this site will delete all optimizers, modules and site modeling in this site. Would you like to proceed? \n\nWe recommend to publish this layout before changing location, publishing the current layout will import it when changing location and prevent deletion of changes made since the last published version.";
                    case "API_Activator_Wifi_Disabled_Dialog_Title__MAX_60": return "Unable to connect to Wi-Fi";
                    case "API_RFID_Refresh_List_Never_Updated_Text__MAX_15": return "Never updated...";
                    case "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Title": return "New Self-Consumption Record!";
                    case "API_Activator_Back_Url_Mode_FW_Up_To_Date": return "FW is up to date";
                    case "API_Mapper_Import_Layout_Import": return "Import";
                    case "API_Error_Something_Went_Wrong": return "Something went wrong, please try again.";
                    case "API_MyEvneLio_Referral_SignUp_Header_Reward_Both_Content": return "<html><body>Share with your friends and you'll both earn a reward! You'll earn <strong>{0}</strong> and they'll get <strong>{1}</strong> if they purchase a EvneLio system.</body></html>";
                    case "API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12": return "From Grid";
                    case "API_MyEvneLio_Happy_Forest_Day_More_Than_Body": return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting more than&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
                    case "API_MyEvneLio_Inverter_Set_ASC_Error_Body__MAX_200": return "Please try again or contact Support";
                    case "API_MyEvneLio_Referral_SignUp_Recommend_Installer_Label_2_ON": return "We will direct your interested friends to your recommended installer";
                    case "API_Mapper_Map_Error_Group_Size_Invalid": return "Modules group size in invalid. Please contact EvneLio support.";
                    case "API_MyEvneLio_Dashboard_Last_Update_Hour__MAX_30": return "Updated an hour ago";
                    case "API_EvCharger_Authorization_Description_Title__MAX_30": return "Require Authorization";
                    case "API_StorEdge_Backup_Settings_Section_Title__MAX_30": return "Backup";
                    // HTML entities such as &lsquo; are returned as entity text; nothing in this
                    // method converts them to characters.
                    case "API_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180": return "<pre><strong>Go to the first Follower inverter and tap &lsquo;Continue&rsquo;.</strong> SetApp will automatically prompt you to continue when the FW upload is completed.</pre>";
                    case "API_StorEdge_Maximize_Self_Consumption__Section_Body__MAX_120": return "Use as much solar as is available to power your home and battery to minimize your reliance on the grid";
                    case "API_MyEvneLio_Can_No_Longer_Refer_With_Referrals": return "You can no longer refer new friends. You can still view the status of already referred friends in the \"My Referrals\" page.";
                    case "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30": return "Type in Manually";
                    case "API_Activator_Project_Panda_Update_Location_Error_Dialog_Text": return "Tap to retry or Connect to Another Device";
                    case "API_StorEdge_Delete_Peak_Hours_Dialog_Title__MAX_40": return "Delete Range";
                    case "API_Activator_Wifi_Disabled_Title__MAX_60": return "Searching for Wi-Fi";
                    case "API_Activator_Exit_Commissioning": return "Exit Commissioning";
                    case "API_MyEvneLio_Rewarded": return "Rewarded";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1": return "Please verify you are connected to the same Network as the EV Charger and the Inverter";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2": return "Please verify the EV Charger has AC power ON";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Title": return "EV Charger - Inverter Connectivity Test";
                    case "API_Mapper_Whats_New_Satellite_Description": return "To better navigate and locate the modules and inverters on the site layout, you can now display the site background using satellite imagery.";
                    case "API_MyEvneLio_My_Referrals_Details": return "track the status of your referrals and see how they're helping to protect the environment. All thanks to you!";
                    case "API_Activator_Central_Upgrade_Receiving_Files_Second_Label": return "If for some reason the process takes too long(more than 30 min), you may click 'Proceed Anyway' and ignore the central commissioning process to start commissioning this Inverter directly.";
                    case "API_StorEdge_Default_Settings_Section_Body__MAX_120": return "As set by your installer";
                    case "API_RFID_Unlimited_Placeholder_Text__Max_20": return "Unlimited";
                    case "API_Essential_Devices_Non_Essentials__MAX_30": return "Non Essential Devices";
                    case "API_Mapper_Action_Failed": return "We are not able to preform this action. Please try again. If issue persist, contact EvneLio support.";
                    case "API_Activator_Central_Upgrade_Receiving_Files_First_Label": return "This Inverter is currently receiving files as part of the central commissioning process and it is not recommended to interfere.\nTo monitor the Central Commissioning progress, connect to the Leader Inverter.";
                    case "API_MyEvneLio_Send_Contact_Details_Only_Referrer": return "Share your friends\u2019 details with your installer. You'll earn a reward if they purchase a EvneLio solar system from your installer.";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint": return "IP Address";
                    case "API_StorEdge_Time_Of_Use_Plans_Where_To_Find_Body__MAX_300": return "You can find your plan on your utility bill, or alternatively you can view this on the utility website. You can also contact your provider and enquire about the Peak Hours offered within your plan.";
                    case "API_StorEdge_Time_Of_Use_Edit_Settings__MAX_30": return "Edit Settings";
                    case "API_MyEvneLio_Happy_Forest_Day_Exactly_Body": return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
                    case "API_Activator_Smcu_Upgrading_Dialog_Secondary": return "Stay Connected";
                    case "API_MyEvneLio_First_MWh_Exported_Body": return "<html><body>Your EvneLio system has already exported over&nbsp;<strong>1 MWh</strong>&nbsp;({0} MWh) of clean solar energy back to the grid. Doesn't that feel good?</body></html>";
                    case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_Non_MSC_With_Meter_Body": return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}</strong>&nbsp;of clean solar energy. Your system supplied&nbsp;<strong>{1}&nbsp;</strong>of your total electricity consumption.</body></html>";
                    case "API_MyEvneLio_Refer_Friends": return "Refer Friends";
                    case "API_Mapper_Import_Layout_Select_Design": return "Select Design";
                    case "API_LoadControl_Device_Go_To_Essential_Devices_Text__MAX_120": return "Go to {0} to prioritize this device during backup.";
                    case "API_StorEdge_Revert_To_Installer_Settings_Dialog_Title__MAX_40": return "Revert to Installer Settings?";
                    case "API_MAP_Serial_Number_Deleted": return "Serial Number unassigned";
                    case "API_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device": return "Scan Another Device";
                    case "API_Mapper_Version_Not_Compatible_With_Site_Entities": return "The version of the Mapper app on your device is not compatible with the new entities on this site. Please download the latest version from the store in order to open this site";
                    case "API_MyEvneLio_Campaign_Enabled_Only_Referrer_Body": return "Your installer has joined the EvneLio Referral Program. Share the solar love with your friends and you can start earning rewards";
                    case "API_Activator_Controller_ORION_MNGR": return "DSP1";
                    case "API_Mapper_Duplicate_Serial_Dialog_Body__MAX_60": return "This serial number already exists in another site";
                    case "API_StorEdge_Add_Peak_Hour_Range__MAX_30": return "Add Peak Hour Range";
                    case "API_Activator_Controller_HG2": return "HG2";
                    case "API_Expense_Report_Charging_Card_None__MAX_20": return "No card";
                    case "API_MyEvneLio_Referral_SignUp_Terms_And_Conditions_Subtitle_User_Signed_Up": return "<html><body>By clicking accept you agree to the EvneLio Referral Platform license<a href=\"https://monitoring.vendor.example/portal/p/license?locale%20=%20en_US\"><span style=\"color: rgb(44, 130, 201);\"> terms and conditions</span></a></body></html>";
                    case "API_Manual_Control_Section_Body__MAX_120": return "You define when you want to charge or discharge the battery";
                    case "API_Send_Logs_Input_Hint": return "For better issue handling, please provide additional information";
                    case "API_Revert__MAX_20": return "Revert";
                    case "API_MyEvneLio_Three_Month_Export_Record_MSC_Body": return "<html><body>In {0}, you exported&nbsp;<strong>{1}</strong>&nbsp;of clean solar production back to the grid. That's&nbsp;<strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
                    case "API_Activator_View_Only": return "View Only";
                    case "API_RFID_Add_Card_Button_MAX_15": return "Add Card";
                    case "API_StorEdge_Peak_Hour_Settings_On_Months__MAX_20": return "On Months";
                    case "API_RFID_Snack_Bar_Full_Refresh_Failed_Body__MAX_40": return "Refresh has failed";
                    case "API_Mapper_Warning": return "Warning";
                    case "API_Charging_Card_Title__MAX_30": return "Charging Card";
                    case "API_RFID_Card_Number_Label__MAX_30": return "Card Number";
                    case "API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40": return "No Data";
                    case "API_Essential_Devices_Title__MAX_30": return "Essential Devices";
                    case "API_StorEdge_Backup_Reserve_Minimum_Factory_Setting_Legend__MAX_35": return "{0}% is the min. factory setting";
                    case "API_MyEvneLio_Send_Contact_Details_No_Reward_Recommend": return "Share your friends' details with your installer and help make the planet greener.";
                    case "API_Activator_Reset_WiFi_Dialog_Move_And_Hold_Portia__MAX_300": return "Move and hold for 30 sec";
                    case "API_Activator_DcCommissioning_Banner_Text1__MAX_45": return "DC Commissioning";
                    case "API_MyEvneLio_Send_Contact_Details_Both": return "Share your friends\u2019 details with your installer. You'll both earn a reward if they purchase a EvneLio solar system from your installer.";
                    case "API_Mapper_Site_Reverted": return "Site was reverted";
                    case "API_LoadControl_Device_Essential_Devices_List_Text__MAX_40": return "Essential Devices List";
                    case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Button_Set__MAX_15": return "Set Rated Power";
                    case "API_Activator_Project_Panda_Select_Country_Selection_Hint": return "Select installation country";
                    case "API_StorEdge_Battery__Mode_Page_Title__MAX_25": return "Battery Mode";
                    case "API_MyEvneLio_Happy_Nth_Solar_Anniversary_Day_MSC_With_Meter_Body": return "<html><body>Over the past 12 months your EvneLio system generated&nbsp;<strong>{0}</strong>&nbsp;of clean solar energy. Your system supplied&nbsp;<strong>{1}</strong>&nbsp;({2}) of your total electricity consumption.</body></html>";
                    case "API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20": return "Discharging Power";
                    case "API_Essential_Devices_Move_Device__MAX_20": return "Move {0}";
                    case "API_RFID_Add_Card_From_Charger_Body__MAX_200": return "Tap your card against the RFID reader on the charger, and then tap Done.";
                    case "API_RFID_Snack_Bar_Partially_Refresh_Failed_Body__MAX_40": return "Card list is partially refreshed";
                    case "API_Activator_Logout_Confirmation_Text": return "Are you sure you want to logout? Without internet connection you won\u2019t be able to login";
                    case "API_Activator_Download_Grid_Files_Dialog_Body": return "Fetch files failed please scan another device or try again";
                    case "API_MyEvneLio_First_MWh_Exported_Title": return "You've Exported Your First MWh!";
                    case "API_Activator_Controller_BACKUPPANEL": return "Backup Interface";
                    case "API_StorEdge_Time_Of_Use_Settings_Instructions_Label__MAX_100": return "To activate Time of Use mode please add at least one Peak Hour Range";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid": return "Invalid IP Address";
                    case "API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80": return "Type the SN";
                    case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button": return "OK, understood";
                    case "API_Activator_Available_Updates_Screen_New_Firmware_Detected": return "New Firmware Detected";
                    case "API_RFID_Cards_Empty_List_Text__MAX_20": return "No cards listed";
                    case "API_Activator_Background_Sync_Settings_Mode_Off": return "Off";
                    case "API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12": return "To Home";
                    // This text has four placeholders, {0} to {3}, while the non-MSC variant above
                    // has three. A loaded translation replaces the text and its set of
                    // placeholders together, and this method fills none of them.
                    case "API_MyEvneLio_Happy_Production_Day_MSC_With_Meter_Body": return "<html><body>Your EvneLio system has already&nbsp;produced over&nbsp;<strong>{0}</strong>&nbsp;({1}) of clean solar energy. <strong>{2}&nbsp;({3})</strong>&nbsp;of your electricity consumption was supplied by EvneLio.</body></html>";
                    case "API_Activator_View_Only_Toggle_View_Only": return "View Only";
                    case "API_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150": return "Central Upgrade is not yet supported";
                    case "API_Activator_Installing_SEDG_Battery_DCDC": return "SEDG Battery DCDC";
                    case "API_Activator_Installing_SEDG_Battery_SMCU": return "SEDG Battery Comm.";
                    case "API_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45": return "Reconnect the power bank";
                    case "API_StorEdge_Time_Of_Use_Plans_How_To_Set_Title__MAX_70": return "How do I set it?";
                    case "API_Activator_Download_Grid_Files_Dialog_Failure_Try_Again": return "Try Again";
                    case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA__MAX_300": return "Press and hold the OK button for 30 sec till all 3 LEDs start blinking fast.";
                    case "API_MyEvneLio_Fix_LTE_Finished_Fix_Title__MAX_70": return "Restoring Cellular Connectivity";
                    case "API_MyEvneLio_Welcome_To_Solar_Body": return "<html><body>Your EvneLio system has already produced <strong>{0}</strong> since installation. Can you feel the power of the sun?</body></html>";
                    case "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Body": return "<html><body>Your EvneLio system has already saved CO2 emissions equivalent to planting&nbsp;<strong>{0} trees</strong>.<br>Kudos for helping to protect the planet!</br></body></html>";
                    case "API_Activator_Controller_PORTIA": return "CPU";
                    case "API_Mapper_Nothing_To_Revert": return "Map is identical to published version - no changes to revert";
                    case "API_Activator_Smcu_Started_Dialog_Secondary": return "Stay Connected";
                    case "API_Activator_Controller_SMART_WATER_HEATER_PRSE": return "WH2";
                    case "API_MyEvneLio_Plan_No_Longer_Active": return "The EvneLio Referral Program is no longer active";
                    case "API_Activator_Project_Panda_Update_Location_Error_Dialog_Title": return "Country Setting Error";
                    case "API_StorEdge_Battery__Modes_Information_Page_Title__MAX_25": return "Battery Modes Information";
                    case "API_Activator_Reset_WiFi_Dialog_Warning__MAX_300": return "Important: After resetting the Wi-Fi reconfigure Monitoring Communication if the connection Type is Wi-Fi.";
                    case "API_Activator_Group_EV_CHARGER": return "EV Charger";
                    case "API_Activator_Wifi_Disabled_Button__MAX_40": return "Turn On Wi-Fi";
                    case "API_StorEdge_Battery_Mode_TOU_Self_Consumption_Not_Supported_Dialog_Title__MAX_70": return "Self-Consumption Data is Not Supported";
                    case "API_StorEdge_Please_Select_Duration__MAX_50": return "Please select duration";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate": return "This may take up to 30 sec";
                    case "API_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80": return "Upload from image/file stored on your mobile";
                    case "API_SITE_Menu_Delete_Local": return "Delete local copy";
                    case "API_MyEvneLio_Welcome_To_Solar_Title": return "Welcome to the Solar Life!";
                    case "API_EvCharger_History_None__MAX_10": return "None";
                    case "API_RFID_Status_Unknown_Label_MAX_15": return "Unknown";
                    case "API_Wifi_Disabled_Dialog_Enable_Wifi_Button__MAX_25": return "Enable Wi-Fi";
                    // Returned verbatim like every other default, even though it is not sentence
                    // text. A loaded translation for this key would replace it.
                    case "API_MyEvneLio_EVSA_Youtube_Installation_Video_ID": return "BGoblYgqb3I";
                    case "API_Activator_Firmware_Package": return "Firmware Package";
                    case "API_MyEvneLio_Referrals_Learn_More_Dialog_Title__MAX_30": return "How to Refer Friends";
                    case "API_MyEvnelio_Rated_Power_Not_Set_Dialog_Title__MAX_45": return "Rated Power not set";
                    case "API_Mapper_No_Communication_Title": return "No communication with the server";
                    case "API_MyEvneLio_Dashboard_Graph_Tooltip_Unknown_Data__MAX_20": return "Unknown";
                    case "API_MyEvneLio_First_Trees_Planted_Exactly_Ten_Title": return "You've Planted 10 Trees!";
                    case "API_SSO_Mapper_No_Access_Subtitle__MAX_70": return "Your user profile does not have access to Mapper.";
                    case "API_SSO_Mapper_Welcome_Title__MAX_30": return "Welcome to Mapper";
                    case "API_MyEvneLio_Send_Contact_Details_No_Reward_Dont_Recommend": return "Share your friends' details with EvneLio and help make the planet greener";
                    case "API_MyEvneLio_Referral_SignUp_Header_Reward_Referrer_Content": return "<html><body>Share with your friends. They'll earn a <strong>{0}</strong> reward if they purchase a EvneLio system.</body></html>";
                    case "API_Activator_Controller_BATTERY": return "Battery";
                    case "API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40": return "No Data";
                    case "API_StorEdge_Weather_Guard_Section_Body__MAX_200": return "In severe weather, the system will attempt to fully charge the battery to backup your home";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1": return "Ensure that dip switch 1.3 in the EV Charger is in the ON position";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2": return "Ensure the relevant ethernet port in the home router is enabled";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3": return "Ensure that the UDP port no 7090 is not blocked";
                    case "API_Activator_Drawer_Sync_Firmware": return "Check for firmware update";
                    case "API_Activator_Smcu_Started_Dialog_Primary": return "Disconnect";
                    case "API_Activator_Controller_SMART_WATER_HEATER": return "WH1";
                    case "API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter__MAX_300": return "Press and hold the button for 30 sec till all 3 LEDs start blinking fast.";
                    case "API_RFID_Menu_Button_MAX_15": return "Charging Cards";
                    case "API_MyEvneLio_Reward_Section_Only_Referrer": return "Share with your friends. If they purchase a EvneLio solar system from your installer, you'll earn {0}.";
                    case "API_Activator_Wifi_Disabled_Dialog_Body__MAX_130": return "Please enable Wi-Fi and try again.";
                    case "API_EvCharger_Billing_Account_I_Agree__MAX_10": return "I Agree";
                    case "API_Activator_Manual_Fw_Sync_Failure_Dialog_Title": return "Firmware update incomplete";
                    // Like the Import_Layout_Alert_Body entry, this text holds the two-character
                    // backslash-n sequence, not a line break.
                    case "API_StorEdge_Time_Of_Use_Information_Body__MAX_25": return "We use a smart algorithm to optimize your energy sources based on your consumption habits, current and predicted energy output, and weather forecasts, to reduce your energy bills if you have different rates on different times. During peak hours your home is  powered by solar as a first choice, by the battery as the second choice and by paid energy from the grid as the last resort.\\nIn addition, based on your utility and installation settings, your battery can be charged from the grid, or energy sold to the grid when export rates are high.";
                    case "API_EvCharger_Authorization_Button__MAX_30": return "Manage charging cards";
                    case "API_Activator_Background_Sync_Notification_Updating_Text": return "Updating Firmware Files..";
                    case "API_StorEdge_Peak_Hour_Settings_All_Days__MAX_20": return "All Days";
                    case "API_Activator_Installing_Din_Rail_Meter": return "Inline Meter";
                    case "API_StorEdge_Peak_Hour_Settings_All_Months__MAX_20": return "All Months";
                    case "API_MyEvneLio_Three_Month_Record_Of_Self_Use_Body": return "<html><body>In {0}, <strong>{1}</strong> of your consumed energy came from clean solar energy! That's <strong>{2}</strong>&nbsp;more than the average of the previous three months.<br>Records are made to be broken!</br></body></html>";
                    case "API_Activator_Smcu_Started_Dialog_Title": return "Installing Firmware";
                    case "API_MyEvneLio_Inverter_Set_ASC_Wait_Text__MAX_120": return "it might take several minutes - Please wait";
                    case "API_EvCharger_Authorization_Description_Body__MAX_300": return "When authorization is enabled, charging can start only by unlockingthe charger using a valid charging card or via the app.\n";
                    case "API_StorEdge_Delete_Peak_Hours_Dialog_Body__MAX_200": return "Are you sure you want to delete this peak hour settings?";
                    case "API_Activator_Wifi_Disabled_Body__MAX_130": return "Turn-on the Wi-Fi and tap 'Done' \n(do NOT select any Wi-Fi network)";
                    case "API_Activator_Start_Title": return "Welcome";
                    case "API_Configuration_Logout": return "Logout";
                    case "API_MyEvneLio_Share_With_Your_Friends": return "Share with Your Friends";
                    case "API_All__MAX_10": return "All";
                    case "API_StorEdge_Peak_Hour_Settings_Page_Title__MAX_25": return "Peak Hour Settings";
                    case "API_Activator_Project_Panda_Select_Country_Title": return "Installation Country";
                    case "API_MAP_UNDO": return "Undo";
                    case "API_StorEdge_Backup_Reserve_Slider_Title_Default_Settings__MAX_30": return "Daily use";
                    case "API_Activator_Missing_Activation_File": return "Missing Activation File";
                    case "API_RFID_Saving_Process_Body__MAX_80": return "Saving card list.\nThis may take up to one minute";
                    case "API_Mapper_Whats_New_Satellite": return "Satellite background";
                    case "API_MyEvneLio_Reward_Section_Only_Referee": return "Share with your friends. They'll be rewarded {0} if they purchase a EvneLio solar system from your installer.";
                    case "API_StorEdge_Backup_Reserve_Slider_Title_Backup_Reserve__MAX_30": return "Backup Reserve";
                    case "API_MyEvnelio_Incentive_Programs_Title__MAX_25": return "Incentive Programs";
                    case "API_Activator_Background_Sync_Notification_Sync_Text": return "SetApp Sync";
                    case "API_Activator_Reset_WiFi_Dialog_Title__MAX_40": return "Reset device\u2019s Wi-Fi";
                    case "API_StorEdge_Backup_Reserve_Slider_Bottom_Text_Backup_Only__MAX_100": return "Backup reserve is set to 100% since the selected battery mode is Backup Only.";
                    case "API_Mapper_Import_Layout_from_Designer": return "Import Layout from Designer";
                    case "API_MyEvneLio_Referral_SignUp_Toolbar_Title": return "Sign Up";
                    case "API_Activator_CentralCommissioning_Introduction_Title__MAX_45": return "Central Commissioning";
                    case "API_Activator_Controller_SE_BATTERY_DCDC": return "SEDG Battery DCDC";
                    case "API_Activator_Controller_SE_BATTERY_SMCU": return "SEDG Battery Comm.";
                    case "API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How__MAX_60": return "Show me how";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info": return "The IP address is displayed on the EV Charger screen. If you are unable to locate this or have multiple chargers, click Begin Test. The test will take a little longer.";
                    case "API_RFID_Refresh_List_Button__MAX_12": return "Refresh list";
                    case "API_Activator_Logout_Confirmation_Title": return "Confirm Logout";
                    // Each backslash-n here is two characters in the returned text, not a line
                    // break.
                    case "API_StorEdge_Backup_Only_Information_Body__MAX_25": return "Preserve energy sources, which provides you with a longer backup coverage time and automatically reduces battery energy consumption.\\nIn Backup Only mode, the system turns off any non-essential EvneLio controlled devices and preserves the battery at the start of an outage.\\nThe system will notify you of any actions taken and the status of your battery and consumption. ";
                    case "API_MyEvneLio_EVSA_Youtube_Setup_Video_ID": return "EMEtQcaj9bI";
                    case "API_Activator_Controller_BOOSTER": return "DSP3";
                    case "API_Essential_Devices_Summer_Essentials__MAX_30": return "Winter Essentials";
                    case "API_StorEdge_Revert_To_Installer_Settings_Dialog_Body__MAX_100": return "You can manually select a different mode later";
                    case "API_Unsaved_Changes_Dialog_Title__MAX_40": return "Unsaved Changes";
                    case "API_Activator_Download_Grid_Files_Dialog_Title": return "Note";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating": return "Was able to locate the EV Charger but unable to communicate";
                    case "API_MyEvneLio_Refer_And_Earn_No_Reward_Description": return "Share with your friends and help make the planet greener!";
                    case "API_StorEdge_Battery_Mode_TOU_Not_Supported_Import_Export_Meter_Required__MAX_150": return "Import/Export meter is required for this mode. Contact your installer for more details.";
                    case "API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title": return "Certification";
                    case "API_RFID_Enter_Manually_Button__MAX_15": return "Enter Manually";
                    case "API_SSO_Mapper_No_Access_Title__MAX_30": return "No Access to Mapper";
                    case "API_Essential_Devices_All_Year_Essentials__MAX_30": return "All Year Essentials";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_Success": return "Success";
                    case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text": return "EvneLio EV Charger and EvneLio inverter must be connected to the same home router. \u05bf\u05bf\n\n Connect your phone to the same Home Router using Wi-Fi and press Continue";
                    case "API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found": return "No Devices Were Found";
                    case "API_Activator_Group_INVERTER": return "Inverter";
                    case "API_MyEvnelio_Fix_LTE_Finished_Fix_Close_Button__MAX_50": return "Close";
                    case "API_Version": return "Version";
                    case "API_MyEvneLio_Happy_Production_Day_No_Meter_Body": return "<html><body>Your EvneLio system has already produced over&nbsp;<strong>{0}&nbsp;</strong>({1}) of clean solar energy!<br>Can you feel the power of the sun?</br></body></html>";
                    case "API_RFID_Status_Blocked_Label_MAX_15": return "Blocked";
                    case "API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries": return "If there are more batteries on site, in the meantime, you can continue and add batteries from additional inverters";
                    case "API_Activator_Controller_ORION_PLC_MNGR": return "DSP3";
                    case "API_Activator_Project_Panda_Select_Country_Checkbox_Text": return "I install only in this country,\nsave it till next login.";
                    case "API_Mapper_Serial_Number_Already_Assigned": return "In order to replace this SN, please delete the current SN by tapping the 'x' icon";
                    case "API_Activator_Controller_CAN_P_CB": return "BTP";
                    case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1": return "Verify your mobile has internet connection and try again, by scanning the QR, or";
                    case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2": return "Scan the QR code on the Quick installation guide attached to this product, or";
                    case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3": return "Type manually the GW S/N printed on the label";
                    case "API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4": return "For any further assistance please contact EvneLio support";
                    case "API_Mapper_Whats_New_Automatic_Save_Description": return "Mapper now automatically syncs your work with other users (mobile or web) when you are online.  No need to tap Save anymore. Offline work will be saved locally on your device.";
                    case "API_Map_Tutorial_Scanning_Direction": return "Select the scanning auto-advance direction";
                    case "API_Activator_Controller_SE_BATTERY_BMS": return "SEDG Battery BMS";
                    case "API_StorEdge_Peak_Hour_Settings_Instructions_Label__MAX_100": return "Peak hours are the time periods during the day when electricity prices are high";
                    case "API_Mapper_Flush_Mount_Azimuth_Tilt_Cannot_Be_Changed": return "Flush mount panels azimuth or tilt cannot be changed";
                    // {0} is returned unfilled. A count of one has its own key with fixed wording.
                    case "API_MyEvneLio_Dashboard_Last_Update_Minutes__MAX_30": return "Updated {0} minutes ago";
                    case "API_Incentive_Campaign_Negative_Button_Text__MAX_20": return "Close";
                    case "API_StorEdge_Set_Peak_Hours_Dialog_Title__MAX_40": return "Set Peak Hours";
                    // Each backslash-backslash-quote sequence becomes a backslash followed by a
                    // quote in the returned text. The style attribute values are therefore wrapped
                    // in literal backslash-quote pairs.
                    case "API_Activator_Activate_Another_Device_Dialog_Text__MAX_500": return "<html><body style=\\\"text-align: center;\\\">The device's firmware installation will auto complete. There is no need to keep SetApp connected.</body><br/><body style=\\\"text-align: center;\\\">To update additional devices, tap <strong>Continue</strong> to scan, connect and upload the firmware to them.<br/>doing it now, will help in making the installation more efficient</body></html>";
                    case "API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle": return "Connect to Home Router";
                    case "API_Activator_Controller_DR_METER": return "Inline Meter";
                    case "API_Mapper_Save_Location_Alert": return "In case you wish to change the location, we recommend publishing this layout before. Unpublish changes, when changing location, will be deleted and cannot be restored";
                    case "API_Activator_Smcu_Started_Dialog_Text": return "The devices\u2019 firmware upload is done and the installation will auto complete within up to ~75 minutes. \nNote: Inverter\u2019s green LED blinking indicates the firmware installation has completed. \nYou may disconnect from the inverter now and reconnect after installation completion.";
                    case "API_MyEvneLio_Refer_And_Earn_Only_Referee_Description": return "<html><body>Share with your friends! Help them save <strong>{0}</strong> if they purchase a EvneLio system from your installer.</body></html>";
                    // There is no default label, so a key that matches nothing leaves the switch
                    // and reaches the final return. All these cases sit in one method, and the JVM
                    // limits the code of a single method to 64 KB, so this table cannot keep
                    // growing without limit.
                    case "API_Activator_Scan_2D_More_Options_Text__MAX_50": return "Other options to enter 2D Matrix";
                }

            } else {
               // An entry that exists but has a null value skips the built-in table entirely. For
               // example, if "API_Login_Email__MAX_40" maps to a Translation whose value is null,
               // the result is "Login_Email__MAX_40", not the built-in "Email".
               if (mCurrentTranslations.get(key).getValue() != null) {
                    // The stored value is returned exactly as loaded, with no placeholder filling
                    // or escaping, just like the built-in texts.
                    return mCurrentTranslations.get(key).getValue();
                } else {
                   // replace removes every occurrence of "API_", not just a leading one, so
                   // "API_Foo_API_Bar" becomes "Foo_Bar". A key without that text, such as
                   // "KEY_RFID_Enable_NFC_Dialog_Title__MAX_100", comes back unchanged. The match
                   // is case-sensitive, so a lowercase "api_" is kept.
                   return key.replace("API_", "");
               }
           }
        // Reached only when the switch matched no case, since every case returns. For example,
        // "API_Some_New_Text__MAX_20" returns "Some_New_Text__MAX_20". So for a non-null key this
        // method never returns null: every path ends in a string literal, a value already checked
        // for null, or the result of replace.
        return key.replace("API_", "");
    }

    public String getString(String key, String... placeHolders) {
        String translation = getString(key);
        if (TextUtils.isEmpty(translation)) {
            return "";
        } else {
            for (int i = 0; i < placeHolders.length; i++) {
                String placeHolderKey = "{" + i + "}";
                // Placeholders are zero-based. For example, "{0} of {1}" with arguments "3" and
                // "5" gives "3 of 5". Surplus arguments are ignored, and unmatched placeholders
                // stay as they are.
                while (translation.contains(placeHolderKey)) {
                    translation = translation.replace(placeHolderKey, placeHolders[i]);
                }
            }
            return translation;
        }
    }

    public String getStringSafe(String key) {
        String translateString =  getString(key);
        // Any translated text that is a substring of this literal, not only an exact match, is
        // replaced by the bundled no-connection string.
        if ("API_List_No_Internet_Connection".contains(translateString)) {
            return CommonInitializer.getInstance().getApplicationContext().getResources().getString(R.string.lbl_err_no_connection);
        }
        return translateString;
    }

    public void clearTranslations() {
        if (mCurrentTranslations != null) {
            mCurrentTranslations.clear();
        }
    }

    public void addTranslation(Translation translation) {
        if (mCurrentTranslations == null) {
            mCurrentTranslations = new HashMap<>();
        }
        mCurrentTranslations.put(translation.getKey(), translation);
    }


    public void loadLocale(Context context, String locale) {
      loadLocale(context, locale, false);
    }

    public void updateLocale(String locale) {
        mCurrentLocale = locale;
    }

    public void loadLocale(Context context, String locale, boolean loadByForce) {
        if (TextUtils.isEmpty(locale)) {
            return;
        }

        // Stored translations are read only when forced or when nothing is in memory. The stored
        // map is not keyed by locale, so the same set loads for any locale.
        if (loadByForce || mCurrentTranslations == null || mCurrentTranslations.size() == 0 ) {
            if (context != null) {
                mCurrentLocale = locale;
                SharedPreferences preferences = context.getSharedPreferences("translations_prefs", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String serializedtranslations = preferences.getString("translations", "");
                try {
                    if (!TextUtils.isEmpty(serializedtranslations)) {
                        Type type = new TypeToken<Map<String, Translation>>() {
                        }.getType();
                        Map<String, Translation> translations = gson.fromJson(serializedtranslations, type);
                        // An empty or unreadable stored map keeps whatever translations are
                        // already in memory.
                        if (translations != null && translations.size() > 0)
                        {
                            mCurrentTranslations = translations;
                        }
                    }

                } catch (Exception e) {
                    D.m("failed to read json of translations");
                }
            }
        }

    }

    public Locale getCurrentLocale(){
        Locale currentLocale = null;
        if (mCurrentLocale != null) {
            // The locale must have the form language_country, such as "en_US", which becomes
            // Locale("en", "US"). A value without "_" throws.
            String[] split = mCurrentLocale.split("_");
            currentLocale = new Locale(split[0], split[1]);
        }
        return currentLocale;
    }

    public void setCurrentLocale(Context context, String locale)
    {
        // This reduces to "no locale yet, or a different one". An equal locale skips the forced
        // reload.
        if (TextUtils.isEmpty(mCurrentLocale) || (!TextUtils.isEmpty(mCurrentLocale) && !mCurrentLocale.equals(locale))) {
            mCurrentLocale = locale;
            loadLocale(context, locale, true);
        }
    }

    public boolean containsLocaleAndTranslations(){
        if (mCurrentLocale != null && mCurrentTranslations != null && !mCurrentTranslations.isEmpty()) {
            return true;
        }
        return false;
    }


    public void reloadCurrentLocale(final Context context){
        final String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        mCurrentLocale = currentLocale;
        // Cached translations are shown at once, and the supported-locale sync can replace them
        // later.
        loadLocale(context, currentLocale);
        LocalizationSyncHelper.getInstance().syncSupportedLocales(new TaskFinishedInterface() {
            @Override
            public void onTaskFinished() {
                boolean containsLocale = false;
                for (LocaleInfoResponse localeInfo : getSupportedLocales()) {
                    if (localeInfo.getCode().equals(currentLocale)) {
                        containsLocale = true;
                        break;
                    }
                }
                if (containsLocale){
                    // The locale is read again from settings, since it may have changed while the
                    // sync ran.
                    String currentLocale1 = SettingsManager.getInstance().getCurrentLocaleAsString(context);
                    loadLocale(context, currentLocale1, true);
                }
                else{
                    //handle case when persisted locale does not exist in the new supported locales list
                    String defLocale = "en_US";
                    // The fallback is persisted before it is applied, so later reloads from
                    // settings pick it up.
                    SettingsManager.getInstance().setCurrentLocale(context, defLocale);
                    setCurrentLocale(context, defLocale);
                }
            }
        });
    }

    public void reloadCurrentLocaleIfEmpty(Context context){
        if ((mCurrentTranslations == null)  ||
                (mCurrentTranslations != null && mCurrentTranslations.size() == 0) ){
            reloadCurrentLocale(context);
        }
    }


    public List<LocaleInfoResponse> getSupportedLocales(){
        return mSupportedLocales;
    }


    public List<LocaleInfoResponse> getLocaleList(){
       return mSupportedLocales;
    }

    public void setSupportedLocales(List<LocaleInfoResponse> supportedLocales){
         // This keeps the caller's list itself, and both getters return that same list.
         mSupportedLocales = supportedLocales;
    }

    public void setTranslations(List<Translation> translations) {

        mCurrentTranslations.clear();
        for (Translation t : translations) {
            mCurrentTranslations.put(t.getKey(), t);
        }

        SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("translations_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        try {
            // This writes the whole map under one key, and that key is the one loadLocale reads
            // back.
            String json = gson.toJson(mCurrentTranslations);
            editor.putString("translations" , json);
            // commit() writes synchronously, so the stored map is current when this method
            // returns.
            editor.commit();
        } catch (Exception e) {
           D.m("failed to save json of translations to sharedPrefernces");
        }
    }

    public void reloadCurrentLocaleFromSP(Context context){
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);
    }
}
