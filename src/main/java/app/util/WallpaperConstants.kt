/*
 * Collects the app's compile-time constants in one object: event names, intent extra and
 * SharedPreferences keys, display and date format strings, file suffixes, process, receiver and
 * broadcast names, and many small numbers. Nothing here runs or holds mutable state, and callers
 * read the values directly. Because each member is a const val, the compiler copies its value into
 * every use site. A change takes effect only in code that is recompiled. Any string that names
 * stored data, another app or a class must keep its exact text.
 */
package app.util

/**
 * A Kotlin object has a single instance, and const val is limited to primitives and String, so
 * every value here is a number, a Boolean or a string literal.
 */
object WallpaperConstants {
    const val APS_NAME = "APS"
    /**
     * The left-to-right product is computed as 100 * 1024 = 102400 in Int, then times 1024L in
     * Long, giving 104857600 bytes. The L on the last factor makes the whole result a Long.
     */
    const val MAX_CACHE_SIZE_BYTES = 100 * 1024 * 1024L
    const val THREE_INT_C = 3
    const val APS_DB_NAME = "APSDb"
    const val NEGATIVE_ONE_STRING = "-1"
    const val SUPER_WALLPAPER_NAME = "1PSSuperWallpaper"
    const val SUPER_WALLPAPER_DEL_AUTHOR_NAME = "1PSSuperWallpaperDelAuthor"
    const val SUPER_WALLPAPER_DOWN_IMG_NAME = "1PSSuperWallpapeDownWallImg"
    const val SUPER_WALLPAPER_SHARE_NAME = "1PSSuperWallpaperShare"
    const val TEN_INT_B = 10
    const val JS_BRIDGE_NAME = "jsBridge"
    const val QQ_PACKAGE = "com.tencent.mobileqq"
    const val NINETY_NINE_PLUS = "99+"
    const val ZERO_STRING = "0"
    const val PRIVACY_URL = "https://wallpaper.example/privacy"
    const val PAY_WALLPAPER_TIPS_URL = "https://wallpaper.example/money/payWallpaperTips"
    const val WITHDRAW_TIP_URL = "https://wallpaper.example/money/withdrawTip"
    const val AUTHOR_PRIVACY_URL = "https://wallpaper.example/author/authorPrivacy"
    const val AUTHOR_RANK_URL = "https://wallpaper.example/author/authorRank"
    const val AUTHOR_TOPIC_URL = "https://wallpaper.example/author/authorTopic"
    const val COPYRIGHT_URL = "https://wallpaper.example/copyright"
    const val APS_APK_NAME = "aps.apk"
    const val FILE_PROVIDER_SUFFIX = ".fileprovider"
    const val SHARE_URL = "https://wallpaper.example/share"
    /**
     * Because this is const false, any condition written only on it is a compile-time constant.
     */
    const val FALSE_FLAG = false
    const val PHONE_NUMBER = "10000000000"

