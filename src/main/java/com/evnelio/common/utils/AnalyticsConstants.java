/*
 * Holds the string names the app passes to its analytics calls. Param holds parameter keys and
 * UserProperties holds user-property keys. The outer class holds event names, category and action
 * phrases, and short value words. There are no methods and no instance state; every member is a
 * public static String read through the class name, so there is no call order to keep. Most fields
 * are final compile-time constants, but the charts-mode group and the change-location popup group
 * are not final. Several differently named fields hold equal strings, so a receiver comparing
 * values cannot tell those fields apart.
 */
package com.evnelio.common.utils;

/**
 * Every member is static, and no constructor is declared, so Java supplies a public no-argument
 * one that nothing here needs. The final String fields initialised with literals are compile-time
 * constants, so the compiler copies each value into every class that reads it. After changing a
 * value here, recompile the classes that use it, or they keep sending the old string.
 */
public class AnalyticsConstants {

    /**
     * Parameter keys, all six written as lower-case single words. The outer-class names use
     * capitalised words joined by underscores, so these keys follow a different style. Java string
     * equality is case-sensitive: a key written elsewhere as Action would not equal ACTION.
     */
    public static class Param {
        /**
         * The string action differs only in case from CATEGORY_ACTION (Action) in the outer class,
         * so equals treats them as two separate strings, while equalsIgnoreCase would treat them
         * as one.
         */
        public static final String ACTION = "action";
        public static final String LABEL = "label";
        public static final String VALUE = "value";
        public static final String TIME = "time";
        public static final String INFO = "info";
        public static final String DEBUG = "debug";
    }

    /**
     * User-property keys. Most are capitalised words joined by underscores, but
     * HAS_REFERRAL_CAMPAIGN starts with a lower-case h. A key built elsewhere as
     * Has_Referral_Campaign would therefore not match it. Any change to one of these strings makes
     * it a different key, so code reading it must change with it.
     */
    public static class UserProperties {
        public static final String HAS_REFERRAL_CAMPAIGN = "has_Referral_Campaign";
        public static final String HAS_INCENTIVE = "Has_Incentives";
        /**
         * The five SITE_TYPE_ constants at the end of the outer class hold the strings named for
         * this key: Residential, Commercial, Utility scale, Low cost and Unknown.
         */
        public static final String SITE_TYPE = "Site_Type";
        public static final String HAS_SMART_DEVICES = "Has_Smart_Devices";
        public static final String SMART_DEVICES_NUMBER = "Smart_Devices_Num";
        public static final String HAS_EV_CHARGER = "Has_EV_Charger";
        public static final String HAS_STORAGE = "Has_Storage";
        /**
         * The stored string uses the short form PF. The trailing comment shows the long wording,
         * which is not part of the value.
         */
        public static final String NO_POWERFLOW_WITH_CONSUMPTION =
                "No_PF_With_Consumption";//No_Powerflow_With_Consumption
        public static final String HAS_METER = "Has_Meter";
        public static final String HAS_BATTERY_MODE = "Has_Battery_Mode";
        public static final String HAS_BACKUP_RESERVE = "Has_Backup_Reserve";
        public static final String MANUAL_CONTROL_SUPPORTED = "Manual_Control_Supported";
        public static final String HAS_WEARABLE_DEVICE = "Has_Wearable_Device";
        /**
         * CHARTS_MODE_MERGED and CHARTS_MODE_SPLIT in the outer class hold the one-word strings
         * Merged and Split, and their names tie them to this key.
         */
        public static final String CHARTS_MODE = "Charts_Mode";
        /**
         * This string, Incentive_Campaign, is the exact start of the three INCENTIVE_CAMPAIGN_
         * event strings in the outer class. A startsWith test on it therefore matches this key and
         * those three events alike.
         */
        public static final String INCENTIVE_CAMPAIGN = "Incentive_Campaign";
        public static final String LAST_SEEN_BATTERY_MODE = "Last_Seen_Battery_Mode";
    }

    /**
     * The Wi-Fi part of these strings is not written the same way everywhere: Wifi_Signal_Strength
     * and Connecting_To_Wifi_Duration use Wifi, while the other five in this run use WiFi. Java
     * compares case-sensitively, so a prefix or contains test for WiFi misses the Wifi spellings.
     */
    public static final String WIFI_SIGNAL_STRENGTH = "Wifi_Signal_Strength";
    public static final String WIFI_DISABLED = "WiFi_Disabled";
    public static final String WIFI_CONNECTION_ATTEMPT = "WiFi_Connection_Attempt";
    /**
     * WiFi_Connection_Succeeded is the exact start of the two strings after it,
     * WiFi_Connection_Succeeded_Manual and WiFi_Connection_Succeeded_With_Error. A startsWith test
     * on this value matches all three; separating them takes a whole-string comparison.
     */
    public static final String WIFI_CONNECTION_SUCCEEDED = "WiFi_Connection_Succeeded";
    public static final String WIFI_CONNECTION_SUCCEEDED_MANUAL ="WiFi_Connection_Succeeded_Manual";
    public static final String WIFI_CONNECTION_SUCCEEDED_WITH_ERROR = "WiFi_Connection_Succeeded_With_Error";
    /**
     * The field name says CONNECT_TO_WIFI but the string reads Connecting_To_Wifi_Duration.
     * Receivers see only the string, so that wording is what to search for in the collected data.
     */
    public static final String CONNECT_TO_WIFI_DURATION = "Connecting_To_Wifi_Duration";
    public static final String WIFI_TROUBLESHOOTING_FIRST = "WiFi_Troubleshooting_First";
    public static final String WIFI_TROUBLESHOOTING_SECOND = "WiFi_Troubleshooting_Second";
    /**
     * The four strings from here to USER_PRESSED_BACK_TO_DASHBOARD span connection, installation
     * and commissioning durations and export counters. Each is a full event name with no shared
     * prefix, so filters have to list them one by one.
     */
    public static final String CONNECTION_WITH_PORTIA_ESTABLISHED = "Connection_With_Portia_Established";
    public static final String INSTALLATION_DURATION = "Installation_Duration";
    public static final String COMMISSIONING_DURATION = "Commissioning_Duration";
    public static final String WEB_EXPORT_USAGE = "Web_Export_Usage";
    public static final String WEB_EXPORT_COUNTER = "Web_Export_Counter";
    /**
     * User_Pressed_Back_To_Dashboard differs from the string in ACTION_BACK_TO_DASHBOARD
     * (Action_Back_To_Dashboard) and from LTE_Fix_Back_To_Dashboard_Tapped, so these three count
     * as separate events.
     */
    public static final String USER_PRESSED_BACK_TO_DASHBOARD = "User_Pressed_Back_To_Dashboard";
    public static final String USER_ACCESSED_INVERTER_STATUS = "User_Accessed_Inverter_Status";
    public static final String USER_PRESSED_CONFIGURE_INVERTER = "User_Pressed_Configure_Inverter";
    public static final String USER_ACCESSED_INVERTER_VIEW_ONLY = "User_Accessed_Inverter_View_Only";
    public static final String USER_ACCESSED_PORTIA_WIFI_SCREEN = "User_Accessed_Portia_Wifi_Screen";
    public static final String USER_VIEWED_NATIVE_COMMUNICATION_SCREEN = "User_Viewed_Native_Communication_Screen";
    /**
     * SETAPP_LOGOUT holds Logout, the same string as LOGOUT further down. The two field names
     * therefore produce one event name that a receiver cannot split apart.
     */
    public static final String SETAPP_LOGIN = "Login";
    public static final String SETAPP_LOGOUT = "Logout";

    // View only
    public static final String VIEW_ONLY_STARTED = "View_Only_Started";
    /**
     * The View_Only_ prefix appears on exactly the six constants of this group and nowhere else in
     * the class. USER_ACCESSED_INVERTER_VIEW_ONLY begins with User_Accessed_, so a prefix filter
     * on View_Only_ leaves it out.
     */
    public static final String VIEW_ONLY_NOT_ACTIVATED = "View_Only_Not_Activated";
    public static final String VIEW_ONLY_NOT_SUPPORTED = "View_Only_Not_Supported";
    public static final String VIEW_ONLY_PORTIA_NOT_IDLE = "View_Only_Portia_Not_Idle";
    public static final String VIEW_ONLY_TOGGLE_COMMISSIONING = "View_Only_Toggle_Commissioning";
    public static final String VIEW_ONLY_TOGGLE_VIEW_ONLY = "View_Only_Toggle_View_Only";

    // installation wizard - start
    public static final String INSTALLATION_WIZARD_START_WIZARD = "Installation_Wizard_Start_Wizard";
    public static final String INSTALLATION_WIZARD_RESUME_WIZARD = "Installation_Wizard_Resume_Wizard";
    public static final String INSTALLATION_WIZARD_SET_START = "Installation_Wizard_Set_Start";
    public static final String INSTALLATION_WIZARD_SET_SUCCESS = "Installation_Wizard_Set_Success";
    public static final String INSTALLATION_WIZARD_SET_FAILURE = "Installation_Wizard_Set_Failure";
    /**
     * Five of the six constants between the installation-wizard markers share the
     * Installation_Wizard_ prefix. This one starts with Ext_Scanner_, so a filter on that prefix
     * does not reach it even though it sits inside the block.
     */
    public static final String EXT_SCANNER_SERIAL_SCANNED = "Ext_Scanner_Serial_Scanned";
    // installation wizard - end

    // EV Charger - start
    public static final String IS_EVSA_ENABLED = "Is_EVSA_Enabled";
    // EV Charger - end

    // Battery Mode - start
    public static final String BATTERY_MODE_SELECTED = "Battery_Mode_Selected";
    /**
     * Battery_Mode_Selected and Battery_Mode_Page_Displayed share Battery_Mode_. The user-property
     * keys Has_Battery_Mode and Last_Seen_Battery_Mode in UserProperties do not start with that
     * prefix, so a prefix filter keeps events and properties apart.
     */
    public static final String BATTERY_MODE_PAGE_DISPLAYED = "Battery_Mode_Page_Displayed";
    // Battery Mode - end

    // TOU - start
    public static final String TOU_SETTINGS_PAGE_DISPLAYED = "TOU_Settings_Page_Displayed";
    public static final String TOU_PLANS_PAGE_DISPLAYED = "TOU_Plans_Page_Displayed";
    /**
     * Unlike the upper-case field names around it, this name is written in mixed case and matches
     * its string letter for letter.
     */
    public static final String TOU_Self_Consumption_Unsupported_Dialog = "TOU_Self_Consumption_Unsupported_Dialog";
    // TOU - end

    // Charts - start
    public static String SWITCH_MERGED_CHARTS_MODE = "Switch_Merged_Charts_Mode";
    public static String CHARTS_MODE_MERGED = "Merged";
    public static String CHARTS_MODE_SPLIT = "Split";
    /**
     * Merged-to-Split and Split-to-Merged are the only strings in the class joined with hyphens.
     * They are built from the two mode words just above in opposite order.
     */
    public static String SWITCH_CHARTS_MERGED_TO_SPLIT = "Merged-to-Split";
    public static String SWITCH_CHARTS_SPLIT_TO_MERGED = "Split-to-Merged";
    // Charts - end

    public static final String DEVICE_SETTINGS_CHANGED = "Device_Settings_Changed";
    /**
     * Updating_Check_For_Updates is the exact start of Updating_Check_For_Updates_Pressed on the
     * next line. Matching with startsWith on the first would also take in the second.
     * SUPPORT_CHECK_FOR_UPDATES_PRESSED holds the unrelated string Check_Updates_Pressed.
     */
    public static final String UPDATING_CHECK_FOR_UPDATES = "Updating_Check_For_Updates";
    public static final String UPDATING_CHECK_FOR_UPDATES_PRESSED = "Updating_Check_For_Updates_Pressed";

    // Available updates
    public static final String AVAILABLE_UPDATES_SCREEN = "Available_Updates_Displayed";
    public static final String AVAILABLE_UPDATES_SKIP = "Available_Updates_Skip";
    public static final String AVAILABLE_UPDATES_UPGRADE = "Available_Updates_Upgrade";

    /**
     * All seventeen constants from here to ACTION_CONTINUE_AFTER_DEVICE_SCANNED carry the Action_
     * prefix with an underscore. CATEGORY_ACTION further down holds just Action with no
     * underscore, so a startsWith test on Action_ excludes it while a test on Action includes it.
     */
    public static final String ACTION_START_COMMISSIONING = "Action_Start_Commissioning";
    public static final String ACTION_SCAN_ANOTHER_REPEATER = "Action_Scan_Another_Repeater";
    public static final String ACTION_UPDATE_VERSION = "Action_Update_Version";
    public static final String ACTION_UPDATE_FIRMWARE = "Action_Update_Firmware";
    /**
     * The conclude-scan pair and the back-dialog pair below each split one dialog into Approval
     * and Cancel strings. They differ only in that last word, so a prefix test cannot tell the two
     * choices apart.
     */
    public static final String ACTION_CONCLUDE_SCAN_DIALOG_APPROVAL = "Action_Conclude_Scan_Dialog_Approval";
    public static final String ACTION_CONCLUDE_SCAN_DIALOG_CANCEL = "Action_Conclude_Scan_Dialog_Cancel";
    public static final String ACTION_VIEW_STATUS = "Action_View_Status";
    public static final String ACTION_TRY_AGAIN = "Action_Try_Again";
    public static final String ACTION_HG_CREDENTIALS_SAVE = "Action_HG_Credentials_Save";
    public static final String ACTION_BACK_DIALOG_APPROVAL = "Action_Back_Dialog_Approval";
    public static final String ACTION_BACK_DIALOG_CANCEL = "Action_Back_Dialog_Cancel";
    public static final String ACTION_BACK_TO_COMMISSIONING = "Action_Back_To_Commissioning";
    public static final String ACTION_BACK_TO_DASHBOARD = "Action_Back_To_Dashboard";
    public static final String ACTION_MIN_APP_VERSION = "Action_Min_App_Version";
    public static final String ACTION_WIFI_SIZE_THRESHOLD = "Action_Wifi_Size_Threshold";
    public static final String ACTION_ACTIVATE_ANOTHER_DEVICE = "Action_Activate_Another_Device";
    public static final String ACTION_CONTINUE_AFTER_DEVICE_SCANNED = "Action_Continue_After_Device_Scanned";


    /**
     * BLACKLIST_UPGRADING_FAILURE holds Blacklist_Upgrading_Failure, while UPGRADING_FAILURE in
     * the upgrade group holds Upgrading_Failure. A contains test on Upgrading_Failure would match
     * both, but equals keeps them apart.
     */
    public static final String BLACKLIST_FOUND = "Blacklist_Found";
    public static final String BLACKLIST_MISSING_FW_REPLACEMENT = "Blacklist_Missing_FW_Replacement";
    public static final String BLACKLIST_UPGRADING_FAILURE = "Blacklist_Upgrading_Failure";

    /**
     * These names spell out FIRMWARE and FAILURE, but the strings shorten them to Fw and Fail, for
     * example Manual_Fw_Sync_Fail_Dialog_Retry. Search the collected data by the strings, not the
     * names.
     */
    public static final String MANUAL_FIRMWARE_SYNC_CLICKED = "Manual_Fw_Sync_Clicked";
    /**
     * Manual_Fw_Sync_Fail_Dialog is the exact start of its Retry and Continue strings on the next
     * two lines. A prefix test on it takes in all three.
     */
    public static final String MANUAL_FIRMWARE_SYNC_FAILURE_DIALOG = "Manual_Fw_Sync_Fail_Dialog";
    public static final String MANUAL_FIRMWARE_SYNC_FAILURE_DIALOG_RETRY = "Manual_Fw_Sync_Fail_Dialog_Retry";
    public static final String MANUAL_FIRMWARE_SYNC_FAILURE_DIALOG_CONTINUE = "Manual_Fw_Sync_Fail_Dialog_Continue";

    // Portia Location
    public static final String UPDATE_PORTIA_LOCATION_PROCESS_STARTED =
            "Update_Portia_Location_Process_Started";
    /**
     * The Update_Portia_Location_Process_ strings here and the Upload_Portia_Location_ strings
     * below differ in their second word. Despite the similar names, they are separate events.
     */
    public static final String UPDATE_PORTIA_LOCATION_PROCESS_SUCCESS =
            "Update_Portia_Location_Process_Success";

