package com.evnelio.common.managers;

/**
 * Holds only string keys, each pairing a Java name with the text that is looked up. Every field
 * except two is a static final String with a literal value, so it is a compile-time constant: Java
 * copies the literal into each class that reads it. Changing a value here therefore takes effect
 * elsewhere only after those classes are recompiled too. The "__MAX_n" or "__Max_n" tail is part
 * of the key string itself, so renaming or re-casing it changes which entry is found.
 */
public class LocalizationManager {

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

}