    // Event Constants
    const val LOGIN_EVENT = "loginEvent"
    /**
     * Event names are plain strings, so a sender and a listener match only when they use identical
     * text. WIDGET_UPDATE_EVENT_B further down holds the same text as WIDGET_UPDATE_EVENT, so
     * either name reaches the same listeners.
     */
    const val OFFSET_EVENT = "offsetEvent"
    const val ZAN_TAB_EVENT = "zanTabEvent"
    const val CLICK_ZAN_EVENT = "clickZanEvent"
    const val CLICK_ZAN_EVENT_TWO = "clickZanEvent2"
    const val USED_TAB_EVENT = "usedTabEvent"
    const val CLICK_USED_EVENT = "clickUsedEvent"
    const val BUY_TAB_EVENT = "buyTabEvent"
    const val CLICK_BUY_EVENT = "clickBuyEvent"
    const val MY_PAPER_TAB_EVENT = "myPaperTabEvent"
    const val MY_PAPER_UPLOAD_EVENT = "myPaperUploadEvent"
    const val AUTHOR_INFO = "authorInfo"
    const val SET_WALLPAPER = "setWallpaper"
    const val PAPER_UNLOCK_EVENT = "paperUnlockEvent"
    const val CHARGING_UNLOCK_EVENT = "chargingUnlockEvent"
    const val SEARCH_EVENT = "searchEvent"
    const val FOLLOW_TASK_EVENT = "followTaskEvent"
    const val BROWSE_TASK_EVENT = "browseTaskEvent"
    const val SEARCH_TASK_EVENT = "searchTaskEvent"
    const val SEARCH_HOT_HISTORY_UI_EVENT = "searchHotHistoryUIEvent"
    const val UPDATE_USER_INFO_EVENT = "updateUserInfoEvent"
    const val REFRESH_USER_INFO_EVENT = "refreshUserInfoEvent"
    const val MSG_NUM_EVENT = "msgNumEvent"
    const val LOAD_AD_EVENT = "loadAdEvent"
    const val RELOAD_MSG_COUNT_EVENT = "reloadMsgCountEvent"
    const val DISMISS_LOADING_EVENT = "dismissLoadingEvent"
    const val WX_LOGIN_CODE_EVENT = "wxLoginCodeEvent"
    const val FOLLOW_EVENT = "followEvent"
    const val ATTACHED_EVENT = "attachedEvent"
    const val OPEN_APP_EVENT = "openAppEvent"
    const val UNLOCK_OPEN_APP_EVENT = "unlockOpenAppEvent"
    const val UNLOCK_PERMISSION_REPAIR_EVENT = "unlockPermissionRepairEvent"
    const val SHOW_LOTTERY_FIRST_EVENT = "showLotteryFirstEvent"
    const val UNLOCK_EVENT = "unlockEvent"
    const val REQUEST_LOCATION_EVENT = "requestLocationEvent"
    const val LOCK_SCREEN_PERMISSION_EVENT = "lockScreenPermissionEvent"
    const val CLOSE_SETTING_PAGE_EVENT = "closeSettingPageEvent"
    const val USE_LOCK_SCREEN_EVENT = "useLockScreenEvent"
    const val SHOW_PAY_RESULT_EVENT = "showPayResultEvent"
    const val UPDATE_SIGNATURE_EVENT = "updateSignatureEvent"
    const val CHOOSE_TORT_IMG_EVENT = "chooseTortImgEvent"
    const val SHOW_HIDE_EVENT = "showHideEvent"
    const val DATE_SELECT_EVENT = "dateSelectEvent"
    const val PHOTO_SELECT_EVENT = "photoSelectEvent"
    const val WIDGET_UPDATE_EVENT = "widgetUpdateEvent"
    const val LOCAL_WIDGET_UPDATE_EVENT = "localWidgetUpdateEvent"
    const val CALENDAR_WIDGET_UPDATE_EVENT = "calendarWidgetUpdateEvent"

    /**
     * Many numeric names in this object share a value. For example, ONE_INT_C, ONE_INT_D and
     * ONE_INT_E all equal 1, so a comparison against one also matches the others. Editing one of
     * them leaves the rest unchanged.
     */
    const val ONE_INT_C = 1
    const val TWO_INT_B = 2
    const val THREE_INT_D = 3