    // Portia sync APIs
    public static final String PORTIA_SYNC_APIS_PROCESS_STARTED = "Portia_Sync_Apis_Started";
    /**
     * The field names include PROCESS but the two strings do not: Portia_Sync_Apis_Started and
     * Portia_Sync_Apis_Finished.
     */
    public static final String PORTIA_SYNC_APIS_PROCESS_FINISHED = "Portia_Sync_Apis_Finished";

    // Map
    public static final String MAP_TIME_BETWEEN_SUCCESSFUL_UPDATES =
            "Map_Time_Between_Successful_Updates";
    /**
     * Strings beginning Map_ appear in four places in this class: this block, the mapping block
     * after the SMCU dialogs, MAP_SERVER_ERROR, and the five disk and unzip failures. A test on
     * Map_ with the underscore skips the Mapper_No_Access_ strings near the end, while a test on
     * Map alone would catch them.
     */
    public static final String MAP_MISSING_PART_NUMBER = "Map_Missing_Part_Number";
    public static final String MAP_SKIP_FETCHING_FIRMWARE = "Map_Skip_Fetching_Firmware";
    public static final String MAP_PROCEED_WITH_OLD_MAP_DESPITE_FAILURE = "Map_Proceed_With_Old_Map_Despite_Failure";

    /**
     * The three Identity_ strings follow the field names word for word. Two of them use Invalid
     * and one uses Not_Supported.
     */
    public static final String IDENTITY_CONTROLLER_NOT_SUPPORTED = "Identity_Controller_Not_Supported";
    public static final String IDENTITY_INVALID_CONTROLLER_TYPE = "Identity_Invalid_Controller_Type";
    public static final String IDENTITY_INVALID_BATTERY = "Identity_Invalid_Battery";

    /**
     * The names put PORTIA after the subject, but the strings put it first:
     * UPLOAD_SETAPP_INFO_PORTIA_START becomes Upload_Portia_SetApp_Info_Start. The location
     * constants below follow the same swap. Both groups end in Start, Success or Give_Up.
     */
    public static final String UPLOAD_SETAPP_INFO_PORTIA_START = "Upload_Portia_SetApp_Info_Start";
    public static final String UPLOAD_SETAPP_INFO_PORTIA_SUCCESS =
            "Upload_Portia_SetApp_Info_Success";
    public static final String UPLOAD_SETAPP_INFO_PORTIA_GIVE_UP =
            "Upload_Portia_SetApp_Info_Give_Up";
    public static final String UPLOAD_LOCATION_PORTIA_START = "Upload_Portia_Location_Start";
    public static final String UPLOAD_LOCATION_PORTIA_SUCCESS = "Upload_Portia_Location_Success";
    public static final String UPLOAD_LOCATION_PORTIA_GIVE_UP = "Upload_Portia_Location_Give_Up";

    /**
     * Six strings cover two dialogs, Upgrading and Upgrade_Started, with one Primary, one
     * Secondary and one Show string each. SMCU stays upper case in the strings.
     */
    public static final String SMCU_UPGRADING_DIALOG_PRIMARY = "SMCU_Upgrading_Dialog_Primary";
    public static final String SMCU_UPGRADING_DIALOG_SECONDARY = "SMCU_Upgrading_Dialog_Secondary";
    public static final String SMCU_UPGRADING_DIALOG_SHOW = "SMCU_Upgrading_Dialog_Show";
    public static final String SMCU_UPGRADE_STARTED_DIALOG_PRIMARY = "SMCU_Upgrade_Started_Dialog_Primary";
    public static final String SMCU_UPGRADE_STARTED_DIALOG_SECONDARY = "SMCU_Upgrade_Started_Dialog_Secondary";
    public static final String SMCU_UPGRADE_STARTED_DIALOG_SHOW = "SMCU_Upgrade_Started_Dialog_Show";

    /**
     * These two names are written in mixed case. The second string ends in _Back, without the
     * Button word that its name carries. ACTION_ACTIVATE_ANOTHER_DEVICE holds a separate string,
     * Action_Activate_Another_Device.
     */
    public static final String Activate_Another_Device_Dialog_Show = "Activate_Another_Device_Dialog_Show";
    public static final String Activate_Another_Device_Dialog_Back_Button = "Activate_Another_Device_Dialog_Back";

    /**
     * Map_Firmware_Update_Finished is the exact start of Map_Firmware_Update_Finished_Partially,
     * so a startsWith test on the full-success string also catches the partial one.
     */
    public static final String MAP_GET_MAPPING_FAILURE = "Map_Get_Mapping_Failure";
    public static final String MAP_FETCHING_MAPPING_SUCCEEDED = "Map_Fetching_Mapping_Succeeded";
    public static final String MAP_FIRMWARE_UPDATE_FINISHED = "Map_Firmware_Update_Finished";
    public static final String MAP_FIRMWARE_UPDATE_FINISHED_PARTIALLY =
            "Map_Firmware_Update_Finished_Partially";
    public static final String MAP_FIRMWARE_UPDATE_FAILURE = "Map_Firmware_Update_Failure";
    /**
     * The banner string starts with Show_, while its two follow-ups start with
     * Communication_Issues_. A filter on the shared words has to use contains rather than
     * startsWith.
     */
    public static final String SHOW_COMMUNICATION_ISSUES_BANNER = "Show_Communication_Issues_Banner";
    public static final String COMMUNICATION_ISSUES_WIFI_TRY_RECONNECT = "Communication_Issues_WiFi_Try_Reconnect";
    public static final String COMMUNICATION_ISSUES_RECONNECT_SUCCESS = "Communication_Issues_Reconnect_Success";

    // ACTIVATION
    public static final String ACTIVATION_STARTED = "Activation_Started";
    public static final String ACTIVATION_FAILED = "Activation_Failed";
    public static final String ACTIVATION_SUCCEEDED = "Activation_Succeeded ";

    // MAP SERVER ERROR
    public static final String MAP_SERVER_ERROR = "Map_Server_Error";

    /**
     * Firmware_Sync_Skipped is the exact start of Firmware_Sync_Skipped_Automatically. A
     * startsWith test on the first matches both, so separating manual from automatic skips takes
     * equals.
     */
    public static final String FIRMWARE_SYNC_SKIPPED = "Firmware_Sync_Skipped";
    public static final String FIRMWARE_SYNC_SKIPPED_AUTOMATICALLY = "Firmware_Sync_Skipped_Automatically";

    // UPGRADE
    public static final String UPGRADE_STARTED = "Upgrade_Started";
    /**
     * Upgrade_Succeeded is the start of Upgrade_Succeeded_Partially. Upgrade_Failed is the start
     * of both give-up strings below, for example Upgrade_Failed_Give_Up_Same_Status. Prefix tests
     * therefore group outcomes more broadly than the field names suggest.
     */
    public static final String UPGRADE_SUCCEEDED = "Upgrade_Succeeded";
    public static final String UPGRADE_SUCCEEDED_PARTIALLY = "Upgrade_Succeeded_Partially";
    public static final String UPGRADE_FAILED = "Upgrade_Failed";
    /**
     * Upgrading_Failure differs from Upgrade_Failed above in both words, so the two do not compare
     * equal.
     */
    public static final String UPGRADING_FAILURE = "Upgrading_Failure";

    public static final String UPGRADE_FAILED_GIVE_UP_SAME_STATUS = "Upgrade_Failed_Give_Up_Same_Status";
    public static final String UPGRADE_FAILED_GIVE_UP_NO_COMMUNICATION = "Upgrade_Failed_Give_Up_No_Communication";

    /**
     * The strings in this reconnect group are shorter than their names. The upgrade pair drops
     * Disconnect (Reconnect_Attempt_After_Upgrade), the keep-alive pair drops After and Disconnect
     * (Reconnect_Attempt_Keep_Alive), and the in-keep-alive loss string reads
     * Network_Lost_Keep_Alive.
     */
    public static final String RECONNECT_ATTEMPT_AFTER_UPGRADE_DISCONNECT =
            "Reconnect_Attempt_After_Upgrade";
    public static final String RECONNECT_SUCCESS_AFTER_UPGRADE_DISCONNECT =
            "Reconnect_Success_After_Upgrade";
    public static final String RECONNECT_ATTEMPT_AFTER_KEEP_ALIVE_DISCONNECT =
            "Reconnect_Attempt_Keep_Alive";
    public static final String RECONNECT_SUCCESS_AFTER_KEEP_ALIVE_DISCONNECT =
            "Reconnect_Success_Keep_Alive";
    public static final String NETWORK_LOST_AFTER_UPGRADE = "Network_Lost_After_Upgrade";
    public static final String NETWORK_LOST_IN_KEEP_ALIVE = "Network_Lost_Keep_Alive";


    // LTE FIX
    public static final String LTE_FIX_START = "LTE_Fix_Start";
    /**
     * All nine LTE_FIX_ constants start with LTE_Fix_, with LTE upper case and Fix capitalised.
     * The two translation strings placed among them start with Upload_Portia_, so an LTE_Fix_
     * filter leaves them out.
     */
    public static final String LTE_FIX_INTRO_CONTINUE_TAPPED = "LTE_Fix_Intro_Continue_Tapped";
    public static final String LTE_FIX_CONNECTIVITY_ISSUE_TAPPED = "LTE_Fix_Connectivity_Issue_Tapped";
    public static final String LTE_FIX_BACK_TO_DASHBOARD_TAPPED = "LTE_Fix_Back_To_Dashboard_Tapped";

    /**
     * The LTE group records success as LTE_Fix_Succeeded and has no Finished or Give_Up string.
     * The Set ASC group below reports its outcomes as Finished and Give_Up instead.
     */
    public static final String LTE_FIX_SUCCEEDED = "LTE_Fix_Succeeded";


    /**
     * These sit between LTE fix entries but belong to neither fix group by string. The
     * Upload_Portia_ prefix they carry is shared with the SetApp-info and location upload strings
     * further up.
     */
    public static final String UPLOAD_PORTIA_TRANSLATIONS_SUCCEEDED = "Upload_Portia_Translations_Succeeded";
    public static final String UPLOAD_PORTIA_TRANSLATIONS_FAILED = "Upload_Portia_Translations_Failed";

    /**
     * The four failure strings name the stage that failed: Prepare, Execute, Upload or General.
     * The Set ASC group below repeats the same four stage words after Set_Asc_Fix_.
     */
    public static final String LTE_FIX_PREPARE_FAILURE = "LTE_Fix_Prepare_Failure";
    public static final String LTE_FIX_EXECUTE_FAILURE = "LTE_Fix_Execute_Failure";
    public static final String LTE_FIX_UPLOAD_FAILURE= "LTE_Fix_Upload_Failure";
    public static final String LTE_FIX_GENERAL_FAILURE = "LTE_Fix_General_Failure";

    // Set ASC fix
    public static final String SET_ASC_FIX_START = "Set_Asc_Fix_Start";
    /**
     * The strings write the abbreviation as Asc, not ASC as in the names. A case-sensitive search
     * for Set_ASC_Fix finds none of these seven.
     */
    public static final String SET_ASC_FIX_FINISHED = "Set_Asc_Fix_Finished";
    public static final String SET_ASC_FIX_GIVE_UP = "Set_Asc_Fix_Give_Up";
    public static final String SET_ASC_FIX_PREPARE_FAILURE = "Set_Asc_Fix_Prepare_Failure";
    public static final String SET_ASC_FIX_EXECUTE_FAILURE = "Set_Asc_Fix_Execute_Failure";
    public static final String SET_ASC_FIX_UPLOAD_FAILURE = "Set_Asc_Fix_Upload_Failure";
    public static final String SET_ASC_FIX_GENERAL_FAILURE = "Set_Asc_Fix_General_Failure";

    // Upload
    public static final String UPLOAD_START_TIME_SINCE_CONNECTING = "Upload_Start_Time_Since_Connecting";

    /**
     * Upload_Finished_Success and the two Firestore strings below share only the Upload_ start.
     * Upload_Data_Firestore_Succeeded and Upload_Data_Firestore_Failed differ in their last word
     * alone.
     */
    public static final String UPLOAD_FINISHED_SUCCESS = "Upload_Finished_Success";
    public static final String UPLOAD_DATA_FIRESTORE_SUCCEEDED = "Upload_Data_Firestore_Succeeded";

    public static final String UPLOAD_DATA_FIRESTORE_FAILED = "Upload_Data_Firestore_Failed";
    /**
     * Upload_Failed is the exact start of Upload_Failed_Give_Up, so a startsWith test on it
     * matches both the single failure and the give-up.
     */
    public static final String UPLOAD_FAILED = "Upload_Failed";
    public static final String UPLOAD_FAILED_GIVE_UP = "Upload_Failed_Give_Up";
    public static final String REPETITIVE_UPLOAD_FAILURE = "Repetitive_Upload_Failure";
    /**
     * The string reverses the name's word order and drops Failure: Partial_Repetitive_Upload. A
     * filter on Repetitive_ matches the failure and recovery strings around it but not this one.
     */
    public static final String REPETITIVE_PARTIAL_UPLOAD_FAILURE = "Partial_Repetitive_Upload";
    public static final String REPETITIVE_UPLOAD_TRYING_TO_RECOVER = "Repetitive_Upload_Trying_To_Recover";

    // Background sync
    public static final String BACKGROUND_SYNC_STARTED = "Background_Sync_Started";
    /**
     * Background_Sync_Succeeded is the exact start of Background_Sync_Succeeded_Partially. Full
     * and partial success are told apart only by whole-string comparison.
     */
    public static final String BACKGROUND_SYNC_SUCCEEDED = "Background_Sync_Succeeded";
    public static final String BACKGROUND_SYNC_SUCCEEDED_PARTIALLY = "Background_Sync_Succeeded_Partially";
    public static final String BACKGROUND_SYNC_FAILED = "Background_Sync_Failed";
    public static final String BACKGROUND_SYNC_NOTIFICATION_CANCEL = "Background_Sync_Notification_Cancel";
    /**
     * Three settings strings share Background_Sync_Settings_ and differ only in the last word:
     * All, Wifi or Off.
     */
    public static final String BACKGROUND_SYNC_SETTINGS_ALL = "Background_Sync_Settings_All";
    public static final String BACKGROUND_SYNC_SETTINGS_WIFI = "Background_Sync_Settings_Wifi";
    public static final String BACKGROUND_SYNC_SETTINGS_OFF = "Background_Sync_Settings_Off";

    /**
     * Got_Site_Image and Failed_To_Load_Site_Image have custom-image counterparts further down,
     * Got_Custom_Site_Image and Failed_To_Load_Custom_Site_Image. Neither pair is a prefix of the
     * other, so equals and startsWith give the same split.
     */
    public static final String GOT_SITE_IMAGE = "Got_Site_Image";
    public static final String FAILED_TO_LOAD_SITE_IMAGE = "Failed_To_Load_Site_Image";

    /**
     * Get_Info_No_Files_To_Upload does not begin with Upload_, so filters on the upload prefix
     * skip it.
     */
    public static final String GET_INFO_NO_FILES_TO_UPLOAD = "Get_Info_No_Files_To_Upload";

    public static final String COLLECT_PORTIA_LOGS_SUCCESS = "Collect_Portia_Logs_Success";
    public static final String COLLECT_PORTIA_LOGS_FAILURE = "Collect_Portia_Logs_Failure";
    /**
     * The fast-log strings insert Fast_ after Collect_Portia_, so Collect_Portia_Logs_Success is
     * not a prefix of Collect_Portia_Fast_Logs_Success. The two kinds stay separate under
     * startsWith too.
     */
    public static final String COLLECT_PORTIA_FAST_LOGS_SUCCESS = "Collect_Portia_Fast_Logs_Success";
    public static final String COLLECT_PORTIA_FAST_LOGS_FAILURE = "Collect_Portia_Fast_Logs_Failure";
    /**
     * The string drops the Collect word from its name: Support_Portia_Logs_Failure. Its success
     * partner, SUPPORT_COLLECT_PORTIA_LOGS_SUCCESS, sits far below in the Support block.
     */
    public static final String SUPPORT_COLLECT_PORTIA_LOGS_FAILURE = "Support_Portia_Logs_Failure";

