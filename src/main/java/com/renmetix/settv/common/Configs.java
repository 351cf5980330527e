/*
 * Holds shared string keys and a few numbers used across the app: SharedPreferences file and entry
 * names, bundle and intent extra keys, broadcast names and type tags. Keys match by equality, so
 * the writer and the reader of a bundle, preference or broadcast must use the same constant.
 * Changing a value leaves data stored under the old one unread.
 */
package com.renmetix.settv.common;

/**
 * 定義常數 bundle key, intent action
 */
public class Configs {

    public static String SharedPreferences_NAME = "SDK";
    public static String SharedPreferences_SelectKey = "selectkey";
    public static String SharedPreferences_longHint_ishow = "ongHint_isShow";
    public static String Once_Profile_API = "once_profile_api";

    public static int Intro_textMinLine = 10;   //簡介文字縮合，謹慎修改

    public static String Type_String = "string";
    public static String Type_Boolean = "boolean";
    public static String Type_Int = "int";

    public static String Parent_Lock ="isParentLock";

    public static String Broadcast_Live ="Broadcast_Live";//Live MainActivity廣播
    public static String Broadcast_Channel ="Broadcast_Channel";//Live MainActivity廣播

    public static String Bundle_Channel_Data = "ChannelData";//直播頻道資料
    public static String Bundle_Live_Data = "LiveData";//直播直播資料
    public static String Bundle_MenuData = "MenuData";//直播Menu Item

    //bundle key
    public static String Bundle_key_TabIndex = "TabIndex";
    public static String Bundle_key_ChannelID = "ChannelID";
    public static String Bundle_key_Toolbar_title = "ToolbarTitle";
    public static String Bundle_key_SearchKey = "SearchKey";
    public static String Bundle_key_GaCategory = "GaCategory";
    public static String Bundle_key_isMovie = "isMovie";
    public static String Bundle_key_VideolistData = "videolistdata";
    public static String Bundle_key_isChannel = "isChannel";
    public static String Bundle_key_MenuId = "MenuId";


    /**
     * Generic extra key, so one bundle can carry only one value under it.
     */
    public static String Bundle_key = "PassData";

    public static String Bundle_Parent_Lock = "ParentLock";//登入頁跳回前一個頁面

    public static String Close_Parent_Lock_Dialog = "close_parent_lock_dialog"; //關閉家長鎖dialog廣播
    public static String SP_Session_Id = "SP_Session_Id";                       //Session ID
    public static String SP_PURCHASE_HISTORY = "SP_PURCHASE_HISTORY";           //購買記錄Sharedp存放key
    public static String SP_PURCHASE_HISTORY_HASH = "SP_PURCHASE_HISTORY_HASH";           //購買記錄Sharedp存放key
    /**
     * Unlike its neighbours this value ends in an underscore; keep that character if the value
     * changes, since any key built from it depends on it.
     */
    public static String SP_CHANNEL_PREVIEW = "SP_CHANNEL_PREVIEW_";              //頻道試看Sharep key
    public static String SP_CHANNEL_PREVIEW_END_TIME = "SP_CHANNEL_PREVIEW_END_TIME";   //頻道試看結束開始時間
    public static String SP_CHANNEL_PREVIEW_END_DATE = "SP_CHANNEL_PREVIEW_END_DATE";   //頻道試看結束開始日期


    public static String Bundle_TitleString = "TitleString"; //Title 字串

    public static String Bundle_Channel_Topic = "ChannelTopic";//直播頻道Topic資料

    /**
     * Request code; the handler that receives the activity result must compare against this same
     * number.
     */
    public static int StartActivity_requestCode_openActivity = 9001;

    public static int Page_limit =10;

    public static String Bundle_key_isLoad = "isLoad";
    public static String Bundle_System_Announcement_Data = "SystemAnnouncementData";//系統公告資料

    //Keycloak token 的 SharedPreferences 名稱
    public static String KeycloakToken = "KeycloakToken";
    /**
     * The three Keycloak values use distinct keys, so storing one never overwrites another.
     */
    public static String KeycloakRefreshToken = "KeycloakRefreshToken";
    public static String KeycloakRefreshTempToken = "KeycloakRefreshTempToken";

}