    // Package Names
    const val SINA_WEIBO_PACKAGE = "com.sina.weibo"
    /**
     * This holds exactly the same text as QQ_PACKAGE above. Package lookups compare the full
     * application id, so these strings must match an installed package name character for
     * character.
     */
    const val QQ_PACKAGE_B = "com.tencent.mobileqq"
    const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    const val WECHAT_PACKAGE = "com.tencent.mm"
    const val TAOBAO_PACKAGE = "com.taobao.taobao"
    const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    // Intent Extra Keys
    const val WALLPAPER_TYPE_KEY = "wallpaperType"
    /**
     * An extra is read back under the same key string the sender used. Intent getters return null
     * or the supplied default when the key is absent, so a misspelt key gives no error.
     */
    const val ONE_LEVEL_CHANNEL_ID = "oneLevelChannelId"
    const val ONE_LEVEL_CHANNEL_NAME = "oneLevelChannelName"
    const val SECOND_CHANNEL_JSON = "secondChannelJson"
    const val AUTHOR_NAME = "authorName"
    const val AUTHOR_ID = "authorId"
    const val MSG_DETAIL_TYPE = "msgDetailType"
    const val WALLPAPER_INDEX_LOCATE = "wallpaperIndexLocate"
    const val WALLPAPER_INDEX = "wallpaperIndex"
    const val TOPIC_ID = "topicId"
    const val TOPIC_TITLE = "topicTitle"
    const val WALLPAPER_ID = "wallpaperId"
    const val PAGE_KEY = "page"
    const val PAGE_INDEX = "pageIndex"
    const val HAS_SECOND_CHANNEL = "hasSecondChannel"
    /**
     * The value ends in an upper-case "ID" while its neighbours use camel case. Keys are
     * case-sensitive, so callers must use this constant rather than retyping the text.
     */
    const val SECOND_CHANNEL_ID = "secondChannelID"
    const val WALLPAPER_COVER = "wallpaperCover"
    const val WALLPAPER_CLASS_ID = "wallpaperClassId"
    const val PAGE_TYPE = "pageType"
    const val IS_MY_TAG = "isMyTag"
    const val AUTHOR = "author"
    const val ENABLE_REFRESH = "enableRefresh"
    const val ENABLE_LOAD_MORE = "enableLoadMore"
    const val FROM_AUTHOR = "fromAuthor"
    const val FROM_SEARCH = "fromSearch"
    const val FROM_TOPIC = "fromTopic"
    const val CHARGING_PAPER = "chargingPaper"
    const val FROM_LOCK = "fromLock"
    const val FROM_SIGN = "fromSign"
    const val UPLOAD_PAPER_PATH = "uploadPaperPath"
    const val WEB_LINK = "webLink"
    const val USER_SIGN = "userSign"
    const val PARENT_TAG = "parentTag"
    const val SEARCH_KEY = "searchKey"

    /**
     * The LAYOUT_MODE groups here and further down reuse the same values 1 to 4. A when branch on
     * LAYOUT_MODE_ONE therefore also matches LAYOUT_MODE_ONE_B, LAYOUT_MODE_ONE_C and
     * LAYOUT_MODE_ONE_D.
     */
    const val LAYOUT_MODE_ONE = 1
    const val LAYOUT_MODE_TWO = 2
    const val LAYOUT_MODE_THREE = 3
    const val LAYOUT_MODE_FOUR = 4
    const val ONE_INT_D = 1
    const val THREE_INT_E = 3
    const val FOUR_INT_C = 4
    const val FIVE_INT_C = 5
    const val TWO_INT_C = 2
    const val LAYOUT_MODE_ONE_B = 1
    const val LAYOUT_MODE_TWO_B = 2
    const val THREE_INT_F = 3
    const val FOUR_INT_D = 4
    /**
     * The F suffix makes this a Float, so it can be passed where a Float is required without
     * conversion. FIFTY_INT further down is the Int counterpart.
     */
    const val FIFTY_FLOAT = 50F
    const val TWO_INT_D = 2
    const val THREE_INT_G = 3
    const val FOUR_INT_E = 4
    const val DEFAULT_MODE_ZERO = 0
    const val DEFAULT_MODE_ONE = 1
    const val TWO_INT_E = 2
    const val TWO_INT_B_2 = 2
    const val TWO_INT_C_2 = 2
    const val THREE_INT_H = 3
    const val FOUR_INT_F = 4

    // Display Text Constants
    const val DAY_STREAK_FORMAT = "第%d天"
    /**
     * These formats are for String.format. %d needs an integer argument and %s accepts any value.
     * For example, String.format(POINTS_FORMAT, 20) yields "20积分". Passing a String to a %d
     * placeholder throws IllegalFormatConversionException.
     */
    const val POINTS_FORMAT = "%d积分"
    const val CONSECUTIVE_CHECK_IN_FORMAT = "已经连续签到%d天"
    const val TODAY_CHECK_IN_POINTS_FORMAT = "今日签到可获得%d积分"
    /**
     * This format has only one placeholder, and the "/2" total is fixed text. Passing 1 yields
     * "每日可完成1/2次" no matter what limit a caller applies.
     */
    const val DAILY_COMPLETION_FORMAT = "每日可完成%d/2次"
    const val TODAY_CHECK_IN_GIFT_TEXT = "今日签到可获得神秘大礼包"
    /**
     * This uses %s, unlike its integer neighbours, so a number, a string or a preformatted value
     * all fit. The colon is the full-width character, as in POINTS_COLON_FORMAT.
     */
    const val INFLUENCE_FORMAT = "影响力：%s"
    const val STATIC_WALLPAPER_FORMAT = "静态壁纸(%d)"
    const val DYNAMIC_WALLPAPER_FORMAT = "动态壁纸(%d)"
    const val THREE_D_WALLPAPER_FORMAT = "3D壁纸(%d)"
    const val POINTS_TEXT = "积分"
    const val COINS_TEXT = "金币"
    const val POINTS_COLON_FORMAT = "积分：%d"