    /**
     * Both strings begin Send_Logs_, so they start with the value of SEND_LOGS further down. A
     * startsWith test on that value catches them as well.
     */
    public static final String SEND_LOGS_COLLECT_PORTIA_LOGS_SUCCESS = "Send_Logs_Portia_Logs_Success";
    public static final String SEND_LOGS_COLLECT_PORTIA_LOGS_FAILURE = "Send_Logs_Portia_Logs_Failure";

    /**
     * The success partner, SUPPORT_UPLOAD_LOGS_TO_FTP_SUCCESS, holds Support_Upload_Logs with no
     * suffix. That string is the exact start of this failure string, Support_Upload_Logs_Failure,
     * so only equals separates success from failure.
     */
    public static final String SUPPORT_UPLOAD_LOGS_TO_FTP_FAILURE = "Support_Upload_Logs_Failure";

    public static final String SCAN_ATTEMPT = "Scan_Attempt";

    /**
     * These three strings shorten the names: the names say MODULE or MODULES, the strings say
     * SE_Modules, and Incomplete_Optimizers becomes Incomp_Opt in the two dialog strings.
     */
    public static final String SE_MODULE_INCOMPLETE_OPTIMIZERS =
            "SE_Modules_Incomplete_Optimizers";
    public static final String SE_MODULE_PUBLISH_INCOMPLETE_OPTIMIZERS_DIALOG_DISPLAYED =
            "SE_Modules_Publish_Incomp_Opt_Displayed";
    public static final String SE_MODULES_PUBLISH_INCOMPLETE_OPTIMIZERS_DIALOG_ACTION =
            "SE_Modules_Publish_Incomp_Opt_Action";

    public static final String OFFLINE_BAR_PRESSED = "Offline_Bar_Pressed";

    /**
     * Eight strings from here to JWT_PUBLIC_CHANGE_FAILURE begin with Jwt_, written with a capital
     * J and lower-case wt.
     */
    public static final String JWT_FETCHED_SUCCESSFULLY = "Jwt_Fetched_Successfully";
    public static final String JWT_INSPECTOR_FETCHED_SUCCESSFULLY = "Jwt_Inspector_Fetched_Successfully";
    public static final String JWT_ENABLE_ATTEMPT = "Jwt_Enable_Attempt";
    public static final String JWT_ENABLE_FAILED = "Jwt_Enable_Failed";
    public static final String JWT_ENABLE_SUCCEEDED = "Jwt_Enable_Succeeded";
    /**
     * Jwt_Public_Change is the exact start of Jwt_Public_Change_Attempt and
     * Jwt_Public_Change_Failure. A prefix match on it counts all three.
     */
    public static final String JWT_PUBLIC_CHANGE = "Jwt_Public_Change";
    public static final String JWT_PUBLIC_CHANGE_ATTEMPT = "Jwt_Public_Change_Attempt";
    public static final String JWT_PUBLIC_CHANGE_FAILURE = "Jwt_Public_Change_Failure";
    /**
     * These two strings are all lower case with underscores, unlike the capitalised words used by
     * most strings in this class.
     */
    public static final String HAS_BIOMETRIC_ACTIVE = "has_biometric_active";
    public static final String BIOMETRIC_DIALOG_PRESSED = "biometric_dialog_pressed";

    public static final String RESET_WIFI_DIALOG_SHOW = "Reset_Wifi_Dialog_Show";

    /**
     * show_in_app_message is all lower case. Its neighbour, Test_In_App_Messaging, is capitalised
     * and ends in Messaging rather than Message, so the two share no common prefix.
     */
    public static final String SHOW_IN_APP_MESSAGE = "show_in_app_message";
    public static final String TEST_IN_APP_MESSAGE = "Test_In_App_Messaging";

    /**
     * The three strings share Fetch_Missing_Upgrade_Files_ and end in Attempt, Success or
     * Not_Found.
     */
    public static final String FETCH_MISSING_UPGRADE_FILES_ATTEMPT =
            "Fetch_Missing_Upgrade_Files_Attempt";
    public static final String FETCH_MISSING_UPGRADE_FILES_SUCCESS =
            "Fetch_Missing_Upgrade_Files_Success";
    public static final String FETCH_MISSING_UPGRADE_FILES_NOT_FOUND =
            "Fetch_Missing_Upgrade_Files_Not_Found";

    /**
     * All five strings in this block end in _Failed. The other map failure strings end in
     * _Failure, such as Map_Get_Mapping_Failure and Map_Firmware_Update_Failure, so a suffix
     * filter must check for both endings.
     */
    public static final String MAP_UNZIPPING_FAILED = "Map_Unzipping_Failed";
    public static final String MAP_WRITE_ZIP_TO_DISK_FAILED = "Map_Write_Zip_To_Disk_Failed";
    public static final String MAP_WRITE_MAP_TO_DISK_FAILED = "Map_Write_Map_To_Disk_Failed";
    public static final String MAP_UPDATING_MAP_FILE_FAILED = "Map_Updating_Map_File_Failed";
    public static final String MAP_GETSPFFFILES_FAILED = "Map_GetSpffFiles_Failed";

    /**
     * After the first word, this string is lower case: Newer_layout_exists_online.
     */
    public static final String NEWER_LAYOUT_EXISTS_ONLINE = "Newer_layout_exists_online";
    /**
     * Location_Changed_Dialog_Displayed does not share a prefix with the Change_Location_ popup
     * strings near the end, so filters for location dialogs have to name both forms.
     */
    public static final String LOCATION_CHANGED_DIALOG_DISPLAYED = "Location_Changed_Dialog_Displayed";

    public static final String LOCAL_UNSAVED_SITES = "Local_Unsaved_Sites";
    /**
     * The migration names include MIGRATION and TAPPED or SELECTED, but the strings shorten them.
     * For example, UNSAVED_SITES_MIGRATION_NO_SITES_SELECTED becomes Unsaved_Sites_None_Selected.
     * Every string in the save, email and delete groups begins Unsaved_Sites_, but
     * LOCAL_UNSAVED_SITES begins Local_ and falls outside that prefix.
     */
    public static final String UNSAVED_SITES_MIGRATION_SAVE_TAPPED = "Unsaved_Sites_Save_Tapped";
    public static final String UNSAVED_SITES_MIGRATION_SAVE_SUCCESS = "Unsaved_Sites_Save_Success";
    public static final String UNSAVED_SITES_MIGRATION_SAVE_FAILURE = "Unsaved_Sites_Save_Failure";
    public static final String UNSAVED_SITES_MIGRATION_NO_SITES_SELECTED = "Unsaved_Sites_None_Selected";

    /**
     * The email and delete dialogs each log Displayed in full, but their button strings drop
     * Tapped. For example, Unsaved_Sites_Email_Dialog_Cancel and Unsaved_Sites_Delete_Dialog_Ok.
     */
    public static final String UNSAVED_SITES_EMAIL_DIALOG_DISPLAYED = "Unsaved_Sites_Email_Dialog_Displayed";
    public static final String UNSAVED_SITES_EMAIL_DIALOG_CANCEL_TAPPED = "Unsaved_Sites_Email_Dialog_Cancel";
    public static final String UNSAVED_SITES_EMAIL_DIALOG_EMAIL_TAPPED = "Unsaved_Sites_Email_Dialog_Email";

    public static final String UNSAVED_SITES_DELETE_DIALOG_DISPLAYED = "Unsaved_Sites_Delete_Dialog_Displayed";
    public static final String UNSAVED_SITES_DELETE_DIALOG_CANCEL_TAPPED = "Unsaved_Sites_Delete_Dialog_Cancel";
    public static final String UNSAVED_SITES_DELETE_DIALOG_OK_TAPPED = "Unsaved_Sites_Delete_Dialog_Ok";

    public static final String SHOW_TUTORIAL = "Show_Tutorial";

    public static final String REVERT_TAPPED_SITE_WAS_NEVER_PUBLISHED = "Revert_Tapped_Site_Was_Never_Published";
    public static final String REVERT_TAPPED_SITE_WAS_NOT_CHANGED = "Revert_Tapped_Site_Was_Not_Changed";
    public static final String REVERT_TAPPED_AND_NO_COM = "Revert_Tapped_And_No_Com";
    /**
     * Revert_Tapped is the exact start of the three Revert_Tapped_ strings above it. A startsWith
     * test on it matches all four, so tell them apart with equals.
     */
    public static final String REVERT_TAPPED = "Revert_Tapped";

    public static final String REVERT_PERFORMED_SUCCESSFULLY = "Revert_Preformed_Successfully";
    public static final String REVERT_FAILED = "Revert_Failed";

    /**
     * Update_Required_Displayed and the two pressed strings share Update_Required_.
     * MIN_APP_VERSION_DIALOG_SHOWED and ACTION_MIN_APP_VERSION hold two different strings for the
     * minimum-version dialog.
     */
    public static final String UPDATE_REQUIRED_DISPLAYED = "Update_Required_Displayed";
    public static final String UPDATE_REQUIRED_CANCEL_PRESSED = "Update_Required_Cancel_Pressed";
    public static final String UPDATE_REQUIRED_UPDATE_PRESSED = "Update_Required_Update_Pressed";

    public static final String MIN_APP_VERSION_DIALOG_SHOWED = "Min_App_Version_Dialog_Showed";

    /**
     * Two bare category words, Action and Error. Most error names that follow come in pairs: an
     * OLD_ERROR_ string in spaced words and an ERROR_ string in the underscored style.
     */
    public static final String CATEGORY_ACTION = "Action";
    public static final String ERROR_CATEGORY = "Error";
    /**
     * Most OLD_ERROR_ strings spell the call in spaced words, such as Get Energy Consumption. The
     * ERROR_ partner on the next line adds Error_ and joins the same words with underscores,
     * giving Error_Get_Energy_Consumption. Both strings refer to the same call but never compare
     * equal.
     */
    public static final String OLD_ERROR_GET_ENERGY_CONSUMPTION = "Get Energy Consumption";
    public static final String ERROR_GET_ENERGY_CONSUMPTION = "Error_Get_Energy_Consumption";
    public static final String OLD_ERROR_GET_ESTIMATED_PRODUCTION = "Get Estimated Production";
    public static final String ERROR_GET_ESTIMATED_PRODUCTION = "Error_Get_Estimated_Production";
    public static final String OLD_ERROR_GET_LOAD_DEVICES = "Get Load Devices";
    public static final String ERROR_GET_LOAD_DEVICES = "Error_Get_Load_Devices";
    /**
     * Error_Get_Scenarios, Error_Get_Scenarios_Icons, Error_Get_Layout_Info, Error_Post_Scenario
     * and Error_Delete_Scenario have no spaced counterpart in this class.
     */
    public static final String ERROR_GET_SCENARIOS = "Error_Get_Scenarios";
    public static final String OLD_ERROR_GET_LOAD_DEVICES_ICONS = "Get Load Devices Icons";
    /**
     * Error_Get_Load_Devices on the line above is the exact start of Error_Get_Load_Devices_Icons.
     * A prefix filter on the first also counts icon failures.
     */
    public static final String ERROR_GET_LOAD_DEVICES_ICONS = "Error_Get_Load_Devices_Icons";
    public static final String ERROR_GET_SCENARIOS_ICONS = "Error_Get_Scenarios_Icons";
    public static final String OLD_ERROR_GET_SITE_FIELD_OVERVIEW = "Get Site Field Overview";
    public static final String ERROR_GET_SITE_FIELD_OVERVIEW = "Error_Get_Site_Field_Overview";
    public static final String ERROR_GET_LAYOUT_INFO = "Error_Get_Layout_Info";
    public static final String ERROR_POST_SCENARIO = "Error_Post_Scenario";
    public static final String ERROR_DELETE_SCENARIO = "Error_Delete_Scenario";
    public static final String OLD_ERROR_GET_EV_CHARGERS = "Get EV Chargers";
    public static final String ERROR_GET_EV_CHARGERS = "Error_Get_EV_Chargers";
    /**
     * This string shares its wording with ERROR_GET_EV_CHARGERS_SETTINGS further down, which holds
     * the spaced form Get EV Chargers Settings with a plural Chargers. The two names differ by one
     * letter but hold different strings.
     */
    public static final String ERROR_GET_EV_CHARGER_SETTINGS = "Error_Get_EV_Charger_Settings";
    /**
     * ERROR_GET_EV_CHARGER_ACTION_STATUS further down holds the spaced form Get EV Charger
     * Activation Status. Its name says ACTION where this one says ACTIVATION.
     */
    public static final String ERROR_GET_EV_CHARGER_ACTIVATION_STATUS = "Error_Get_EV_Charger_Activation_Status";
    public static final String ERROR_GET_INCENTIVE_PROGRAMS_METADATA = "Error_Get_Incentive_Programs_Metadata";
    public static final String OLD_ERROR_GET_CAR_DETAILS = "Get Car Details";
    public static final String ERROR_GET_CAR_DETAILS = "Error_Get_Car_Details";

    /**
     * These two strings have spaced counterparts under names that differ by one letter,
     * ERROR_GET_EXCCESS_PV_PRIORITIES and ERROR_UPDATE_EXCCESS_PV_PRIORITIES. Those hold Get
     * Excess PV Priorities and Update Excess PV Priorities.
     */
    public static final String ERROR_GET_EXCESS_PV_PRIORITIES="Error_Get_Excess_PV_Priorities";
    public static final String ERROR_UPDATE_EXCESS_PV_PRIORITIES="Error_Update_Excess_PV_Priorities";
    public static final String ERROR_GET_ENERGY_OVERVIEW = "Error_Get_Energy_Overview";
    public static final String ERROR_GET_CAR_MODELS = "Error_Get_Car_Models";
    /**
     * Although its name begins ERROR_, this field holds the spaced form Get Car Models. The
     * underscored Error_Get_Car_Models is in ERROR_GET_CAR_MODELS on the line above, a name that
     * differs only by the final S.
     */
    public static final String ERROR_GET_CAR_MODEL = "Get Car Models";
    public static final String ERROR_CHANGE_HA_STATE = "Error_Change_HA_State";
    public static final String ERROR_TRIGGER_SCENARIO = "Error_Trigger_Scenario";
    public static final String OLD_ERROR_ACTIVATE_EV_CHARGER = "Activate EV Charger";
    public static final String ERROR_ACTIVATE_EV_CHARGER = "Error_Activate_EV_Charger";
    public static final String ERROR_GET_SITE_TYPE_DETAILS = "Error_Get_Site_Type_details";
    public static final String OLD_ERROR_GET_ACCESS_LEVEL = "Get Access Level";
    public static final String ERROR_GET_ACCESS_LEVEL = "Error_Get_Access_Level";
    public static final String ERROR_GET_PHYSICAL_LAYOUT = "Error_Get_Physical_Layout";
    public static final String ERROR_GET_LOGICAL_LAYOUT = "Error_Get_Logical_Layout";
    public static final String ERROR_GET_LOGICAL_LAYOUT_WITH_REPORTERS = "Error_Get_Logical_Layout_With_Reporters";
    public static final String ERROR_GET_SITE_FEATURES = "Error_Get_Site_Features";
    public static final String OLD_ERROR_UPDATE_BILLING_PERIOD = "error update billing period";
    public static final String ERROR_UPDATE_BILLING_PERIOD = "Error_Update_Billing_Period";
    public static final String OLD_ERROR_UPDATE_EV_CHARGER_STATUS = "Update EV Charger Status";
    public static final String ERROR_UPDATE_EV_CHARGER_STATUS = "Error_Update_EV_Charger_Status";
    public static final String OLD_ERROR_UPDATE_CAR_DETAILS = "Update Car Details";
    public static final String ERROR_UPDATE_CAR_DETAILS = "Error_Update_Car_Details";
    public static final String OLD_ERROR_UPDATE_DEVICE_CONFIG = "Update Device Config";
    public static final String ERROR_UPDATE_DEVICE_CONFIG = "Error_Update_Device_Config";
    public static final String ERROR_UPDATE_ACCESS_LEVEL = "Error_Update_Access_Level";
    /**
     * Like ERROR_GET_CAR_MODEL, these two ERROR_ names hold spaced strings.
     * ERROR_UPDATE_EV_CHARGERS_SETTINGS below pairs with ERROR_UPDATE_EV_CHARGER_SETTINGS, which
     * holds Error_Update_EV_Charger_Settings.
     */
    public static final String ERROR_GET_EV_CHARGERS_SETTINGS = "Get EV Chargers Settings";
    public static final String ERROR_GET_EV_CHARGER_ACTION_STATUS = "Get EV Charger Activation Status";
    public static final String ERROR_UPDATE_EV_CHARGER_SETTINGS = "Error_Update_EV_Charger_Settings";
    public static final String ERROR_UPDATE_EV_CHARGERS_SETTINGS = "Update EV Charger Settings";

