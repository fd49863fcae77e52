/*
 * Holds the app's fixed settings as compile-time constants in a companion object: ad type names,
 * application and slot identifiers, splash and download status text, distribution channel and
 * login type names, and string keys. None of it has behaviour or state. Every member is a const
 * val, so its value is copied into each place that reads it at compile time, and changing one
 * needs those callers rebuilt.
 */
package app.config2

//==================================================================================================

/**
 * @Description: APP常量
 */
class AppConstants {
    /**
     * Being const members of a companion object, the values below are read as AppConstants.name
     * with no instance; the class has no instance members of its own.
     */
    companion object {
        //==============================================常量==============================================
        const val appConfigKey = "sfAppConfig"                                  //App配置Key
        /**
         * The ad type names are upper-case tokens, and a string comparison against them is case
         * sensitive.
         */
        const val expressListType = "EXPRESS_LIST"                              //ExpressList类型
        const val expressType = "EXPRESS"                                       //Express类型
        const val bannerType = "BANNER"                                         //Banner类型
        const val splashType = "SPLASH"                                         //开屏广告类型
        const val interactionType = "INTERACTION"                               //插页广告类型
        const val drawVideoType = "DRAW_VIDEO"                                  //Draw视频类型
        const val rewardVideoType = "REWARD_VIDEO"                              //激励广告类型
        const val adManagerKey = "sfAdManager"                                  //广告管理
        /**
         * The identifiers from here down are plain strings with no checking; callers get them
         * exactly as written.
         */
        const val appIdPrimary = "YOUR_PRIMARY_APP_ID"                          //主APPID
        const val appIdSecondary = "YOUR_SECONDARY_APP_ID"                      //副APPID
        const val platformAppId = "YOUR_PLATFORM_APP_ID"
        const val qqAppId = "YOUR_QQ_APP_ID"
        const val qqAppKey = "YOUR_QQ_APP_KEY"
        const val adAppId = "YOUR_AD_APP_ID"
        const val splashSlotId = "YOUR_SPLASH_SLOT_ID"
        const val interactionSlotId = "YOUR_INTERACTION_SLOT_ID"
        const val bannerSlotId = "YOUR_BANNER_SLOT_ID"
        const val expressSlotId = "YOUR_EXPRESS_SLOT_ID"
        const val rewardVideoSlotId = "YOUR_REWARD_VIDEO_SLOT_ID"
        const val adSdkAppId = "YOUR_AD_SDK_APP_ID"
        const val wechatAppSecret = "YOUR_WECHAT_APP_SECRET"
        const val splashPositionId = "YOUR_SPLASH_POSITION_ID"
        const val interPositionId = "YOUR_INTER_POSITION_ID"
        const val secondaryAppKey = "YOUR_SECONDARY_APP_KEY"
        const val buglyAppId = "YOUR_BUGLY_APP_ID"
        const val analyticsProvider = "Umeng"
        const val umengAppKey = "YOUR_UMENG_APP_KEY"
        const val umengSecret = "YOUR_UMENG_SECRET"
        /**
         * The number of items in one page. For example, 250 items split into 3 pages of 100, 100
         * and 50.
         */
        const val listPageSize = 100
        /**
         * The message strings from here through installCompleteMessage are Chinese display text,
         * grouped by ad type and then by download stage.
         */
        const val splashTimeoutMessage = "开屏广告加载超时"
        const val splashLoadSuccessMessage = "开屏广告加载成功"
        const val splashNullMessage = "开屏广告为null"
        const val splashClickMessage = "开屏广告点击"
        const val splashShowMessage = "开屏广告展示"
        const val splashSkipMessage = "开屏广告跳过"
        const val splashCountdownEndMessage = "开屏广告倒计时结束"
        const val interstitialClickMessage = "插屏广告点击"
        const val interstitialShowMessage = "插屏广告展示"
        const val bannerAdClickMessage = "Banner广告点击"
        const val bannerAdShowMessage = "Banner广告展示"
        const val listAdClickMessage = "List广告点击"
        const val listAdShowMessage = "List广告展示"
        const val downloadStartMessage = "开始下载..."
        const val downloadingMessage = "下载中..."
        const val downloadPausedMessage = "下载暂停..."
        const val downloadFailedMessage = "下载失败..."
        const val downloadCompleteMessage = "下载完成..."
        const val installCompleteMessage = "安装完成..."
        /**
         * The reference screen size in pixels is portrait: 720 wide by 1280 high, a 9:16 ratio.
         */
        const val screenWidthPx = 720
        const val screenHeightPx = 1280
        const val openWebKey = "openWeb"
        const val wechatAppId = "YOUR_WECHAT_APP_ID"
        /**
         * Only the two splash status codes 1 and 2 are defined here, so any code that compares
         * against them must use these exact numbers.
         */
        const val splashLoadStatusType = 1
        const val splashLoadStatusWaiting = 2
        /**
         * The timeout is in milliseconds, so 5000L is 5 seconds; the L suffix makes it a Long
         * rather than an Int.
         */
        const val splashTimeoutMillis = 5000L
        /**
         * The channel names are lower case except yingYongBao, which is camel case; exact-case
         * matches must use each string as written.
         */
        const val channelOppo = "oppo"
        const val channelVivo = "vivo"
        const val channelXiaomi = "xiaomi"
        const val channelHuawei = "huawei"
        const val channelYingYongBao = "yingYongBao"
        const val channelNameKey = "CHANNEL_NAME"
        /**
         * Login types are upper-case tokens, one per sign-in method.
         */
        const val loginTypePhone = "PHONE"
        const val loginTypeWeixin = "WEIXIN"
        const val loginTypeQq = "QQ"

        //===========================================常量Key===============================================
        const val preloadSplashSuccessKey = "sfPreloadSplashSuccess"            //预加载广告成功
        /**
         * Some keys carry an sf prefix and some do not, so copy a key as written rather than
         * rebuilding it from a pattern.
         */
        const val paperListAdDislikeKey = "paperListAdDislike"                  //论文列表广告不喜欢
        const val adSplashStateKey = "adSplashState"                            //开屏广告状态
        const val adSplashPositionIdKey = "adSplashPositionId"                  //开屏广告ID
        /**
         * The splash and interstitial key groups mirror each other field for field (state,
         * position id, expire time, daily limit, used count), so they stay parallel only if a key
         * added to one group also gets a partner in the other.
         */
        const val adSplashExpireTimeKey = "adSplashExpireTime"                  //开屏广告过期时间
        const val adSplashDailyLimitKey = "adSplashDailyLimit"                  //开屏广告每日限制
        const val adSplashUsedCountKey = "adSplashUsedCount"                    //开屏广告已使用数量
        const val adInterStateKey = "adInterState"                              //插页广告状态
        const val adInterPositionIdKey = "adInterPositionId"                    //插页广告ID
        const val adInterExpireTimeKey = "adInterExpireTime"                    //插页广告过期时间
        const val adInterDailyLimitKey = "adInterDailyLimit"                    //插页广告每日限制
        const val adInterUsedCountKey = "adInterUsedCount"                      //插页广告已使用数量
        const val rewardAdCountKey = "sfRewardAdCount"                          //激励广告数量
        const val userAgreementKey = "sfUserAgreement"                          //用户协议
        const val sfAppIntentHome = "sfAppIntentHome"
        const val adOpenStateKey = "adOpenState"                                //广告开启状态
        /**
         * Event names are separate from the stored keys above and must not be mixed with them.
         */
        const val adStateEventName = "adStateEvent"
        const val loadAdEventName = "loadAdEvent"
        const val platformTag = "1PS"


    }
}