    // Date Formats
    const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
    /**
     * In date pattern syntax, upper-case MM is the month and lower-case mm is minutes.
     * MONTH_DAY_DASH_FORMAT and MINUTE_FORMAT differ only by case, so swapping them silently shows
     * the wrong field.
     */
    const val DATE_FORMAT = "yyyy-MM-dd"
    const val DAY_MONTH_YEAR_FORMAT = "dd/MM/yyyy"
    /**
     * HH is the 0–23 hour and aa is the AM/PM marker. Combining them prints, for example, "14:05
     * PM" rather than a 12-hour clock value.
     */
    const val TIME_WITH_MARKER_FORMAT = "HH:mm aa"
    /**
     * The 月 character and the dot are not pattern letters, so a formatter copies them into the
     * output unchanged between the month, day and year fields.
     */
    const val MONTH_DAY_YEAR_FORMAT = "MM月dd.yyyy"
    const val HOUR_FORMAT = "HH"
    const val MINUTE_FORMAT = "mm"
    const val MONTH_DAY_DASH_FORMAT = "MM-dd"
    const val MONTH_DAY_SLASH_FORMAT = "MM/dd"
    const val TIME_WITH_SECONDS_FORMAT = "HH:mm:ss"
    const val TIME_FORMAT = "HH:mm"
    const val AM_MARKER = "AM"
    const val PM_MARKER = "PM"

    const val EXECUTE_NAME = "execute"
    const val VISIBILITY_KEY = "visibility"
    const val LEFT_COORDINATE_KEY = "leftCoordinate"
    const val TOP_COORDINATE_KEY = "topCoordinate"
    /**
     * These five labels step from 0% to 100% in increments of 25.
     */
    const val ZERO_PERCENT_TEXT = "0%"
    const val TWENTY_FIVE_PERCENT_TEXT = "25%"
    const val FIFTY_PERCENT_TEXT = "50%"
    const val SEVENTY_FIVE_PERCENT_TEXT = "75%"
    const val HUNDRED_PERCENT_TEXT = "100%"
    /**
     * As JSON this is an array with zero elements, so parsing it yields an empty list rather than
     * null.
     */
    const val EMPTY_ARRAY_STRING = "[]"
    const val ONE_INT_E = 1
    const val TWO_INT_F = 2
    const val THREE_INT_I = 3
    const val FOUR_INT_G = 4
    const val FIVE_INT_D = 5
    const val SIX_INT_C = 6
    const val THIRTY_INT = 30
    const val TWENTY_INT = 20
    const val COUNT_FIFTEEN = 15
    const val NO_VALUE_LONG = -1L
    const val ZERO_LONG = 0L

    // File Names and Suffixes
    const val THUMB_PNG_SUFFIX = "_thum.png"
    /**
     * Every thumbnail suffix also ends with a plain extension. "cover_thum.png" ends with both
     * THUMB_PNG_SUFFIX and PNG_SUFFIX, so a check that tells thumbnails apart must test these
     * before the plain suffixes.
     */
    const val THUMB_JPG_SUFFIX = "_thum.jpg"
    const val THUMB_WEBP_SUFFIX = "_thum.webp"
    const val MP4_SUFFIX = ".mp4"
    const val MOV_SUFFIX = ".mov"
    const val WEBP_SUFFIX = ".webp"
    const val PNG_SUFFIX = ".png"
    const val JPG_SUFFIX = ".jpg"
    const val JPEG_SUFFIX = ".jpeg"
    /**
     * These names have no leading underscore. A file called exactly "thum.png" matches
     * THUM_PNG_NAME, while "a_thum.png" matches both this name and THUMB_PNG_SUFFIX through
     * endsWith.
     */
    const val THUM_PNG_NAME = "thum.png"
    const val THUM_JPG_NAME = "thum.jpg"
    const val THUM_WEBP_NAME = "thum.webp"
    const val THUM_JPEG_NAME = "thum.jpeg"
    const val JSON_SUFFIX = ".json"
    const val MP3_SUFFIX = ".mp3"
    /**
     * The wildcard subtype matches any image or video type, such as image/png or video/mp4, rather
     * than a single format.
     */
    const val IMAGE_MIME_TYPE = "image/*"
    const val VIDEO_MIME_TYPE = "video/*"
    const val TRIMMED_VIDEO_NAME = "trimmedVideo"
    const val SETTING_NAME = "Setting"
    const val LOAD_LOCAL_RESOURCE_NAME = "LoadLocalResource1"
    const val ZHENGZE_NAME = "ZHENGZE"