    /**
     * Error_Firebase_Remote_Config names the Firebase Remote Config service. It has no spaced
     * counterpart.
     */
    public static final String ERROR_FIREBASE_REMOTE_CONFIG = "Error_Firebase_Remote_Config";

    public static final String ERROR_GET_INCENTIVE_CATEGORIES = "Error_Get_Incentive_Categories";
    public static final String ERROR_GET_INCENTIVE_CAMPAIGNS = "Error_Get_Incentive_Campagins";
    public static final String ERROR_PUT_INCENTIVE_CAMPAIGN_FEEDBACK = "Error_Put_Incentive_Campagin_Feedback";
    /**
     * Permitted Actions and Error_Permitted_Actions follow the usual old and new pairing. The word
     * Actions here does not relate them to CATEGORY_ACTION.
     */
    public static final String OLD_ERROR_PERMITTED_ACTIONS = "Permitted Actions";
    public static final String ERROR_PERMITTED_ACTIONS = "Error_Permitted_Actions";
    public static final String ERROR_GET_LAYOUT_ENERGY = "Error_Get_Layout_Energy";
    /**
     * These two names begin ERROR_ but hold spaced strings without an Error prefix. The
     * underscored forms are in ERROR_GET_EXCESS_PV_PRIORITIES and
     * ERROR_UPDATE_EXCESS_PV_PRIORITIES further up.
     */
    public static final String ERROR_GET_EXCCESS_PV_PRIORITIES = "Get Excess PV Priorities";
    public static final String ERROR_UPDATE_EXCCESS_PV_PRIORITIES = "Update Excess PV Priorities";
    /**
     * Eleven strings from here to ERROR_WATCH_GET_DASHBOARD_POWER_CHART start with Error_Watch_.
     * Under a startsWith test on Error_, they fall in with every other underscored error.
     */
    public static final String ERROR_WATCH_GET_SUPPORTED_LOCALES = "Error_Watch_Get_Supported_Locales";
    public static final String ERROR_WATCH_GET_POWER_FlOW = "Error_Watch_Get_Power_Flow";
    public static final String ERROR_WATCH_PUT_DEVICE_ACTIVATION_STATE = "Error_Watch_Put_Device_Actiovation_State";
    public static final String ERROR_WATCH_GET_LOAD_DEVICES = "Error_Watch_Get_Load_Devices";
    public static final String ERROR_WATCH_GET_ALLOWED_DEVICES = "Error_Watch_Get_Allowed_Devices";
    public static final String ERROR_WATCH_GET_LOAD_TYPE = "Error_Watch_Get_Load_Type";

    /**
     * Error_Watch_Get_Load_Devices is the exact start of this string, so a prefix filter on the
     * devices failure also counts the icons failure.
     */
    public static final String ERROR_WATCH_GET_LOAD_DEVICES_ICONS = "Error_Watch_Get_Load_Devices_Icons";

    public static final String ERROR_WATCH_GET_FIELD_OVERVIEW = "Error_Watch_Get_Field_Overview";
    public static final String ERROR_WATCH_GET_SITE_LIST = "Error_Watch_Get_Site_List";
    public static final String ERROR_WATCH_GET_SITE_DETAILS = "Error_Watch_Get_Site_Details";

    public static final String ERROR_WATCH_GET_DASHBOARD_POWER_CHART = "Error_Watch_Get_Dashboard_Power_Chart";

    /**
     * Error_Widget, defined a few lines down, is the exact start of Error_Widget_Get_Power_Flow.
     * Matching with startsWith on the general widget error takes in this one too.
     */
    public static final String ERROR_WIDGET_GET_POWER_FLOW = "Error_Widget_Get_Power_Flow";

    public static final String ERROR_STATUS_ERROR = "Error_Status_Error";

    public static final String ERROR_CURRENT_POWER = "Error_Current_Power";
    public static final String ERROR_WIDGET = "Error_Widget";
    /**
     * Error_API is a catch-all string. API_ERROR_UNKNOWN below holds the spaced phrase Unknown
     * error and has no Error_ prefix.
     */
    public static final String ERROR_API = "Error_API";
    public static final String ERROR_EV_EXCESS_PV = "Error_EV_Excess_PV";
    /**
     * Excess PV also appears as EV_CHARGER_LABEL_EXCESS_PV further down. Two fields therefore hold
     * one string, and a receiver sees the same value from both.
     */
    public static final String OLD_ERROR_EXCESS_PV = "Excess PV";
    public static final String ERROR_EXCESS_PV = "Error_Excess_PV";
    /**
     * Unknown error is the only string in the error run whose first word is not Error or a verb.
     * Its second word is lower case.
     */
    public static final String API_ERROR_UNKNOWN = "Unknown error";
    public static final String ERROR_ENV_BENEFITS = "Error_Env_Benefits";
    public static final String ERROR_LIVE_WEATHER = "Error_Live_Weather";
    public static final String OLD_ERROR_POST_OTHER_CAR = "Post Other Car";
    public static final String ERROR_POST_OTHER_CAR = "Error_Post_Other_Car";
    public static final String ERROR_CONNECT_CAR = "Error_Connect_Car";
    /**
     * Three delete and three put strings cover the billing account as a whole and its current and
     * history parts. One more put string covers the billing settings.
     */
    public static final String ERROR_DELETE_BILLING_ACCOUNT = "Error_Delete_Billing_Account";
    public static final String ERROR_DELETE_CURRENT_BILLING_ACCOUNT = "Error_Delete_Current_Billing_Account";
    public static final String ERROR_DELETE_HISTORY_BILLING_ACCOUNT = "Error_Delete_History_Billing_Account";
    public static final String ERROR_GET_BILLING_ACCOUNTS = "Error_Get_Billing_Accounts";
    public static final String ERROR_GET_ESSENTIAL_DEVICES = "Error_Get_Essential_Devices";
    public static final String ERROR_PUT_BILLING_ACCOUNT = "Error_Put_Billing_Account";
    public static final String ERROR_PUT_CURRENT_BILLING_ACCOUNT = "Error_Put_Current_Billing_Account";
    public static final String ERROR_PUT_HISTORY_BILLING_ACCOUNT = "Error_Put_History_Billing_Account";
    public static final String ERROR_PUT_BILLING_SETTINGS = "Error_Put_Billing_Settings";
    /**
     * The three RFID error strings start Error_RFID_ and end in Get_Cards, Put_Cards or
     * Refresh_Cards. The RFID_CARDS_SAVE_PROCESS and RFID_CARDS_REFRESH_PROCESS events further
     * down report the matching processes.
     */
    public static final String ERROR_RFID_GET_CARDS = "Error_RFID_Get_Cards";
    public static final String ERROR_PUT_ESSENTIAL_DEVICES = "Error_Put_Essential_Devices";
    public static final String ERROR_PUT_EV_AUTHORIZATION_STATUS = "Error_Put_EV_Authorization_Status";
    public static final String ERROR_RFID_PUT_CARDS = "Error_RFID_Put_Cards";
    public static final String ERROR_RFID_REFRESH_CARDS = "Error_RFID_Refresh_Cards";
    /**
     * These two custom-image strings sit inside the error run but do not start with Error_, so an
     * Error_ prefix filter skips them.
     */
    public static final String GOT_CUSTOM_SITE_IMAGE = "Got_Custom_Site_Image";
    public static final String FAILED_TO_LOAD_CUSTOM_SITE_IMAGE = "Failed_To_Load_Custom_Site_Image";
    /**
     * Update Triggers and Error_Update_Triggers are the old and new forms of the same failure.
     */
    public static final String OLD_ERROR_UPDATE_TRIGGERS = "Update Triggers";
    public static final String ERROR_UPDATE_TRIGGERS = "Error_Update_Triggers";
    public static final String OLD_ERROR_ADD_EVSA_TO_SITE = "Add EVSA To Site";
    public static final String ERROR_ADD_EVSA_TO_SITE = "Add_EVSA_To_Site";

    // Billing
    public static final String BILLING = "Billing_";
    /**
     * BILLING on the line above holds only Billing_, with a trailing underscore. That is the exact
     * start of every Billing_Account_ string below. Billing Cycle and Billing Settings are spaced
     * phrases and do not share that prefix.
     */
    public static final String BILLING_CYCLE_ACTION = "Billing Cycle";
    public static final String BILLING_SETTINGS_CATEGORY = "Billing Settings";
    /**
     * Billing_Account_Set is the exact start of the three Set strings after it, for example
     * Billing_Account_Set_Current_Session. A startsWith test on it counts all four.
     */
    public static final String BILLING_ACCOUNT_SET = "Billing_Account_Set";
    public static final String BILLING_ACCOUNT_SET_BILLING_MODE = "Billing_Account_Set_Billing_Mode";
    public static final String BILLING_ACCOUNT_SET_CURRENT_SESSION = "Billing_Account_Set_Current_Session";
    public static final String BILLING_ACCOUNT_SET_HISTORY_SESSION = "Billing_Account_Set_History_Session";
    public static final String BILLING_ACCOUNT_ENABLED = "Billing_Account_Enabled";
    public static final String BILLING_ACCOUNT_DISABLED = "Billing_Account_Disabled";
    public static final String BILLING_ACCOUNT_DELETED = "Billing_Account_Deleted";


    /**
     * Comparative_Swiped_Next and Comparative_Swiped_Prev parallel Charts_Swiped_Next and
     * Charts_Swiped_Prev further down. The differing first word keeps the two swipe sources apart.
     */
    public static final String COMPARATIVE_CHART_ACTION = "Comparative_Chart_Action";
    public static final String COMPARATIVE_SWIPED_NEXT = "Comparative_Swiped_Next";
    public static final String COMPARATIVE_SWIPED_PREV = "Comparative_Swiped_Prev";
    public static final String WELCOME_SCREEN_TO_SCAN_SCREEN = "Welcome_Screen_To_Scan_Screen";
    public static final String SCAN_SCREEN_TO_ALREADY_ACTIVATED_SCREEN = "Scan_Screen_To_Already_Activated_Screen";
    public static final String SCAN_SCREEN_TO_SUMMARY_SCREEN = "Scan_Screen_To_Summary_Screen";
    /**
     * Already_Activated_Screen is the exact ending of Scan_Screen_To_Already_Activated_Screen two
     * lines up. An endsWith or contains test on it matches both, but equals keeps them apart.
     */
    public static final String ALREADY_ACTIVATED_SCREEN = "Already_Activated_Screen";

    //Installation Resource
    public static final String INSTALLATION_RESOURCE_BUTTON_PRESSED = "Installation_Resource_Button_Pressed";
    /**
     * The two installation-resource strings share Installation_Resource_ and differ in
     * Button_Pressed versus Open_Url.
     */
    public static final String INSTALLATION_RESOURCE_OPEN_URL = "Installation_Resource_Open_Url";

    public static final String REFRESH_TOKEN = "Refresh_Token";

    /**
     * Logout_Dialog is the exact start of Logout_Dialog_Yes and Logout_Dialog_No. Logout itself,
     * the value of LOGOUT and SETAPP_LOGOUT, is the start of all three, so prefix tests on Logout
     * group much more than logouts.
     */
    public static final String LOGOUT_DIALOG = "Logout_Dialog";
    public static final String LOGOUT_DIALOG_YES = "Logout_Dialog_Yes";
    public static final String LOGOUT_DIALOG_NO = "Logout_Dialog_No";
    /**
     * Commissioning_Open is the exact start of Commissioning_Open_Succeeded. Tell an open attempt
     * from its success with equals.
     */
    public static final String COMMISSIONING_OPEN = "Commissioning_Open";
    public static final String COMMISSIONING_OPEN_SUCCEEDED = "Commissioning_Open_Succeeded";

    /**
     * The strings shorten DIP_SWITCH to DS and write Bui with only the first letter capitalised:
     * Bui_DS_Dialog_Show.
     */
    public static final String BUI_DIP_SWITCH_DIALOG_OPEN_VIDEO = "Bui_DS_Dialog_Open_Video";
    public static final String BUI_DIP_SWITCH_DIALOG_CLOSE = "Bui_DS_Dialog_Close";
    public static final String BUI_DIP_SWITCH_DIALOG_SHOW = "Bui_DS_Dialog_Show";

    /**
     * The strings drop INSTALLATION from the names, for example Three_Phase_Dialog_Url.
     */
    public static final String THREE_PHASE_INSTALLATION_DIALOG_URL =
            "Three_Phase_Dialog_Url";
    public static final String THREE_PHASE_INSTALLATION_DIALOG_CLOSE =
            "Three_Phase_Dialog_Close";
    public static final String THREE_PHASE_INSTALLATION_DIALOG_DO_NOT_SHOW =
            "Three_Phase_Dialog_Do_Not_Show";

    /**
     * Same string as SETAPP_LOGOUT near the top of the class. Either field yields the event
     * Logout.
     */
    public static final String LOGOUT = "Logout";

    public static final String CAMERA_FLIPPED = "Camera_Flipped";
    public static final String FLASHLIGHT_TAPPED = "Flashlight_Tapped";
    public static final String FOCUS_TAPPED = "Focus_Tapped";
    /**
     * QR stays upper case in this string, as it does in the scan strings below, except
     * Scan_Invalid_QR_code, which ends in lower-case code.
     */
    public static final String QR_FROM_IMAGE_PRESSED = "QR_From_Image_Pressed";
    public static final String NO_CAMERA_PERMISSION_DISPLAYED = "No_Camera_Permission_Displayed";
    public static final String NO_CAMERA_PERMISSION_TAPPED = "No_Camera_Permission_Tapped";
    /**
     * Whats_New_Displayed and WHATS_NEW_DIALOG's Whats_New_Dialog are separate strings. The skip
     * and got-it taps start Whats_New_ too, so a prefix filter on it takes in all five.
     */
    public static final String WHATS_NEW_DISPLAYED = "Whats_New_Displayed";
    public static final String WHATS_NEW_GOT_IT_TAPPED = "Whats_New_Got_It_Tapped";
    public static final String WHATS_NEW_SKIP_PRESSED = "Whats_New_Skip_Pressed";
    public static final String EV_CHANGE_AUTHORIZATION_STATUS = "EV_Change_Authorization_Status";
    /**
     * Enabled and Disabled are plain value words, not event names. EV_CHARGER_LABEL_ENABLE and
     * EV_CHARGER_LABEL_DISABLE further down hold Enable and Disable without the final d, so the
     * two sets never compare equal.
     */
    public static final String EV_AUTHORIZATION_ENABLED = "Enabled";
    public static final  String EV_AUTHORIZATION_DISABLED = "Disabled";
    public static final String PUBLISH_DIALOG_DISPLAYED = "Publish_Dialog_Displayed";
    public static final String PUBLISH_DIALOG_YES_PRESSED = "Publish_Dialog_Yes_Pressed";

