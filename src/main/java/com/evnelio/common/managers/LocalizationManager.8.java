package com.evnelio.common.managers;

/**
 * String key constants for localized texts (load control, location activation, login, mapper and related screens).
 */
public class LocalizationManager {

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
}