    const val LAYOUT_MODE_ONE_C = 1
    const val LAYOUT_MODE_TWO_C = 2
    const val LAYOUT_MODE_THREE_C = 3
    const val LAYOUT_MODE_ONE_D = 1
    const val LAYOUT_MODE_TWO_D = 2
    const val ONE_INT_F = 1
    const val TWO_INT_G = 2
    const val THREE_INT_J = 3
    const val FOUR_INT_H = 4
    const val ONE_INT_G = 1
    const val TWO_INT_H = 2
    const val ONE_INT_H = 1
    const val TWO_INT_I = 2

    // SharedPreferences Keys
    const val PREVIEW_WALLPAPER_ID = "previewWallpaperId"
    /**
     * Stored preferences are found by these exact strings. Changing a value leaves data already
     * saved under the old key unreadable, even though the code still compiles.
     */
    const val USED_WALLPAPER_ID = "usedWallpaperId"
    const val SF_USER_WALLPAPER_TYPE = "sfUserWallpaperType"
    const val SF_QUIESCENT_WALLPAPER_PATH = "sfQuiescentWallpaperPath"
    const val SF_VIDEO_WALLPAPER_PATH = "sfVideoWallpaperPath"
    const val SF_UNITY_WALLPAPER_PATH = "sfUnityWallpaperPath"
    const val SF_GL_WALLPAPER_PATH = "sfGLWallpaperPath"
    const val SF_WALLPAPER_SERVICE_INFO = "sfWallpaperServiceInfo"
    const val SF_VIDEO_WALLPAPER_SERVICE_INFO = "sfVideoWallpaperServiceInfo"
    const val SF_QUIESCENT_WALLPAPER_SERVICE_INFO = "sfQuiescentWallpaperServiceInfo"
    const val SF_GL_WALLPAPER_SERVICE_INFO = "sfGLWallpaperServiceInfo"
    const val SF_CAMERA_WALLPAPER_SERVICE_INFO = "sfCameraWallpaperServiceInfo"
    const val SF_SHOULD_KILL_WALLPAPER_SERVICE = "sfShouldKillWallpaperService"
    const val SF_SHOULD_KILL_VIDEO_WALLPAPER_SERVICE = "sfShouldKillVideoWallpaperService"
    const val SF_SHOULD_KILL_QUIESCENT_WALLPAPER_SERVICE = "sfShouldKillQuiescentWallpaperService"
    const val SF_SHOULD_KILL_GL_WALLPAPER_SERVICE = "sfShouldKillGLWallpaperService"
    const val SF_SHOULD_KILL_CAMERA_WALLPAPER_SERVICE = "sfShouldKillCameraWallpaperService"
    const val SF_SET_LOCK_SCREEN_PAPER_STATE = "sfSetLockScreenPaperState"
    /**
     * The stored key text contains "Set" although the constant name does not. Data is saved under
     * the value, so renaming the constant is harmless, but editing the text is not.
     */
    const val SF_LOCK_SCREEN_PAPER_PATH = "sfSetLockScreenPaperPath"
    /**
     * The key ends in upper-case "TYPE". Case counts in preference keys, so this is not the same
     * key as one ending in "Type".
     */
    const val SF_LOCK_SCREEN_PAPER_TYPE = "sfSetLockScreenPaperTYPE"
    const val SF_APP_BACKGROUND_TAG = "sfAppBackgroundTag"
    const val SF_USE_LOCK_SCREEN = "sfUseLockScreen"
    const val SF_APP_BACKGROUND_ACTION = "sfAppBackgroundAction"
    const val SF_APP_BACKGROUND_TIME = "sfAppBackgroundTime"
    const val SF_APP_INTENT_HOME = "sfAppIntentHome"
    const val SF_PUSH_STATE = "sfPushState"
    const val SF_CHARGING_ANIM_STATE = "sfChargingAnimState"
    const val SF_DATE_CHECK = "sfDateCheck"
    const val SF_NOTICE_CHECK = "sfNoticeCheck"
    const val SF_LOCK_SHOW_PERMISSION = "sfLockShowPermission"
    const val SF_LOCK_SCREEN_SHOW = "sfLockScreenShow"
    const val GYRO_RATE = "gyroRate"
    const val ROTATE_RANGE = "rotateRange"
    const val SF_PAPER_WATCHED_AD = "sfPaperWatchedAd"
    const val SF_LOCK_WATCHED_AD = "sfLockWatchedAd"
    /**
     * HALF_FLOAT is a Float, while the following names mix Int and Float. A caller must pick the
     * one whose type matches its parameter.
     */
    const val HALF_FLOAT = 0.5f
    const val FIFTY_INT = 50
    const val TWO_HUNDRED_INT = 200
    const val FIFTEEN_FLOAT = 15F
    const val THIRTY_FLOAT = 30F