    // Charts
    public static final String MAXIMIZE_PRODUCTION_CHART = "Maximize_Production_chart";
    /**
     * These four maximize strings end in lower-case chart, unlike the capitalised last word in
     * most strings here. For example, Maximize_Battery_chart would not equal
     * Maximize_Battery_Chart.
     */
    public static final String MAXIMIZE_CONSUMPTION_CHART = "Maximize_Consumption_chart";
    public static final String MAXIMIZE_COMPARATIVE_CHART = "Maximize_Comparative_chart";
    public static final String MAXIMIZE_BATTERY_CHART = "Maximize_Battery_chart";
    public static final String FULL_CHART_LANDSCAPE = "Full_Chart_Landscape";
    public static final String FULL_CHART_PORTRAIT = "Full_Chart_Portrait";
    /**
     * Charts_Swiped_Next and Charts_Swiped_Prev share Charts_ with the drag and tap strings below.
     * Charts_Mode from UserProperties also starts with Charts_, so a prefix filter on Charts_
     * picks up that property key too.
     */
    public static final String CHARTS_SWIPED_NEXT = "Charts_Swiped_Next";
    public static final String CHARTS_SWIPED_PREV = "Charts_Swiped_Prev";
    public static final String CHARTS_DRAG_ENTRY = "Charts_Drag_Entry";
    public static final String CHARTS_TAP_ENTRY = "Charts_Tap_Entry";
    public static final String DASHBOARD_PULL_TO_REFRESH = "Dashboard_Pull_To_Refresh";
    public static final String FIT_SCREEN_TAPPED = "Fit_Screen_Tapped";

    // Power Flow
    public static final String POWER_FLOW_EV_CHARGER_CLICKED =
            "Power_Flow_EV_Charger_Clicked";

    /**
     * The three power-flow strings start Power_Flow_ and end in Clicked. EV_LAUNCH_FROM_POWER_FLOW
     * and EV_CHARGER_LAUNCH_FROM_POWERFLOW name the same screen but use other prefixes.
     */
    public static final String POWER_FLOW_STORAGE_CLICKED =
            "Power_Flow_Storage_Clicked";

    public static final String POWER_FLOW_WEATHER_CLICKED =
            "Power_Flow_Weather_Clicked";

    // Devices strip
    public static final String DEVICES_STRIP_ICON_CLICKED = "Devices_Strip_Icon_Clicked";
    /**
     * Devices_Strip_Icon_Clicked is not a prefix of Devices_Strip_Icon_Long_Clicked, because Long
     * sits before Clicked. Only the shared Devices_Strip_Icon_ start groups the two.
     */
    public static final String DEVICES_STRIP_ICON_LONG_CLICKED = "Devices_Strip_Icon_Long_Clicked";
    public static final String DEVICES_STRIP_NAME_CLICKED = "Devices_Strip_Name_Clicked";
    public static final String DEVICES_STRIP_POWER_CLICKED = "Devices_Strip_Power_Clicked";
    public static final String DEVICES_STRIP_SHOW_ALL_BUTTON_CLICKED = "Devices_Strip_Show_All_Button_Clicked";

    // Storage Settings Tab
    public static final String STORAGE_TAB_CLICKED = "Storage_Tab_Clicked";

    public static final String SAVE_YOUR_SITE_CHANGES = "Save_your_site_changes";

    // Active Link
    public static final String OPEN_CHAT_BOT_URL = "Open_Chat_Bot_URL";
    /**
     * The three link strings start Open_. So do Open_App_In_Playstore_Clicked and
     * Open_Support_Rma, Open_Support_Case further down, so an Open_ filter is wider than this
     * group.
     */
    public static final String OPEN_KNOWLEDGEBASE_URL = "Open_KnowledgeBase_URL";
    public static final String OPEN_ONLINE_SUPPORT_FROM_WEB = "Open_Online_Support_From_Web";

    public static final String OPEN_APP_IN_PLAYSTORE_CLICKED = "Open_App_In_Playstore_Clicked";

    public static final String GENERATE_EXPENSE_REPORT = "Generate_Expense_Report";
    public static final String SHOW_DOWNTIME_MESSAGE = "Show_Downtime_Messaging";

    //Generate expense report
    public static final String GENERATE_EXPENSE_REPORT_SELECTED_CARD = "Selected card";
    /**
     * Selected card, All charging cards and No card are spaced phrases with lower-case words.
     * Unlike event names, nothing in them ties them to GENERATE_EXPENSE_REPORT except the field
     * names.
     */
    public static final String GENERATE_EXPENSE_REPORT_ALL_CHARGING_CARDS = "All charging cards";
    public static final String GENERATE_EXPENSE_REPORT_NONE_CHARGING_CARDS = "No card";

    public static final String WHATS_NEW_DIALOG = "Whats_New_Dialog";

    /**
     * The first four strings are spaced phrases. The three action phrases, such as Dialog
     * Displayed, contain no Terms wording of their own. The three Terms_ strings after them repeat
     * the same actions in underscored form, such as Terms_Dialog_Displayed.
     */
    public static final String TERMS_AND_CONDITIONS_CATEGORY = "Terms And Conditions";
    public static final String TERMS_AND_CONDITIONS_DIALOG_DISPLAYED = "Dialog Displayed";
    public static final String TERMS_AND_CONDITIONS_OPENED_LINK = "Opened Link";
    public static final String TERMS_AND_CONDITIONS_DIALOG_CLOSED = "Dialog Closed";
    public static final String TERMS_DIALOG_DISPLAYED = "Terms_Dialog_Displayed";
    public static final String TERMS_OPENED_LINK = "Terms_Opened_Link";
    public static final String TERMS_DIALOG_CLOSED = "Terms_Dialog_Closed";


    // Weather Guard
    public static final String WEATHER_GUARD_TURNED_ON = "Weather_Guard_Turned_On";
    /**
     * Six strings begin Weather_Guard_. Turned_Off and Turn_Off_While_Activated differ in verb
     * form, so neither is a prefix of the other.
     */
    public static final String WEATHER_GUARD_TURNED_OFF = "Weather_Guard_Turned_Off";
    public static final String WEATHER_GUARD_TURN_OFF_WHILE_ACTIVATED = "Weather_Guard_Turn_Off_While_Activated";
    public static final String WEATHER_GUARD_CANCEL_ACTIVATION = "Weather_Guard_Cancel_Activation";
    public static final String WEATHER_GUARD_DISABLE_CURRENT_EVENT = "Weather_Guard_Disable_Current_Event";
    public static final String WEATHER_GUARD_OVERRIDE_BACKUP_RESERVE = "Weather_Guard_Override_Backup_Reserve";

    // Customer Notification
    public static final String ENTER_DETAILS_ATTEMPT = "Enter_details_Attempt";
    /**
     * The details strings keep a lower-case details: Enter_details_Invalid_PN. A search for
     * Enter_Details_ with a capital D finds none of the four.
     */
    public static final String ENTER_DETAILS_INVALID_PN = "Enter_details_Invalid_PN";
    public static final String ENTER_DETAILS_INVALID_SN = "Enter_details_Invalid_SN";
    public static final String ENTER_DETAILS_SUCCEEDED = "Enter_details_Succeeded";
    /**
     * The strings drop DEVICE from the names and start Not_Activated_, for example
     * Not_Activated_Enter_Details.
     */
    public static final String DEVICE_NOT_ACTIVATED_MONITORING_COMMUNICATION =
            "Not_Activated_Monitoring_Communication";
    public static final String DEVICE_NOT_ACTIVATED_ENTER_DETAILS = "Not_Activated_Enter_Details";

    /**
     * Show_Roof_Edges_Tapped and Hide_Roof_Edges_Tapped are toggled opposites. The mode strings
     * that follow each end in _Mode_Tapped.
     */
    public static final String SHOW_ROOF_EDGES_TAPPED = "Show_Roof_Edges_Tapped";
    public static final String HIDE_ROOF_EDGES_TAPPED = "Hide_Roof_Edges_Tapped";
    public static final String SATELLITE_MODE_TAPPED = "Satellite_Mode_Tapped";
    public static final String CONTRAST_MODE_TAPPED = "Contrast_Mode_Tapped";
    public static final String DARK_MODE_TAPPED = "Dark_Mode_Tapped";
    public static final String LIGHT_MODE_TAPPED = "Light_Mode_Tapped";
    public static final String SCAN_MODE_TAPPED = "Scan_Mode_Tapped";
    public static final String HIDE_SHOW_MODE_TAPPED = "Hide_Show_Mode_Tapped";
    /**
     * May_be_Presented, with a lower-case be, is the exact start of May_be_Presented_Again in
     * MAY_BE_PRESENTED_AGAIN further down. A startsWith test on it counts both.
     */
    public static final String MAY_BE_PRESENTED = "May_be_Presented";

    // HA events
    public static final String HA_GAIN_ACCESS_PRESSED = "HA_Gain_Access_Pressed";
    /**
     * Most HA_ strings here have a spaced counterpart among the HOME_AUTOMATION_ACTION_ constants
     * further down; for example, HA_Add_Car pairs with Add Car. HA_Change_State pairs with Change
     * HA State in a different word order. HA_Open_Essentials, HA_Essential_Change and
     * HA_Save_Essentials have no counterpart. The pairing exists only in the wording.
     */
    public static final String HA_UPDATE_ACCESS_LEVEL = "HA_Update_Access_Level";
    public static final String HA_CHANGE_STATE = "HA_Change_State";
    public static final String HA_ADD_CAR = "HA_Add_Car";
    public static final String HA_EDIT_CAR = "HA_Edit_Car";
    public static final String HA_EDIT_RATED_POWER = "HA_Edit_Rated_Power";
    public static final String HA_EDIT_MIN_DURATION = "HA_Edit_Min_Duration";
    public static final String HA_CANCEL_PRIORITIES = "HA_Cancel_Priorities";
    public static final String HA_PRIORITIES_CHANGE = "HA_Priorities_Change";
    public static final String HA_CHANGE_EXCESS_PV_STATE = "HA_Change_Excess_PV_State";
    public static final String HA_EDIT_EXCESS_PV = "HA_Edit_Excess_PV";
    public static final String HA_PRIORITIES_FAILURE = "HA_Priorities_failure";
    public static final String HA_ADD_SCHEDULE = "HA_Add_Schedule";
    public static final String HA_OPEN_PRIORITIES = "HA_Open_Priorities";
    public static final String HA_OPEN_ESSENTIALS = "HA_Open_Essentials";
    public static final String HA_DELETE_SCHEDULE = "HA_Delete_Schedule";
    public static final String HA_CHANGE_SCHEDULE_STATE = "HA_Change_Schedule_State";
    public static final String HA_EDIT_SCHEDULE = "HA_Edit_Schedule";
    public static final String HA_SAVE_PRIORITIES = "HA_Save_Priorities";
    public static final String HA_ESSENTIAL_CHANGE = "HA_Essential_Change";
    public static final String HA_SAVE_ESSENTIALS = "HA_Save_Essentials";
    public static final String HA_EXCESS_INFO_CLICKED = "HA_Excess_Info_Clicked";
    public static final String HA_SMART_INFO_CLICKED = "HA_Smart_Info_Clicked";
    public static final String HA_SET_TIMER = "HA_Set_Timer";
    public static final String HA_SET_CUSTOM_TIMER = "HA_Set_Custom_Timer";

    // Scenarios
    public static final String SCENARIOS_CREATE_SCENARIO = "Scenarios_Create_Scenario";
    /**
     * All six Scenarios_ strings name user actions. Failures for posting, deleting and triggering
     * scenarios are reported through Error_Post_Scenario, Error_Delete_Scenario and
     * Error_Trigger_Scenario.
     */
    public static final String SCENARIOS_EDIT_SCENARIO = "Scenarios_Edit_Scenario";
    public static final String SCENARIOS_COPY_SCENARIO = "Scenarios_Copy_Scenario";
    public static final String SCENARIOS_DELETE_SCENARIO = "Scenarios_Delete_Scenario";
    public static final String SCENARIOS_TRIGGER_SCENARIO = "Scenarios_Trigger_Scenario";
    public static final String SCENARIOS_SET_ACTIONS = "Scenarios_Set_Actions";

    //Shared keys
    public static final String EVENT_ORIGIN = "Event_Origin";

    //Repair Center
    public static final String PORTIA_RMA_QR_SCANNED_SUCCEEDED = "Portia_Rma_Qr_Scanned_Succeeded";
    /**
     * This mixed-case name matches its string exactly. Portia_Rma_Qr_Scanned_Succeeded above
     * writes Rma and Qr with lower-case tails, while this one keeps RMA upper case.
     */
    public static final String RMA_Certification_Block_Dialog_Show = "RMA_Certification_Block_Dialog_Show";


    public static final String INVERTER_BUTTONS_CLICKED = "Inverter_Buttons_Clicked";

    public static final String MANUAL_CONTROL_SETTINGS_PAGE_DISPLAYED = "Manual_Control_Settings_Page_Displayed";

    /**
     * Widget_Add_Widget and Widget_Delete_Widget are the only strings that begin Widget_. The
     * New_MSE_Widget_ strings below begin New_, so a Widget_ prefix filter leaves them out.
     */
    public static final String WIDGET_ADD_WIDGET = "Widget_Add_Widget";
    public static final String WIDGET_DELETE_WIDGET = "Widget_Delete_Widget";

    public static final String NEW_MSE_WIDGET_REFRESH_CLICKED = "New_MSE_Widget_Refresh_Clicked";
    public static final String NEW_MSE_WIDGET_HEIGHT_CHANGED = "New_MSE_Widget_Height_Changed";
    public static final String NEW_MSE_WIDGET_FIRST_ADD_WIDGET = "New_MSE_Widget_First_Add_Widget";
    public static final String NEW_MSE_WIDGET_DELETE_WIDGET = "New_MSE_Widget_Delete_Widget";

    // Battery
    public static final String BATTERY_ENTITY_CLICKED = "Battery_Entity_Clicked";
    /**
     * Backup_Reserve_Changed and Backup_Reserve_Clicked share Backup_Reserve_. The UserProperties
     * key Has_Backup_Reserve begins Has_ and so stays outside that prefix.
     */
    public static final String BACKUP_RESERVE_CHANGED = "Backup_Reserve_Changed";
    public static final String BACKUP_RESERVE_CLICKED = "Backup_Reserve_Clicked";

    // May Be Presented
    public static final String MAY_BE_PRESENTED_AGAIN = "May_be_Presented_Again";

