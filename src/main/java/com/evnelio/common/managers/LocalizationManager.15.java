package com.evnelio.common.managers;

import com.evnelio.common.models.Translation;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves text keys to display strings in three steps: a loaded Translation for the key, then the
 * English text built into getString, then the key itself with "API_" removed. The only state is
 * the translation map.
 */
public class LocalizationManager  {
    /**
     * The map starts empty rather than null, so until it holds entries every key is resolved
     * through the built-in table in getString. Lookups use the key exactly as it is passed in.
     */
    private Map<String, Translation> mCurrentTranslations = new HashMap<>();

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
}