    // Process Names
    const val WALLPAPER_PROCESS_NAME = "com.zz.android.wallpaper:wallpaper"
    /**
     * Each name is an application id followed by a colon suffix. That is the form Android gives a
     * component declared with a private android:process such as ":video". A comparison against a
     * running process name must match the whole string.
     */
    const val VIDEO_PROCESS_NAME = "com.zz.android.wallpaper:video"
    const val QUIESCENT_PROCESS_NAME = "com.zz.android.wallpaper:quiescent"
    const val CAMERA_PROCESS_NAME = "com.zz.android.wallpaper:camera"
    const val GL_PROCESS_NAME = "com.zz.android.wallpaper:gl"
    const val WIDGET_SERVICE_PROCESS_NAME = "com.zz.android.wallpaper:widgetService"

    // Receiver Names
    const val QUIESCENT_WALLPAPER_RECEIVER = "quiescentWallpaperReceiver"
    /**
     * These are plain strings with no package prefix, so they are distinct only by their text.
     */
    const val VIDEO_WALLPAPER_RECEIVER = "videoWallpaperReceiver"
    const val APP_BACKGROUND_RECEIVER = "appBackgroundReceiver"
    const val APP_PROCESS_RECEIVER = "appProcessReceiver"
    const val GL_PROCESS_RECEIVER = "glProcessReceiver"

    /**
     * The values 100 to 104 are consecutive, so the five constants are distinct from one another
     * and from the small counts above.
     */
    const val HUNDRED_INT = 100
    const val HUNDRED_ONE_INT = 101
    const val HUNDRED_TWO_INT = 102
    const val HUNDRED_THREE_INT = 103
    const val HUNDRED_FOUR_INT = 104
    const val ONE_INT_I = 1
    const val TWO_INT_J = 2
    const val THREE_INT_K = 3
    const val SEVEN_INT_C = 7
    const val EIGHT_INT_C = 8
    const val TOP_STRING = "top"
    const val TEXT_COLOR_KEY = "textColor"
    const val SCREEN_HEIGHT_INT = 1920

    // Battery Keys
    const val BATTERY_VALUE_KEY = "batteryValue"
    /**
     * The action and path keys are separate strings. A receiver filtering on
     * UPDATE_BATTERY_VALUE_ACTION does not match BATTERY_SET_STATUS_ACTION or
     * BATTERY_OPEN_STATUS_ACTION.
     */
    const val UPDATE_BATTERY_VALUE_ACTION = "updateBatteryValue"
    const val BATTERY_SET_STATUS_ACTION = "batterySetStatus"
    const val BATTERY_OPEN_STATUS_ACTION = "batteryOpenStatus"
    const val BATTERY_VIDEO_PATH = "batteryVideoPath"
    const val BATTERY_BEEP_PATH = "batteryBeepPath"
    const val BATTERY_CONFIG_PATH = "batteryConfigPath"