    //RFID
    public static final String FEATURE_KEBA_RFID = "keba_feature_rfid";
    /**
     * Add_RFID_Card is the exact start of Add_RFID_Card_Pressed on the next line.
     * FEATURE_KEBA_RFID above is all lower case and orders its words differently,
     * keba_feature_rfid.
     */
    public static final String ADD_RFID_CARD = "Add_RFID_Card";
    public static final String ADD_RFID_CARD_PRESSED = "Add_RFID_Card_Pressed";
    public static final String DELETE_RFID_CARD_PRESSED = "Delete_RFID_Card_Pressed";
    /**
     * This RFID block mixes event names containing RFID with short value words such as Button,
     * Swipe and Dialog_OK. Button also appears in RFID_ACTION_FROM_BUTTON below, so both fields
     * produce the same string.
     */
    public static final String RFID_DELETE_CARD_FROM_BUTTON = "Button";
    public static final String RFID_DELETE_CARD_FROM_SWIPE = "Swipe";
    public static final String RFID_DELETE_CARD_DIALOG_CANCEL = "Dialog_Cancel";
    public static final String RFID_DELETE_CARD_DIALOG_OK = "Dialog_OK";
    public static final String UNBLOCK_RFID_CARD_PRESSED = "Unblock_RFID_Card_Pressed";
    public static final String BLOCK_RFID_CARD_PRESSED = "Block_RFID_Card_Pressed";
    public static final String SAVE_RFID_CARDS_PRESSED = "Save_RFID_Cards_Pressed";
    public static final String RFID_CARDS_BACK_PRESSED = "RFID_Cards_Back_Pressed";
    public static final String RFID_BACK_PRESSED_FROM_MENU = "Menu";
    /**
     * Back here equals RFID_SAVE_CHANGES_FROM_BACK_ACTION below, so the two fields produce one
     * string. Menu, Save and Discard are single words; Discard also equals CANCEL_PRIORITY_DISCARD
     * near the end.
     */
    public static final String RFID_BACK_PRESSED_FROM_BACK = "Back";
    public static final String RFID_BACK_SAVE_ACTION_ON_DIALOG = "Save";
    public static final String RFID_BACK_DISCARD_ACTION_ON_DIALOG = "Discard";
    /**
     * RFID_Cards_Save_Process and RFID_Cards_Refresh_Process start the same way as
     * RFID_Cards_Back_Pressed, so a prefix test on RFID_Cards_ counts all three.
     */
    public static final String RFID_CARDS_SAVE_PROCESS = "RFID_Cards_Save_Process";
    public static final String RFID_CARDS_REFRESH_PROCESS = "RFID_Cards_Refresh_Process";
    public static final String SET_RFID_CARD_EXPIRY_DATE_PRESSED = "Set_RFID_Card_Expiry_Date_Pressed";
    public static final String SET_RFID_CARD_NICKNAME = "Set_RFID_Card_Nickname";
    /**
     * Cancel equals RATED_POWER_NOT_SET_DIALOG_ACTION_CANCEL and CANCEL_PRIORITY_CANCEL, and Set
     * equals RATED_POWER_NOT_SET_DIALOG_ACTION_SET. Those fields produce identical strings.
     */
    public static final String RFID_SET_CARD_DATE_CANCEL = "Cancel";
    public static final String RFID_SET_CARD_DATE_SET = "Set";
    public static final String RFID_SAVE_CHANGES_DIALOG_SHOWN = "RFID_Save_Changes_Dialog_Shown";
    public static final String RFID_SAVE_CHANGES_FROM_BACK_ACTION = "Back";
    public static final String RFID_SAVE_CHANGES_FROM_ADD_CARD_ACTION = "Add_Card";
    public static final String RFID_SAVE_CHANGES_FROM_REFRESH_ACTION = "Refresh";
    public static final String RFID_REFRESH_CARDS_TAPPED = "RFID_Refresh_Cards_Tapped";
    /**
     * List and Empty_List are separate strings, but List is the exact ending of Empty_List, so an
     * endsWith test on List matches both.
     */
    public static final String RFID_ADD_CARD_PRESS_FROM_LIST = "List";
    public static final String RFID_ADD_CARD_PRESS_FROM_EMPTY_LIST = "Empty_List";
    public static final String RFID_ADD_CARD_NFC_BY_PHONE = "NFC_By_Phone";
    public static final String RFID_ADD_CARD_NFC_BY_CHARGER = "NFC_By_Charger";
    public static final String RFID_ADD_CARD_MANUALLY = "Manually";
    /**
     * Succeeded, Partially and Failed are result words. Failed equals EV_CHARGER_LABEL_FAILED, so
     * both fields produce the same string.
     */
    public static final String RFID_PROCESS_RESULT_SUCCEEDED = "Succeeded";
    public static final String RFID_PROCESS_RESULT_PARTIALLY_SUCCEEDED = "Partially";
    public static final String RFID_PROCESS_RESULT_FAILED = "Failed";
    public static final String RFID_ACTION_FROM_DIALOG = "Dialog";
    public static final String RFID_ACTION_FROM_BUTTON = "Button";
    /**
     * Multiple_Chargers and Single_Charger differ in plurality as well as in the first word, so
     * neither is a prefix or suffix of the other.
     */
    public static final String RFID_PROCESS_ON_SITE_WITH_MULTIPLE_CHARGERS = "Multiple_Chargers";
    public static final String RFID_PROCESS_ON_SITE_WITH_SINGLE_CHARGER = "Single_Charger";

    public static final String TYPE_SERIAL_PRESSED = "Type_Serial_Pressed";
    public static final String TYPE_MANUALLY_PRESSED = "Type_Manually_Pressed";

    // Charts //

    public static final String UI_CHART_ACTION = "Ui_Chart_Action";
    /**
     * Ui_Date_Picker is the exact start of the four date-picker strings after it. A startsWith
     * test on it counts them all, while equals matches only itself.
     */
    public static final String UI_DATE_PICKER = "Ui_Date_Picker";
    public static final String UI_DATE_PICKER_PREV_BUTTON_CLICKED = "Ui_Date_Picker_Prev_Button_Clicked";
    public static final String UI_DATE_PICKER_NEXT_BUTTON_CLICKED = "Ui_Date_Picker_Next_Button_Clicked";
    public static final String UI_DATE_PICKER_TODAY_BUTTON_CLICKED = "Ui_Date_Picker_Today_Button_Clicked";
    public static final String UI_DATE_PICKER_ACTION_EXECUTED = "Ui_Date_Picker_Action_Executed";

    public static final String UI_BUTTON_PRESS = "Ui_Button_Press";
    /**
     * Set_Schedule and Delete_Schedule are underscored strings.
     * HOME_AUTOMATION_ACTION_DELETE_SCHEDULE holds the spaced Delete Schedule, so they do not
     * compare equal.
     */
    public static final String SET_SCHEDULE = "Set_Schedule";
    public static final String SET_PEAK_HOUR = "Set_Peak_Hour";
    public static final String ADD_INVERTER = "Add_Inverter";
    public static final String ADD_MULTIPLE_INV = "Add_Multiple_Inv";
    public static final String DELETE_PEAK_HOUR = "Delete_Peak_Hour";
    public static final String DELETE_SCHEDULE = "Delete_Schedule";
    public static final String CREATE_GROUP = "Create_Group";
    public static final String CREATE_SITE = "Create_Site";
    /**
     * Refer is the exact start of every Refer_Friends_ string below and of Refer_Icon_Displayed. A
     * startsWith test on it matches about twenty event names.
     */
    public static final String REFER = "Refer";
    /**
     * The three Incentive_Campaign_ strings begin with the UserProperties key Incentive_Campaign,
     * so a prefix test on that key catches these events. Incentive_Tapped and
     * Incentive_Program_Tapped begin only with Incentive_.
     */
    public static final String INCENTIVE_CAMPAIGN_POSITIVE_TAPPED = "Incentive_Campaign_Positive_Tapped";
    public static final String INCENTIVE_CAMPAIGN_NEGATIVE_TAPPED = "Incentive_Campaign_Negative_Tapped";
    public static final String INCENTIVE_CAMPAIGN_DONT_SHOW_SELECTED = "Incentive_Campaign_Dont_Show_Selected";
    public static final String INCENTIVE_PROGRAM_TAPPED = "Incentive_Program_Tapped";
    public static final String INCENTIVE_TAPPED = "Incentive_Tapped";
    public static final String REFER_ICON_DISPLAYED = "Refer_Icon_Displayed";
    public static final String REFER_FRIENDS_ABOUT_PRESSED = "Refer_Friends_About_Pressed";
    public static final String REFER_FRIENDS_REFER_PRESSED = "Refer_Friends_Refer_Pressed";
    public static final String REFER_FRIENDS_EVENT_DISPLAYED = "Refer_Friends_Event_Displayed";
    public static final String REFER_FRIENDS_EVENT_NOT_NOW_PRESSED = "Refer_Friends_Event_Not_Now_Pressed";
    public static final String REFER_FRIENDS_EVENT_DONT_SHOW_PRESSED = "Refer_Friends_Event_Dont_Show_Pressed";
    public static final String REFER_FRIENDS_EVENT_REFER_PRESSED = "Refer_Friends_Event_Refer_Pressed";
    public static final String REFER_FRIENDS_MY_REFERRALS_PRESSED = "Refer_Friends_My_Referrals_Pressed";
    public static final String REFER_FRIENDS_MY_REFERRALS_SHARE_PRESSED = "Refer_Friends_My_Referrals_Share_Pressed";
    public static final String REFER_FRIENDS_SHOW_SIGN_UP = "Refer_Friends_Show_Sign_Up";
    public static final String REFER_FRIENDS_SIGN_UP_ACCEPT_PRESSED = "Refer_Friends_Sign_Up_Accept_pressed";
    public static final String REFER_FRIENDS_SIDE_MENU_REFER_PRESSED = "Refer_Friends_Side_Menu_Refer_Pressed";
    public static final String REFER_FRIENDS_NAV_BAR_ICON_REFER_PRESSED = "Refer_Friends_Nav_Bar_Icon_Refer_Pressed";
    public static final String REFER_FRIENDS_DIALOG_INSTALLER_JOINED = "Refer_Friends_Dialog_Installer_Joined";
    public static final String REFER_FRIENDS_DIALOG_INSTALLER_LEFT = "Refer_Friends_Dialog_Installer_Left";

    /**
     * Blocking is the exact ending of Non Blocking, so endsWith or contains on Blocking matches
     * both values. Only equals tells them apart. The space in Non Blocking makes it unlike the
     * underscored strings around it.
     */
    public static final String NON_BLOCKING = "Non Blocking";
    public static final String BLOCKING = "Blocking";
    /**
     * Getting_Location is the exact start of Getting_Location_From_Sim and
     * Getting_Location_From_Services. A prefix test on it counts all three.
     */
    public static final String GETTING_LOCATION = "Getting_Location";
    public static final String GETTING_LOCATION_FROM_SIM = "Getting_Location_From_Sim";
    public static final String GETTING_LOCATION_FROM_SERVICES = "Getting_Location_From_Services";

    public static final String EV_CHARGER_CATEGORY = "EV Charger";

    // Actions
    public static final String EV_CHARGER_ACTION_SCHEDULE_CHANGE = "Schedule Change";
    /**
     * Each of the nine spaced action phrases from EV_CHARGER_ACTION_SCHEDULE_CHANGE through
     * EV_CHARGER_ACTION_LAUNCH_FROM_POWERFLOW has an underscored EV_ counterpart just below. For
     * example, Auto Activating pairs with EV_Auto_Activating. The two forms never compare equal.
     */
    public static final String EV_CHARGER_ACTION_AUTO_ACTIVATING = "Auto Activating";
    public static final String EV_CHARGER_ACTION_MANUAL_ACTIVATING = "Manual Activating";
    public static final String EV_CHARGER_ACTION_CHANGE_STATE = "Change State";
    public static final String EV_CHARGER_ACTION_SAVE_CAR_DETAILS = "Save Car Details";
    public static final String EV_CHARGER_ACTION_SAVE_SCHEDULE = "Save Schedule";
    public static final String EV_CHARGER_ACTION_CHANGE_CAR_NAME = "Change Car Name";
    public static final String EV_CHARGER_ACTION_STATUS_ICON_CLICKED = "Status Icon Clicked";
    public static final String EV_CHARGER_ACTION_LAUNCH_FROM_POWERFLOW = "Launch From Power Flow";
    /**
     * EV_Launch_From_Power_Flow, EV_Charger_Launch_From_Power_Flow in
     * EV_CHARGER_LAUNCH_FROM_POWERFLOW, and the spaced Launch From Power Flow are three distinct
     * strings for one launch point.
     */
    public static final String EV_LAUNCH_FROM_POWER_FLOW = "EV_Launch_From_Power_Flow";
    public static final String EV_SCHEDULE_CHANGE = "EV_Schedule_Change";
    public static final String EV_AUTO_ACTIVATING = "EV_Auto_Activating";
    public static final String EV_MANUAL_ACTIVATING = "EV_Manual_Activating";
    public static final String EV_SAVE_CAR_DETAILS = "EV_Save_Car_Details";
    public static final String EV_CHANGE_CAR_NAME = "EV_Change_Car_Name";
    public static final String EV_STATUS_ICON_CLICKED = "EV_Status_Icon_Clicked";
    public static final String EV_CHANGE_STATE = "EV_Change_State";
    /**
     * The two help-link strings here have spaced forms under the Alerts marker below, in
     * EV_CHARGER_ACTION_OPEN_HELP_INSTALLING_LINK and EV_CHARGER_ACTION_OPEN_NO_CABLE_LINK.
     */
    public static final String EV_OPEN_HELP_INSTALLING_CABLE_LINK = "EV_Open_Help_Installing_Cable_Link";
    public static final String EV_OPEN_DONT_HAVE_CABLE_LINK = "EV_Open_Dont_Have_Cable_Link";
    public static final String EV_SAVE_SCHEDULE = "EV_Save_Schedule";

    // Alerts
    public static final String EV_CHARGER_ACTION_OPEN_HELP_INSTALLING_LINK = "Open Help Installing Cable Link\n";
    public static final String EV_CHARGER_ACTION_OPEN_NO_CABLE_LINK = "Open Don't Have Cable Link";


    // Labels
    public static final String EV_CHARGER_LABEL_ENABLE_EXCESS = "Enable Excess";
    /**
     * Enable is the exact start of Enable Excess, and Disable of Disable Excess. A startsWith test
     * on the short label also matches the excess label.
     */
    public static final String EV_CHARGER_LABEL_DISABLE_EXCESS = "Disable Excess";
    public static final String EV_CHARGER_LABEL_ENABLE = "Enable";
    public static final String EV_CHARGER_LABEL_DISABLE = "Disable";
    /**
     * EDIT is upper case, unlike the other labels, so equals against Edit or edit fails.
     */
    public static final String EV_CHARGER_LABEL_EDIT = "EDIT";
    public static final String EV_CHARGER_LABEL_INITIAL = "Initial";
    public static final String EV_CHARGER_LABEL_FAILED = "Failed";
    public static final String EV_CHARGER_LABEL_NOT_APPROVED = "Not Approved";
    public static final String EV_CHARGER_LABEL_SUCCESS = "Success";
    public static final String EV_CHARGER_LABEL_CHANGE_PERIOD = "Change Period";
    /**
     * Excess PV equals OLD_ERROR_EXCESS_PV further up, so a label and an old error string have the
     * same value.
     */
    public static final String EV_CHARGER_LABEL_EXCESS_PV = "Excess PV";
    public static final String EV_CHARGER_LABEL_INACTIVE = "Inactive";
    public static final String EV_CHARGER_LABEL_SOLAR_BOOST = "Solar Boost";


    // EV Charge History
    public static final String EV_CHARGER_HISTORY_CATEGORY = "EV Charger History";
    // Actions
    public static final String EV_CHARGER_HISTORY_ACTION_PERIOD_TAB_PRESSED = "Period Tab Pressed";
    /**
     * Each of the four spaced history actions has an underscored EV_History_ counterpart below.
     * For example, Unit Change pairs with EV_History_Unit_Change, and Export To CSV pairs with
     * EV_History_Export_To_CSV.
     */
    public static final String EV_CHARGER_HISTORY_ACTION_UNIT_CHANGE = "Unit Change";
    public static final String EV_CHARGER_HISTORY_ACTION_CAR_SELECTION = "Car Selection";
    public static final String EV_CHARGER_HISTORY_ACTION_EXPORT_CSV = "Export To CSV";
    public static final String EV_HISTORY_PERIOD_TAB_PRESSED = "EV_History_Period_Tab_Pressed";
    public static final String EV_HISTORY_UNIT_CHANGE = "EV_History_Unit_Change";
    public static final String EV_HISTORY_CAR_SELECTION = "EV_History_Car_Selection";
    public static final String EV_HISTORY_EXPORT_TO_CSV = "EV_History_Export_To_CSV";
    // Labels
    public static final String EV_CHARGER_HISTORY_TAB_WEEK = "Week";
    /**
     * Week, Month and Year are tab values, and Energy and Distance are unit values. None of the
     * five equals another string in the class.
     */
    public static final String EV_CHARGER_HISTORY_TAB_MONTH = "Month";
    public static final String EV_CHARGER_HISTORY_TAB_YEAR = "Year";
    public static final String EV_CHARGER_HISTORY_UNIT_ENERGY = "Energy";
    public static final String EV_CHARGER_HISTORY_UNIT_DISTANCE = "Distance";
    // tabs
    public static final String TABS_CATEGORY = "Tabs";
    public static final String TABS_TAB_PRESSED = "Tabs_Tab_Pressed";
    /**
     * Tab Pressed is the exact ending of Period Tab Pressed in
     * EV_CHARGER_HISTORY_ACTION_PERIOD_TAB_PRESSED, so endsWith or contains matches both.
     * Tabs_Tab_Pressed above is the underscored form.
     */
    public static final String TAB_PRESSED = "Tab Pressed";
    public static final String MODULES_SCANNED_WITH_DIRECTION = "Modules_Scanned_With_Direction";
    public static final String SCAN_DIRECTION_BUTTON_PRESSED = "Scan_Direction_Button_Pressed";
    public static final String MERGE_DRAFT = "Merge_Draft";
    public static final String SAVE_DRAFT = "Save_Draft";
    public static final String SAVE_LOCAL_LAYOUT = "Save_Local_Layout";
    /**
     * Merge_Draft, Save_Draft, Save_Local_Layout, Conflict_Resolution, Publish_Site and
     * Update_Site share no prefix. Save_Draft and Save_Local_Layout share only Save_.
     */
    public static final String CONFLICT_RESOLUTION = "Conflict_Resolution";
    public static final String PUBLISH_SITE = "Publish_Site";
    public static final String UPDATE_SITE = "Update_Site";

