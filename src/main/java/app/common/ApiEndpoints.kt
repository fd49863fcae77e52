/*
 * Holds the server base addresses, request key names and relative API paths in one singleton that
 * other code reads when building requests. Paths are relative with no leading slash, so they join
 * directly onto baseUrl, which ends in a slash. Key names and paths are mutable vars, and the
 * upper-case getters read the current var value on each access rather than storing a copy.
 */
package app.common

object ApiEndpoints {

    /**
     * Returns the object itself, so Java callers can write ApiEndpoints.getInstance() as well as
     * ApiEndpoints.INSTANCE.
     */
    val instance: ApiEndpoints get() = this

    @JvmField
    val baseUrl: String = "https://wallpaper.example/"

    /** 内网调试地址 */
    @JvmField
    val debugBaseUrl: String =  "http://192.168.50.253:5786"


    /**
     * The key names are vars, so any code can reassign them at runtime, and later requests then
     * use the new name.
     */
    var versionCodeKey: String = "versionCode"
    var versionNameKey: String = "versionName"
    var languageKey: String = "language"
    var deviceIdKey: String = "did"
    var brandKey: String = "brand"
    var tokenKey: String = "token"
    /**
     * Both this and HEADER_TOKEN are computed on every read, so reassigning tokenKey changes what
     * all three names return.
     */
    val TOKEN_KEY: String get() = tokenKey
    val HEADER_TOKEN: String get() = tokenKey

    // ── 接口路径 ──
    var contentPageListPath: String = "app/api/getContentPageList"
    /**
     * Each path is a var with no validation, so a reassigned value is used as given.
     */
    var classifyListPath: String = "app/api/getClassifyList"
    var backContentListPath: String = "app/api/getBackContentList"
    var sendTelePath: String = "app/api/sendtele"
    var phoneLoginPath: String = "app/api/phoneLogin"
    var myDetailsPath: String = "app/api/getMyDetails"
    var addConUsedPath: String = "app/api/addConUsed"
    var myContentListPath: String = "app/api/getMyContentList"
    var sendThemeListPath: String = "app/api/getSendThemeList"
    var sendContentListPath: String = "app/api/getSendContentList"
    var lockByPagePath: String = "app/api/lockByPage"
    var backContentDetailPath: String = "app/api/backContentDetail"
    var addBackContentLikePath: String = "app/api/addBackContentLike"
    var addDownLogPath: String = "app/api/addDownLog"
    var addAttentionPath: String = "app/api/addAttention"
    var selectThemeSumPath: String = "app/api/selectThemSum"
    var selectSignDetailPath: String = "app/api/selectSignDeat"
    var signListPath: String = "app/api/getSignList"
    var addSignLogPath: String = "app/api/addSignLog"
    var addDoubleSignLogPath: String = "app/api/addDoubleSignLog"
    var wanTaskPath: String = "app/api/wanTask"
    var integralPath: String = "app/api/getIntegral"
    var authorListPath: String = "app/api/getAuthorList"
    var authorWorksListPath: String = "app/api/getAuthorWorksList"
    var authorDetailsPath: String = "app/api/getByAuthorDetails"
    var searchBackContentListPath: String = "app/api/getSearBackContentList"
    var searchHotListPath: String = "app/api/searHotList"
    var addChargeLogPath: String = "app/api/addChargeLog"
    var randomHeadPath: String = "app/api/randomHead"
    var buyBackContentPath: String = "app/api/buyBackContent"
    var informLogDetailPath: String = "app/api/informLogDetail"
    var informLogListPath: String = "app/api/informLogList"
    /**
     * Upper-case read-only aliases of the inform-log paths, resolved on each access like
     * TOKEN_KEY.
     */
    val INFORM_LOG_DETAIL: String get() = informLogDetailPath
    val INFORM_LOG_LIST: String get() = informLogListPath
    /**
     * Unlike the other paths, this one sits under app/uploadApi, and the payment and withdraw
     * paths sit under app/pay.
     */
    var uploadFileToQiNiuPath: String = "app/uploadApi/uploadFileToQiNiu"
    var addBackContentPath: String = "app/api/addBackContent"
    var conClassifyListPath: String = "app/api/getConClassifyList"
    var payListPath: String = "app/api/getPayList"
    var wxLoginPath: String = "app/api/wxLogin"
    var authorHotListPath: String = "app/api/getAuthorHotList"
    var wxPayByOrderPath: String = "app/pay/WxPayByOrder"
    var wxPayVipPath: String = "app/pay/WxPayVip"
    var aliPayPath: String = "app/pay/AliPay"
    var aliPayVipPath: String = "app/pay/AliPayVip"
    var informLogSePath: String = "app/api/informLogSe"
    val INFORM_LOG_SE: String get() = informLogSePath
    var withdrawPath: String = "app/pay/withdraw"
    var appConfigPath: String = "app/api/appConfig"
    var addFeedbackPath: String = "app/api/addFeedback"
    var updateSignaturePath: String = "app/api/updateSignature"
    var addBackReportPath: String = "app/api/addBackReport"
    var delAuthorPath: String = "app/api/delAuthor"
    var addShareLogPath: String = "app/api/addShareLog"
}