    const val ACTION_TYPE_KEY = "action_type"
    const val ACTION_LINK_KEY = "action_link"
    const val IS_FROM_NOTICE = "isFromNotice"
    /**
     * This is a String, not an Int, so it must be compared with other strings. "1".toInt() gives 1
     * when a number is needed.
     */
    const val ONE_STRING = "1"
    const val CHECK_IN_REWARD_TEXT = "签到奖励"
    const val CHECK_IN_DOUBLE_REWARD_TEXT = "签到翻倍奖励"
    const val TASK_REWARD_NOTICE_TEXT = "任务完成奖励通知"
    const val FAN_LIKE_TEXT = "粉丝点赞"
    const val FAN_FOLLOW_TEXT = "粉丝关注"
    const val DOWNLOAD_INFO_TEXT = "下载信息"
    /**
     * The next two values are fully qualified class names written as text. Renaming or moving
     * those classes does not update these strings, so they must be changed in step by hand.
     */
    const val APP_RECEIVER_ACTION = "com.selrario.android.wallpaper.APP_RECEIVER"
    const val APP_RECEIVER_CLASS = "com.selrario.app.broadcast.AppReceiver"
    const val BATTERY_ACTIVITY_CLASS = "com.selrario.main.ui.charging.BatteryActivity"

    const val ONE_INT_J = 1
    const val TWO_INT_K = 2
    const val ONE_INT_K = 1
    const val TWO_INT_L = 2
    const val THREE_INT_L = 3
    const val FOUR_INT_I = 4
    const val ZERO_INT = 0
    const val ONE_INT_L = 1
    const val TWO_INT_M = 2
    const val ONE_INT_M = 1
    const val TWO_INT_N = 2
    const val THREE_INT_M = 3
    const val ONE_INT_N = 1
    const val TWO_INT_O = 2
    const val ONE_INT_O = 1
    const val TWO_INT_P = 2
    const val FOUR_INT_J = 4
    const val TWO_INT_Q = 2
    /**
     * These two values follow the same sf-prefixed key style as the SharedPreferences keys above.
     */
    const val SF_KEY_CHANGE_BG = "sfKeyChangeBg"
    const val SF_KEY_RENDERER_FILTER_TYPE = "sfKeyRendererFilterType"
    const val ONE_INT_P = 1
    const val TWO_INT_R = 2
    const val THREE_INT_N = 3
    const val ONE_INT_Q = 1
    const val TWO_INT_S = 2
    const val THREE_INT_O = 3
    const val FOUR_INT_K = 4
    const val FORTY_FLOAT = 40F
    const val COUNT_ONE_C = 1
    const val COUNT_TWO_B = 2
    const val COUNT_THREE_B = 3
    const val COUNT_FOUR_B = 4
    const val COUNT_FIVE_B = 5
    const val COUNT_SIX_B = 6
    const val COUNT_SEVEN_B = 7
    const val COUNT_EIGHT_B = 8
    const val COUNT_NINE_B = 9
    const val ONE_INT_B = 1
    const val TWO_INT_T = 2
    const val THREE_INT_B = 3
    const val FOUR_INT_B = 4
    const val FIVE_INT_B = 5
    /**
     * The _DUPE names hold the same numbers as COUNT_SEVEN_B, COUNT_EIGHT_B, COUNT_NINE_B and
     * COUNT_FIFTEEN, so they compare equal to them.
     */
    const val COUNT_SEVEN_DUPE = 7
    const val COUNT_EIGHT_DUPE = 8
    const val COUNT_NINE_DUPE = 9
    const val COUNT_TEN = 10
    const val COUNT_ELEVEN = 11
    const val COUNT_THIRTEEN = 13
    const val COUNT_FOURTEEN = 14
    const val COUNT_FIFTEEN_DUPE = 15
    const val COUNT_SIXTEEN = 16
    const val COUNT_SEVENTEEN = 17
    const val COUNT_ONE = 1
    const val COUNT_TWO = 2
    const val COUNT_THREE = 3
    const val COUNT_FOUR = 4
    const val COUNT_FIVE = 5
    const val COUNT_SIX = 6
    const val ONE_INT = 1
    const val TWO_INT = 2
    const val THREE_INT = 3
    const val FOUR_INT = 4
    const val FIVE_INT = 5
    const val SIX_INT = 6
    const val SEVEN_INT = 7
    const val EIGHT_INT = 8
    const val NINE_INT = 9
    const val TEN_INT = 10
    const val ELEVEN_INT = 11
    const val TWELVE_INT = 12