    public static final String SCAN_INVALID_QR_CODE = "Scan_Invalid_QR_code";
    public static final String SCAN_WRONG_STICKER = "Scan_Wrong_Sticker";
    public static final String SCAN_BARCODE_NOT_SUPPORTED = "Scan_Barcode_Not_Supported";
    /**
     * Scan_Invalid_QR_code is the exact start of Scan_Invalid_QR_code_HG, so a prefix test on the
     * general invalid-code string also counts the HG case. HG_INVALID_QR below is a separate
     * string.
     */
    public static final String SCAN_INVALID_QR_CODE_HG = "Scan_Invalid_QR_code_HG";
    public static final String SCAN_OPENED_APP_FROM_QR_LINK = "Scan_Opened_App_From_QR_Link";

    // HG Related
    public static final String HG_WRONG_DEVICE_SCANNED = "HG_Wrong_Device_Scanned";
    /**
     * The three HG_ strings share that prefix with HG_Scanned_QR_Success below.
     * ACTION_HG_CREDENTIALS_SAVE begins Action_ and sits outside it.
     */
    public static final String HG_INVALID_QR = "HG_Invalid_QR";
    public static final String HG_DUPLICATE_DEVICE_SCANNED = "HG_Duplicate_Device_Scanned";

    public static final String SCAN_SCANNED_QR_SUCCESS = "Scan_Scanned_QR_Success";
    public static final String HG_SCANNED_QR_SUCCESS = "HG_Scanned_QR_Success";
    public static final String SCAN_INVALID_SERIAL_NUMBER = "Scan_Invalid_Serial_Number";



    // Home Automation

    public static final String HOME_AUTOMATION_CATEGORY = "Home Automation"; // generic

    /**
     * The car and schedule fields hold the same strings, SMART and SIMPLE, so a receiver cannot
     * tell from the value whether a car or a schedule was meant.
     */
    public static final String HOME_AUTOMATION_CAR_SMART = "SMART";
    public static final String HOME_AUTOMATION_CAR_SIMPLE = "SIMPLE";
    public static final String HOME_AUTOMATION_SCHEDULE_SMART = "SMART";
    public static final String HOME_AUTOMATION_SCHEDULE_SIMPLE = "SIMPLE";

    /**
     * MANUAL and AUTO are upper case, while HOME_AUTOMATION_TIMEOUT below holds Timeout with only
     * its first letter capitalised.
     */
    public static final String HOME_AUTOMATION_TIMER_MANUAL = "MANUAL";

    public static final String HOME_AUTOMATION_TIMER_AUTO = "AUTO";
    public static final String HOME_AUTOMATION_TIMEOUT = "Timeout";

    /**
     * ENABLE and DISABLE are upper case. equals against EV_CHARGER_LABEL_ENABLE (Enable) or
     * EV_CHARGER_LABEL_DISABLE (Disable) returns false, and only equalsIgnoreCase treats them as
     * the same.
     */
    public static final String HOME_AUTOMATION_STATE_ENABLE = "ENABLE";
    public static final String HOME_AUTOMATION_STATE_DISABLE = "DISABLE";

    // Actions/Labels - device
    public static final String HOME_AUTOMATION_ACTION_GAIN_ACCESS = "Gain Access Pressed";
    public static final String HOME_AUTOMATION_ACTION_UPDATE_ACCESS_LEVEL = "Update Access Level";
    /**
     * The two User_Defined_Car_ strings use underscores, while the rest of this group uses spaced
     * phrases. Their word order also differs from their names: Updated and Added come last.
     */
    public static final String HOME_AUTOMATION_ACTION_USER_DEFINED_UPDATE_CAR = "User_Defined_Car_Updated";
    public static final String HOME_AUTOMATION_ACTION_USER_DEFINED_ADD_CAR = "User_Defined_Car_Added";
    public static final String HOME_AUTOMATION_ACTION_ADD_CAR = "Add Car";
    public static final String HOME_AUTOMATION_ACTION_EDIT_CAR = "Edit Car";
    public static final String HOME_AUTOMATION_ACTION_EDIT_RATED_POWER = "Edit Rated Power";
    public static final String HOME_AUTOMATION_ACTION_EDIT_MIN_DURATION = "Edit Min Duration";
    public static final String HOME_AUTOMATION_ACTION_CANCEL_PRIORITY = "Cancel Priorities";
    public static final String HOME_AUTOMATION_ACTION_PRIORITY_CHANGE = "Priorities Change";
    public static final String HOME_AUTOMATION_ACTION_CHANGE_EXCESS_PV = "Change Excess PV State";
    public static final String HOME_AUTOMATION_ACTION_EDIT_EXCESS_PV = "Edit Excess PV";
    public static final String HOME_AUTOMATION_ACTION_PRIORITY_FAILURE = "Priorities Failure";

    // Actions/Labels - schedule
    public static final String HOME_AUTOMATION_ACTION_ADD_SCHEDULE = "Add Schedule";
    /**
     * Open Priorities here is a spaced phrase. OPEN_PRIORITIES_HOME and OPEN_PRIORITIES_DEVICE
     * below hold only the value words Home and Device.
     */
    public static final String HOME_AUTOMATION_ACTION_OPEN_PRIORITIES = "Open Priorities";
    public static final String HOME_AUTOMATION_ACTION_DELETE_SCHEDULE = "Delete Schedule";
    public static final String HOME_AUTOMATION_ACTION_CHANGE_SCHEDULE_STATE = "Change Schedule State";
    public static final String HOME_AUTOMATION_ACTION_EDIT_SCHEDULE = "Edit Schedule";
    public static final String HOME_AUTOMATION_ACTION_SAVE_PRIORITIES = "Save Priorities";

    // Actions/Labels - general
    public static final String HOME_AUTOMATION_ACTION_CHANGE_HA_STATE = "Change HA State";
    /**
     * Excess Info Clicked and Smart Info Clicked pair with HA_Excess_Info_Clicked and
     * HA_Smart_Info_Clicked. Set Timer is the exact start of Set Custom Timer? No: Custom sits
     * between, so neither is a prefix of the other.
     */
    public static final String HOME_AUTOMATION_ACTION_EXCESS_INFO = "Excess Info Clicked";
    public static final String HOME_AUTOMATION_ACTION_SMART_INFO = "Smart Info Clicked";
    public static final String HOME_AUTOMATION_ACTION_SET_TIMER = "Set Timer";
    public static final String HOME_AUTOMATION_ACTION_SET_CUSTOM_TIMER = "Set Custom Timer";


    /**
     * The essentials and priorities fields hold the same two words, Home and Device.
     * PRIORITY_CHANGE_Device near the end also holds Device, so three fields share that string.
     */
    public static final String OPEN_ESSENTIALS_HOME = "Home";
    public static final String OPEN_ESSENTIALS_DEVICE = "Device";
    public static final String OPEN_PRIORITIES_HOME = "Home";
    public static final String OPEN_PRIORITIES_DEVICE = "Device";
    //Auto Update
    public static final String UPDATE_SUMMARY_SUCCESS = "Update_Summary_Success";
    /**
     * The four Update_Summary_ strings end in Success, Failure, Try_Again or Partial_Success.
     * Update_Summary_Success is not a prefix of Update_Summary_Partial_Success.
     */
    public static final String UPDATE_SUMMARY_FAILURE = "Update_Summary_Failure";
    public static final String UPDATE_SUMMARY_TRY_AGAIN = "Update_Summary_Try_Again";
    public static final String UPDATE_SUMMARY_PARTIAL_SUCCESS = "Update_Summary_Partial_Success";


    //Power Control
    public static final String SAVE_PRIORITIES_AUTO = "Auto Save";
    /**
     * Auto Save and Auto Reset both start with Auto, and Customize From Auto ends with it. Only a
     * whole-string comparison tells the four apart.
     */
    public static final String SAVE_PRIORITIES_RESET = "Auto Reset";
    public static final String SAVE_PRIORITIES_CUSTOMIZE = "Customized Save";
    public static final String SAVE_PRIORITIES_CUSTOMIZED_FROM_AUTO = "Customize From Auto";

    //Rating dialog
    public static final String APP_RATING_DIALOG_DISPLAYED = "App_Rating_Dialog_Displayed";
    /**
     * The three rating choices share App_Rating_ with App_Rating_Dialog_Displayed. Request_Review
     * and In_App_Review_Showed fall outside that prefix.
     */
    public static final String APP_RATING_NO_THANKS = "App_Rating_No_Thanks";
    public static final String APP_RATING_RATE = "App_Rating_Rate";
    public static final String APP_RATING_LATER = "App_Rating_Later";
    public static final String REQUEST_REVIEW = "Request_Review";
    public static final String IN_APP_REVIEW_SHOWED = "In_App_Review_Showed";

    public static final String SEND_LAYOUT = "Send_Layout";
    /**
     * Send_Logs is the exact start of Send_Logs_Tapped and of both Send_Logs_Portia_Logs_ strings
     * further up. A startsWith test on it counts all four.
     */
    public static final String SEND_LOGS = "Send_Logs";
    public static final String SEND_LOGS_TAPPED = "Send_Logs_Tapped";
    public static final String SEND_LOGS_COLLECT_BUTTON_PRESSED = "Send_Long_Collect_Pressed";
    public static final String SEND_LOGS_CANCEL_BUTTON_PRESSED = "Send_Long_Cancel_Pressed";
    public static final String SEND_LOGS_SKIP_SCAN_PRESSED = "Send_Long_Skip_Scan";

    /**
     * State is a bare key word. The three strings after it are the values named for it, and
     * Device_Type below is another bare key.
     */
    public static final String SUPPORT_OPEN_STATE = "State";
    public static final String SUPPORT_OPEN_STATE_DEVICE_CONNECTED = "Device_Connected";
    public static final String SUPPORT_OPEN_STATE_DEVICE_NOT_CONNECTED = "Device_Not_Connected";
    public static final String SUPPORT_OPEN_STATE_NO_DEVICE = "No_Device";

    public static final String SUPPORT_DEVICE_TYPE = "Device_Type";
    // Centralized
    public static final String START_CENTRAL_COMMISSIONING = "Start_Central_Commissioning";
    /**
     * Sixteen strings from here to CC_RECOVER_ABORT share the CC_ prefix.
     * START_CENTRAL_COMMISSIONING just above and the two Agile_ strings below do not.
     */
    public static final String CC_SCAN_LEADER = "CC_Scan_Leader";
    public static final String CC_UNKNOWN_DEVICE = "CC_Unknown_Device";
    public static final String CC_UPLOAD_FAILED = "CC_Upload_Failed";
    public static final String CC_UPLOAD_SUCCEEDED = "CC_Upload_Succeeded";
    public static final String CC_COMPLETED_API_FAILED = "CC_Completed_API_Failed";
    public static final String CC_COMPLETED_API_SUCCEEDED = "CC_Completed_API_Succeeded";
    /**
     * CC_Recover is the exact start of CC_Recover_Continue and CC_Recover_Abort. A prefix test on
     * it counts the recovery start and both choices.
     */
    public static final String CC_RECOVER = "CC_Recover";
    public static final String CC_GO_TO_LEADER = "CC_Go_To_Leader";
    public static final String CC_GO_TO_NEXT = "CC_Go_To_Next";
    public static final String CC_SKIP_WIFI_CONNECTION = "CC_Skip_Wifi_Connection";
    public static final String CC_ALREADY_SUCCEEDED = "CC_Already_Succeeded";
    public static final String CC_START_WEB_VIEW = "CC_Start_Web_View";
    public static final String CC_SCAN_ONLY_SLAVE_SUCCEEDED = "CC_Scan_Only_Slave_Succeeded";
    public static final String CC_CONTINUE_WITH = "CC_Continue_With";
    public static final String CC_RECOVER_CONTINUE = "CC_Recover_Continue";
    public static final String CC_RECOVER_ABORT = "CC_Recover_Abort";
    public static final String AGILE_ALL_FILES_DOWNLOADED = "Agile_All_Files_Downloaded";
    public static final String AGILE_MISSING_FILES_DOWNLOADED = "Agile_Missing_Files_Downloaded";

    //WIFI
    public static final String WIFI_LOST_WIFI_FAILURE = "Wifi_Lost_Wifi_Failure";
    /**
     * Wifi_Lost_Wifi_Failure and Wifi_Lost_WebView_Foreground_Failure share Wifi_Lost_. All three
     * strings use Wifi rather than the WiFi spelling found near the top.
     */
    public static final String WIFI_LOST_WEBVIEW_FOREGROUND_FAILURE = "Wifi_Lost_WebView_Foreground_Failure";
    public static final String WIFI_SEARCHING_WIFI_FAILURE = "Wifi_Searching_Wifi_Failure";

    // Cellular to WiFi
    public static final String Cellular_To_Wifi_Configure_Tapped = "Cellular_To_Wifi_Configure_Tapped";
    public static final String Cellular_To_Wifi_GW_Start = "Cellular_To_Wifi_GW_Start";
    public static final String Cellular_To_Wifi_Process_Ended = "Cellular_To_Wifi_Process_Ended";

    // Date and time
    public static final String DATE_AND_TIME_GET = "Date_And_Time_Get";
    /**
     * Date_And_Time_Get is the exact start of Date_And_Time_Get_Success and
     * Date_And_Time_Get_Failure, and Date_And_Time_Update of its two outcomes. Only equals
     * separates the attempt from its result.
     */
    public static final String DATE_AND_TIME_GET_SUCCESS = "Date_And_Time_Get_Success";
    public static final String DATE_AND_TIME_GET_FAILURE = "Date_And_Time_Get_Failure";
    public static final String DATE_AND_TIME_UPDATE = "Date_And_Time_Update";
    public static final String DATE_AND_TIME_UPDATE_SUCCESS = "Date_And_Time_Update_Success";
    public static final String DATE_AND_TIME_UPDATE_FAILURE = "Date_And_Time_Update_Failure";

    // Sign up/ Log in
    public static final String Is_My_Inverter_Supported = "Is_My_Inverter_Supported";
    /**
     * These mixed-case names match their strings. Is_My_Inverter_Supported does not begin like the
     * two Inverter_Supported_ strings after it.
     */
    public static final String Inverter_Supported_Go_Back_To_Dashboard = "Inverter_Supported_Go_Back_To_Dashboard";
    public static final String Inverter_Supported_Back_To_Scan = "Inverter_Supported_Back_To_Scan";
    public static final String Sign_Up = "Sign_Up";
    public static final String Continue_Sign_Up_From_Clarification = "Continue_Sign_Up_From_Clarification";
    public static final String Log_In_From_Clarification = "Log_In_From_Clarification";
    //kebab click --> Test Chargers Connectivity

    public static final String Keba_Test_Drawer_Clicked = "Keba_Test_Drawer_Clicked";
    /**
     * Every string in this test group begins Keba_Test_. FEATURE_KEBA_RFID's keba_feature_rfid is
     * lower case and falls outside that prefix.
     */
    public static final String Keba_Test_Start_Screen_Continue = "Keba_Test_Start_Screen_Continue";

    /**
     * Keba_Test_Wifi_Connected is the exact start of Keba_Test_Wifi_Connected_Continue on the next
     * line. A prefix test on it counts both.
     */
    public static final String Keba_Test_Wifi_Connected = "Keba_Test_Wifi_Connected";
    public static final String Keba_Test_Wifi_Connected_Continue = "Keba_Test_Wifi_Connected_Continue";
    public static final String Keba_Test_Connectivity_Not_Found = "Keba_Test_Connectivity_Not_Found";
    public static final String Keba_Test_Connectivity_Retry = "Keba_Test_Connectivity_Retry";
    public static final String Keba_Test_Connectivity_Back_To_Main = "Keba_Test_Connectivity_Back_To_Main";
    public static final String Keba_Test_Connectivity_Failure = "Keba_Test_Connectivity_Failure";
    public static final String Keba_Test_Connectivity_Begin = "Keba_Test_Connectivity_Begin";
    public static final String Keba_Test_Connectivity_Success = "Keba_Test_Connectivity_Success";
    public static final String Keba_Test_Keba_Qr_Scanned = "Keba_Test_Keba_Qr_Scanned";