    // Widget Constants
    const val WHITE_COLOR_HEX = "#ffffff"
    const val TEN_INT_C = 10
    const val TWO_INT_U = 2
    const val WIDGET_LAYOUT_TYPE = "widgetLayoutType"
    const val WIDGETS_SIZE_KEY = "widgetsSize"
    const val WIDGET_TYPE_KEY = "widgetType"
    const val WIDGET_CONFIG_KEY = "widgetConfig"
    const val WIDGET_DB_ID_KEY = "widgetDbId"
    /**
     * Same text as WIDGET_UPDATE_EVENT, so both names refer to one event string.
     */
    const val WIDGET_UPDATE_EVENT_B = "widgetUpdateEvent"
    const val ZERO_LONG_B = 0L
    const val SECOND_UNIT_TEXT = "秒"
    const val MINUTE_UNIT_TEXT = "分钟"
    const val HOUR_UNIT_TEXT = "小时"
    /**
     * With the unit texts above, this splits a duration. For example, 150 / SIXTY_INT = 2 and 150
     * % SIXTY_INT = 30.
     */
    const val SIXTY_INT = 60
    const val PNG_SUFFIX_B = ".png"
    /**
     * Broadcast matching compares the full action string. These share the "appwidget.action."
     * prefix but differ after it, so each needs its own filter entry.
     */
    const val UPDATE_SMALL_WIDGET_ACTION = "appwidget.action.updateSmallWidget"
    const val UPDATE_MIDDLE_WIDGET_ACTION = "appwidget.action.updateMiddleWidget"
    const val UPDATE_LARGE_WIDGET_ACTION = "appwidget.action.updateLargeWidget"
    const val UPDATE_WIDGET_BY_ALARM_ACTION = "appwidget.action.updateWidgetByAlarm"
    const val WIDGET_SERVICE_BROADCAST_ACTION = "appwidget.action.widgetServiceBroadcast"
    const val WIDGET_SERVICE_UPDATE_ALL_ACTION = "appwidget.action.widgetService.updateAll"
    const val SF_WIDGET_CONFIG = "sfWidgetConfig"
    const val SF_WIDGET_CONFIG_INFO = "sfWidgetConfigInfo"
    const val CLOCK_SERVICE_CHANNEL = "clockServiceChannel"
    const val SF_WIDGETS_PHOTO_PATH_INDEX = "sfWidgetsPhotoPathIndex"
    const val SF_WIDGETS_CALENDAR_TEXT_COLOR = "sfWidgetsCalendarTextColor"
    const val SF_WIDGETS_CALENDAR_SIZE = "sfWidgetsCalendarSize"
    const val WIDGET_CALENDAR_TEXT_COLOR = "widgetCalendarTextColor"
    /**
     * This is a bare file name with no directory, so the caller supplies the location it is opened
     * from.
     */
    const val AREA_JSON_FILE = "area.json"
    const val BEIJING_CITY = "北京"
    const val AREA_CODE_BEIJING = "110101"
    const val TWENTY_STRING = "20"
    const val ZERO_STRING_B = "0"
    const val WEATHER_SUNNY_TEXT = "晴"
    const val HUMIDITY_LABEL = "湿度："
    /**
     * These are fixed literal texts with the numbers already embedded. Unlike the % formats above,
     * they take no arguments.
     */
    const val HUMIDITY_WIND_TEXT = "湿度：45% 东北风：2-3级"
    const val CELSIUS_SYMBOL = "°C"
    const val DEGREE_SYMBOL = "°"
    const val TEMPERATURE_RANGE_TEXT = "20/0°C"
    const val WIDGETS_INTENT_FILTER = "widgetsIntentFilter"
    const val APP_HOST = "appHost"
    const val P_INTENT_KEY = "pIntent"
    const val APP_WIDGETS_LIST_KEY = "appWidgetsList"
    const val APP_WALLPAPER_EFFECT_KEY = "appWallpaperEffect"
}