    //Rma
    public static final String PRESENT = "Present";
    /**
     * Open_Support_Rma and Open_Support_Case share Open_Support_ and differ only in the last word.
     */
    public static final String OPEN_SUPPORT_RMA = "Open_Support_Rma";
    public static final String OPEN_SUPPORT_CASE = "Open_Support_Case";

    public static final String EVNELIO_SUPPORT_CLICKED = "EvneLio_Support_Clicked";
    public static final String GET_SUPPORT_PRESSED = "Get_Support_Pressed";


    // Support
    public static final String SUPPORT_CONNECT_TO_DEVICE_PRESSED = "Connect_To_Device_Pressed";
    /**
     * Unlike their names, these strings have no Support_ prefix, for example
     * Connect_To_Device_Pressed. A filter on Support_ finds only the Support_Portia_Logs_ and
     * Support_Upload_Logs strings.
     */
    public static final String SUPPORT_SKIP_CONNECT_PRESSED = "Skip_Connect_Pressed";
    public static final String SUPPORT_CURRENT_DEVICE_PRESSED = "Current_Device_Pressed";
    public static final String SUPPORT_OTHER_DEVICE_PRESSED = "Other_Device_Pressed";
    public static final String SUPPORT_DISCONNECT_CURRENT_DEVICE_DIALOG_OK = "Disconnect_Device_Dialog_Ok";
    public static final String SUPPORT_DISCONNECT_CURRENT_DEVICE_DIALOG_CANCEL = "Disconnect_Device_Dialog_Cancel";

    public static final String SUPPORT_OTHER_ISSUES_PRESSED = "Other_Issues_Pressed";

    public static final String SUPPORT_CHECK_FOR_UPDATES_PRESSED = "Check_Updates_Pressed";

    /**
     * Support_Portia_Logs_Success pairs with Support_Portia_Logs_Failure, defined much further up
     * in SUPPORT_COLLECT_PORTIA_LOGS_FAILURE.
     */
    public static final String SUPPORT_COLLECT_PORTIA_LOGS_SUCCESS = "Support_Portia_Logs_Success";

    public static final String SUPPORT_SKIP_UPDATE_PRESSED = "Skip_Update_Pressed";
    /**
     * Support_Upload_Logs has no outcome suffix. It is the exact start of
     * Support_Upload_Logs_Failure, so startsWith on it counts both success and failure, while
     * equals keeps them apart.
     */
    public static final String SUPPORT_UPLOAD_LOGS_TO_FTP_SUCCESS = "Support_Upload_Logs";

    public static final String VIEW_SUPPORT_CASES_PRESSED = "View_Support_Cases_Pressed";

    // Changer Location From Popup
    public static String CHANGE_LOCATION_WARNING_POPUP_SHOWED = "Change_Location_Warning_Popup_Showed";
    /**
     * Like the charts-mode strings, the seven fields in this popup group are static but not final.
     * Each read fetches the current value, and they cannot be used as switch case labels.
     * Change_Location_Popup_Showed and Change_Location_Warning_Popup_Showed differ by the Warning
     * word, so neither is a prefix of the other.
     */
    public static String CHANGE_LOCATION_WARNING_POPUP_OK_PRESSED = "Change_Location_Warning_Popup_Ok_Pressed";
    public static String CHANGE_LOCATION_WARNING_POPUP_CANCEL_PRESSED = "Change_Location_Warning_Popup_Cancel_Pressed";
    public static String CHANGE_LOCATION_LOCATION_CHANGED_POPUP_SHOWN = "Change_Location_Location_Changed_Popup_Shown";
    public static String CHANGE_LOCATION_POPUP_SHOWED = "Change_Location_Popup_Showed";
    public static String CHANGE_LOCATION_POPUP_CHANGE_PRESSED = "Change_Location_Popup_Change_Pressed";
    public static String CHANGE_LOCATION_POPUP_DONT_CHANGE_PRESSED = "Change_Location_Popup_Dont_Change_Pressed";

    //Missing Layout Device
    public static final String IMPORT_LAYOUT_SCREEN_SHOWED = "Import_Layout_Screen_Showed";
    /**
     * Every string here begins Import_Layout_, except the two Select_Design_ strings at the end of
     * the group.
     */
    public static final String IMPORT_LAYOUT_NEXT_CLICKED = "Import_Layout_Next_Clicked";
    public static final String IMPORT_LAYOUT_CANCEL_CLICKED = "Import_Layout_Cancel_Clicked";
    public static final String IMPORT_LAYOUT_SUCCESS_IMPORT = "Import_Layout_Success_Import";
    public static final String IMPORT_LAYOUT_FAILURE_IMPORT = "Import_Layout_Failure_Import";
    /**
     * The string includes Cancel_Dialog, which the name leaves out, for example
     * Import_Layout_Cancel_Dialog_Yes_Clicked. Import_Layout_Cancel_Clicked is not a prefix of it.
     */
    public static final String IMPORT_LAYOUT_DIALOG_YES_CLICKED = "Import_Layout_Cancel_Dialog_Yes_Clicked";
    public static final String IMPORT_LAYOUT_DIALOG_NO_CLICKED = "Import_Layout_Cancel_Dialog_No_Clicked";
    public static final String IMPORT_LAYOUT_FAILURE_SITES_LOCATION = "Import_Layout_Failure_Sites_Location";
    public static final String IMPORT_LAYOUT_FAILURE_GET_DESIGNS = "Import_Layout_Failure_Get_Designs";
    public static final String SELECT_DESIGN_IMPORT_CLICKED = "Select_Design_Import_Clicked";
    public static final String SELECT_DESIGN_BACK_CLICKED = "Select_Design_Back_Clicked";


    public static final String INVERTER_BARCODE_SCANNED = "Inverter_Barcode_Scanned";

    public static final String Pre_Commissioning_Activated = "Pre_Commissioning_Activated";
    public static final String Pre_Commissioning_Not_Activated = "Pre_Commissioning_Not_Activated";

    public static final String RATED_POWER_NOT_SET_DIALOG = "Rated_Power_Not_Set_Dialog";
    /**
     * Set, Cancel and Ok are action words for this dialog. Set and Cancel equal the RFID
     * date-picker strings, so a receiver sees the same value from both dialogs.
     */
    public static final String RATED_POWER_NOT_SET_DIALOG_ACTION_SET = "Set";
    public static final String RATED_POWER_NOT_SET_DIALOG_ACTION_CANCEL = "Cancel";
    public static final String RATED_POWER_NOT_SET_DIALOG_ACTION_OK = "Ok";
    /**
     * The label strings name where the dialog was raised, and several differ from their names. For
     * example, LABEL_EXCESS_TOGGLE_DEVICE_PAGE holds Excess_Solar_Toggle_Device_Page, and
     * LABEL_NEW_SCHEDULE holds Add_New_Schedule.
     */
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_AUTO_MODE_TAPPED = "Set_Auto_Mode_Devices_Page";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_EDIT_SMART_SCHEDULE = "Edit_Smart_Schedule";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_EXCESS_TOGGLE_DEVICE_PAGE = "Excess_Solar_Toggle_Device_Page";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_EXCESS_TOGGLE_PRIORITIES = "Excess_Solar_Toggle_Priorities";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_MOVE_ESSENTIALS = "Move_Essentials";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_NEW_SCHEDULE = "Add_New_Schedule";
    public static final String RATED_POWER_NOT_SET_DIALOG_LABEL_TAP_SMART_SCHEDULE = "Tap_Smart_Schedule_Button";
    /**
     * Central_Upgrade_Receiving_Files is the exact start of its Proceed and Scan strings. These
     * three names are written in mixed case, unlike the upper-case CENTRAL_UPGRADE_ names after
     * them.
     */
    public static final String Central_Upgrade_Receiving_Files = "Central_Upgrade_Receiving_Files";
    public static final String Central_Upgrade_Receiving_Files_Proceed = "Central_Upgrade_Receiving_Files_Proceed";
    public static final String Central_Upgrade_Receiving_Files_Scan = "Central_Upgrade_Receiving_Files_Scan";
    public static final String CENTRAL_UPGRADE_START = "Central_Upgrade_Start";
    public static final String CENTRAL_UPGRADE_FINISH = "Central_Upgrade_Finish";
    /**
     * The name says START_UPLOAD but the string reads Central_Upgrade_Upload_Start.
     * Central_Upgrade_Start is therefore not its prefix.
     */
    public static final String CENTRAL_UPGRADE_START_UPLOAD = "Central_Upgrade_Upload_Start";
    /**
     * Central_Upgrade_Error_Dialog is the exact start of its Retry and Abort strings. A prefix
     * test on it counts the dialog and both choices.
     */
    public static final String CENTRAL_UPGRADE_ERROR_DIALOG = "Central_Upgrade_Error_Dialog";
    public static final String CENTRAL_UPGRADE_ERROR_DIALOG_RETRY = "Central_Upgrade_Error_Dialog_Retry";
    public static final String CENTRAL_UPGRADE_ERROR_DIALOG_ABORT = "Central_Upgrade_Error_Dialog_Abort";
    public static final String CENTRAL_UPGRADE_INVALID_INIT = "Central_Upgrade_Invalid_Init";
    public static final String CENTRAL_UPGRADE_NOT_SUPPORTED = "Central_Upgrade_Not_Supported";

    // Dual optimizer selection
    public static final String DUAL_OPT_SWITCH_TO_AUTO = "Dual_Opt_Switch_To_Auto_Selection";
    /**
     * The strings add Selection to the names, for example Dual_Opt_Switch_To_Manual_Selection.
     * Dual_Opt_Switch_To_ is shared by both switch events.
     */
    public static final String DUAL_OPT_SWITCH_TO_MANUAL = "Dual_Opt_Switch_To_Manual_Selection";
    public static final String DUAL_OPT_AUTO_SELECTION_FINISHED = "Dual_Opt_Auto_Selection_Finished";

    public static final String DUPLICATED_OPTIMIZER_DIALOG_DISPLAYED = "Duplicated_Optimizer_Dialog_Displayed";
    public static final String FLUSH_MOUNT_DIALOG_DISPLAYED = "Flush_Mount_Dialog_Displayed";

    // Dynamic Popups
    public static final String CUSTOM_POPUP_DIALOG_SHOW = "_Dialog_Show";
    /**
     * Every dynamic-popup string starts with an underscore, so each reads as a suffix rather than
     * a whole name. A prefix such as Promo would give Promo_Dialog_Show.
     */
    public static final String CUSTOM_POPUP_DIALOG_CLOSe = "_Close";
    /**
     * _Dialog_Click_On_ ends in an underscore, so something still follows it after joining. _Close
     * is contained in _Dialog_Close_Button, so a contains test on _Close matches both.
     */
    public static final String CUSTOM_POPUP_CLICK_ON_BUTTON = "_Dialog_Click_On_";
    public static final String CUSTOM_POPUP_Dialog_Close_Button = "_Dialog_Close_Button";
    public static final String CUSTOM_POPUP_Dialog_Do_Not_Show_Again = "_Dialog_Do_Not_Show_Again";
    public static final String CUSTOM_POPUP_Download_Image_Failed = "_Download_Image_Failed";
    public static final String CUSTOM_POPUP_Download_Image_Succeeded = "_Download_Image_Succeeded";
    public static final String CUSTOM_POPUP_Fetch_Data = "_Fetch_Data";

    public static final String PRIORITY_CHANGE_EV_CHARGER = "EV_Charger";
    public static final String PRIORITY_CHANGE_BATTERY = "Battery";
    /**
     * Device equals the OPEN_ESSENTIALS_DEVICE and OPEN_PRIORITIES_DEVICE strings. EV_Charger and
     * Battery appear only here, and Toggle names the control rather than a device.
     */
    public static final String PRIORITY_CHANGE_Device = "Device";
    public static final String PRIORITY_CHANGE_Toggle = "Toggle";

    /**
     * Busy and Failure are result words. Failure is the last word of many event strings, so
     * contains or endsWith tests on it match far more than this field.
     */
    public static final String PRIORITY_FAILURE_BUSY = "Busy";
    public static final String PRIORITY_FAILURE_FAILURE = "Failure";

    public static final String NOT_NOW = "Not_Now";

    // Layout Rotating
    public static final String LAYOUT_COLLAPSE_INVERTER = "Layout_Collapse_Inverter";
    /**
     * The five layout strings begin Layout_. Layout_Change_Layout and Layout_Change_Period share
     * Layout_Change_.
     */
    public static final String LAYOUT_EXPAND_INVERTER = "Layout_Expand_Inverter";
    public static final String LAYOUT_EXPAND_GROUP = "Layout_Expand_Group";
    public static final String LAYOUT_CHANGE_LAYOUT = "Layout_Change_Layout";
    public static final String LAYOUT_CHANGE_PERIOD = "Layout_Change_Period";

    public static final String NO_REWARDS = "No_Reward";

    /**
     * This is the third string for launching the EV charger screen from power flow, next to
     * EV_Launch_From_Power_Flow and the spaced Launch From Power Flow. The three never compare
     * equal.
     */
    public static final String EV_CHARGER_LAUNCH_FROM_POWERFLOW = "EV_Charger_Launch_From_Power_Flow";

    /**
     * Mapper_No_Access_Screen_Viewed and Mapper_No_Access_Logout_Pressed start with Map but not
     * Map_. A startsWith test on Map catches them alongside the map events, while Map_ does not.
     */
    public static final String MAPPER_NO_ACCESS_SCREEN_VIEWED = "Mapper_No_Access_Screen_Viewed";
    public static final String MAPPER_NO_ACCESS_LOGOUT_PRESSED = "Mapper_No_Access_Logout_Pressed";


    //COC
    public static final String SELECT_COUNTRY_DISPLAY = "Select_Country_Display";
    /**
     * Select_Country_Display and Select_Country_Confirm share Select_Country_ and differ only in
     * the last word.
     */
    public static final String SELECT_COUNTRY_CONFIRM = "Select_Country_Confirm";

    //InstalllersDialog
    public static final String INSTALLERS_DIALOG_LEARN_MORE = "Installers_Dialog_Learn_More" ;
    public static final String INSTALLERS_DIALOG_DISPLAYED = "Installers_Dialog_Displayed";

    // myEvneLio dialog
    public static final String MY_SOLAR_EDGE_DIALOG_DISPLAYED = "myEvneLio_Dialog_Displayed";
    public static final String MY_SOLAR_EDGE_DIALOG_DOWNLOAD = "myEvneLio_Dialog_Download";
    public static final String MY_SOLAR_EDGE_DIALOG_LEARN_MORE = "myEvneLio_Dialog_Learn_More";

    public static final String LIMITED_USER_DIALOG_DISPLAYED = "Limited_User_Dialog_Displayed";

    //CancelPublish
    public static final String CANCEL_PUBLISH_BUTTON_PRESSED = "Cancel_Publish_Button_Pressed";

    /**
     * Cancel and Discard also appear in the RFID fields, and Cancel in the rated-power dialog, so
     * those fields all produce these same two strings.
     */
    public static final String CANCEL_PRIORITY_CANCEL = "Cancel";
    public static final String CANCEL_PRIORITY_DISCARD = "Discard";

    // Site types
    public static final String SITE_TYPE_RESIDENTIAL = "Residential";
    /**
     * Utility scale and Low cost contain a space and a lower-case second word. Turning them into
     * underscore-separated names would change the strings that receivers see. Unknown differs from
     * API_ERROR_UNKNOWN's Unknown error, so the two never compare equal.
     */
    public static final String SITE_TYPE_COMMERCIAL = "Commercial";
    public static final String SITE_TYPE_UTILITY_SCALE = "Utility scale";
    public static final String SITE_TYPE_LOW_COST = "Low cost";
    public static final String SITE_TYPE_UNKNOWN = "Unknown";
}
