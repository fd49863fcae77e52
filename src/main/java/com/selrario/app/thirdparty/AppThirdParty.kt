/*
 * Sets up and wraps the app's third-party services: Umeng analytics, push, login and sharing,
 * Baidu Map, Bugly crash reporting and the mediation ad layer. One AppThirdParty object is reached
 * through the companion accessors. init runs from the Application and gates everything after Umeng
 * preInit on the user-agreement flag, while the other methods are called later from screens. State
 * is shared through the KeyValueStore MMKV instance (keys "sfUserAgreement", "sfAppConfig",
 * "adOpenState") and the companion's appConfig. Config flows from the cache or a bundled raw
 * resource into appConfig, a network fetch then replaces it and rewrites the cache, and the ad
 * methods read the mirrored "adOpenState" flag.
 */
package com.selrario.app.thirdparty

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import app.common.ApiEndpoints
import app.config.AppConfig
import app.config2.NotificationClickHandler
import app.config2.PushMessageHandler
import app.util.ApiClient
import app.util.DensityUtil
import app.util.DeviceFeatures
import app.util.KeyValueStore
import app.util.Md5Util
import app.util.ResourceHelper
import app.util.ScreenUtil
import ads.mediation.MediationAdManager
import com.baidu.mapapi.SDKInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.selrario.app.BaseApp
import com.selrario.app.R
import com.selrario.app.common.toast
import com.selrario.app.network.parser.ResponseParser
import com.rxlife.coroutine.RxLifeScope
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import rxhttp.toParser

class AppThirdParty private constructor() {

    companion object {
        /**
         * All three accessors return the same object, which is built on first access to
         * InstanceHolder rather than when the companion loads.
         */
        val instance: AppThirdParty
            get() = InstanceHolder.instance

        /**
         * JvmName gives Java callers instanceOf(), because the getter of the instance property
         * already has the JVM name getInstance() and the two would clash.
         */
        @JvmName("instanceOf")
        fun getInstance(): AppThirdParty = instance

        fun instance(): AppThirdParty = instance

        /**
         * Set only on the feature-enabled path of init, from the cache, the raw default or the
         * network, so reading it before that has run throws UninitializedPropertyAccessException.
         */
        lateinit var appConfig: AppConfig
    }

    private object InstanceHolder {
        // 静态内部类初始化，解决了线程安全问题
        val instance = AppThirdParty()
    }

    /**
     * 是否是微信好用
     */
    fun isWeixinInstalled(activity: Activity): Boolean {
        // Asks the Umeng share API whether the WeChat client is installed, using the activity both
        // as the API's context and for the check itself.
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    fun init(application: Application) {
        // preInit runs before the consent check, so it happens on every launch, while the full
        // Umeng init waits for consent.
        UMConfigure.preInit(
            application,
            "YOUR_UMENG_APP_KEY",
            "Umeng"
        )

        // Without consent, init stops here, so config, ads, push, the map SDK and crash reporting
        // are not started on this launch.
        if (!isUserAgreed()) {
            return
        }
        if (DeviceFeatures.instance.isFeatureEnabled()) {
            // A config cached by an earlier run wins over the bundled default, and either way
            // appConfig is filled synchronously before the network fetch starts, so later code has
            // a value even offline.
            val config = KeyValueStore.instance.mmkv().decodeString("sfAppConfig")
            if (config != null) {
                applyConfigJson(config)
            } else {
                loadDefaultConfig(application)
            }
            // Runs asynchronously; once it completes it overwrites appConfig and the cache, so the
            // next launch takes the cloud values through the cached branch above.
            fetchCloudConfig()
            // 巨量广告初始化操作
            MediationAdManager
                .instance
                .init(application)
        }
        //子线程初始化
        Thread {
            // Umeng init, share platform keys and push registration run on a plain background
            // thread, so they may finish after init returns and after the map SDK and Bugly start.
            initUmeng(application)
        }.start()
        //百度地图
        SDKInitializer.initialize(application)
        //Bugly
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
    }

    fun onAppStart(context: Context) {
        if (!isUserAgreed()) {
            return
        }
        // Skipped without consent, matching the gate in init.
        PushAgent.getInstance(context).onAppStart()
    }

    fun initUmeng(application: Application) {
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            application,
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        PlatformConfig.setWeixin(
            "YOUR_WEIXIN_APP_ID",
            "YOUR_WEIXIN_APP_SECRET"
        )
        // WeChat and QQ both get the same authority, the running package name followed by
        // ".fileprovider".
        PlatformConfig.setWXFileProvider(application.packageName + ".fileprovider")

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider(application.packageName + ".fileprovider")

        // Click and message handlers are attached before register is called, and the register
        // callback only logs the outcome.
        val pushAgent = initPushAgent(application)
        pushAgent.setResourcePackageName(application.packageName)
        pushAgent.register(PushRegisterCallback())
    }

    class PushRegisterCallback : UPushRegisterCallback {

        override fun onSuccess(deviceToken: String) {
            Logger.withTag("APS").info("友盟Push注册成功：deviceToken：--> $deviceToken")
        }

        override fun onFailure(errCode: String, errDesc: String) {
            Logger.withTag("APS").debug("友盟Push注册失败：--> code:$errCode, desc:$errDesc")
        }
    }

    /**
     * Gets the PushAgent for the context and re-attaches fresh handlers and push check on every
     * call, so initUmeng, setPushAlias, enablePush and disablePush all leave the agent configured
     * the same way.
     */
    private fun initPushAgent(context: Context): PushAgent {
        val instance = PushAgent.getInstance(context)
        instance.setNotificationClickHandler(NotificationClickHandler())
        instance.setMessageHandler(PushMessageHandler())
        instance.setPushCheck(true)
        return instance
    }

    /**
     * One shared callback for all alias calls, which only logs the result and the possibly null
     * message.
     */
    object AliasCallback : UPushAliasCallback {
        override fun onMessage(isSuccess: Boolean, message: String?) {
            Logger.withTag("APS").info("setAlias isSuccess:--" + isSuccess + ",message--" + message);
        }
    }

    fun setPushAlias(uid: String) {
        // Uses the app-wide context rather than a caller's, so it needs no activity, and the alias
        // type is always "PHONE".
        val pushAgent = initPushAgent(BaseApp.helper.context)
        pushAgent.setAlias(uid, "PHONE", AliasCallback)
    }

    fun enablePush(context: Context) {
        val pushAgent = initPushAgent(context)
        pushAgent.enable(object : IUmengCallback {

            override fun onSuccess() {
                // This code does not fix the thread the callback arrives on, so toasts are posted
                // to the main dispatcher, and GlobalScope lets the toast show even after the
                // calling screen is gone.
                GlobalScope.launch(Dispatchers.Main) {
                    toast(
                        "${
                            ResourceHelper.instance.getString(
                                context,
                                R.string.pushOpenSuccess
                            )
                        }"
                    )
                }
                //推送服务开启
            }

            // The failure toast appends the SDK's error code and description after the localized
            // text.
            override fun onFailure(errCode: String, errDesc: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    toast(
                        "${
                            ResourceHelper.instance.getString(
                                context,
                                R.string.pushOpenFail
                            )
                        },失败原因：$errCode,$errDesc"
                    )
                }
            }
        })
    }

    fun disablePush(context: Context) {
        val pushAgent = initPushAgent(context)
        pushAgent.disable(object : IUmengCallback {

            override fun onSuccess() {
                GlobalScope.launch(Dispatchers.Main) {
                    toast("${ResourceHelper.instance.getString(context, R.string.pushCloseSuccess)}")
                }
            }

            override fun onFailure(error: String, errorMsg: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    toast(
                        "${
                            ResourceHelper.instance.getString(
                                context,
                                R.string.pushCloseFail
                            )
                        }," +
                                "失败原因：$error,$errorMsg"
                    )
                }
            }
        })
    }

    /**
     * Built fresh for each share, with a localized title and with both the page indicator and the
     * cancel button hidden.
     */
    private fun createShareBoardConfig(): ShareBoardConfig {
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setTitleText(
            ResourceHelper.instance.getString(
                BaseApp.helper.context,
                R.string.shareTo
            )
        )
        shareBoardConfig.setIndicatorVisibility(false)
        shareBoardConfig.setCancelButtonVisibility(false)
        return shareBoardConfig
    }

    fun share(
        activity: Activity,
        wallpaperId: String,
        wallpaperName: String?,
        umShareListener: UMShareListener
    ) {
        // The sign is the MD5 of the wallpaper id with a fixed suffix appended, so for id "42" the
        // digest input is "42" plus that suffix, tying the link's id and sign together.
        val sign = Md5Util.md5(wallpaperId + "YOUR_SHARE_SIGN_SALT")
        // Sets "sfAppBackgroundAction" before handing off to another client; this class only
        // writes the flag and never reads or clears it.
        KeyValueStore.instance.mmkv().encode("sfAppBackgroundAction", true)
        // Opens a board offering four platforms; the share itself is built only when the user taps
        // one, in ShareBoardListener.
        ShareAction(activity)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .setShareboardclickCallback(
                ShareBoardListener(
                    wallpaperId,
                    sign,
                    wallpaperName,
                    activity,
                    umShareListener
                )
            )
            .open(createShareBoardConfig())
    }

    /**
     * 授权
     */
    fun authorize(activity: Activity, platform: SHARE_MEDIA, authListener: UMAuthListener) {
        val umShareAPI = UMShareAPI.get(activity)
        // Only an installed client starts OAuth. Otherwise WeChat and QQ get an install-tip toast,
        // any other platform returns silently, and authListener is never called.
        if (umShareAPI.isInstall(activity, platform)) {
            val config = UMShareConfig()
            KeyValueStore.instance.mmkv().encode("sfAppBackgroundAction", true)
            // A default UMShareConfig is applied on every call before verification starts.
            umShareAPI.setShareConfig(config)
            UMShareAPI.get(activity).doOauthVerify(activity, platform, authListener)
        } else {
            if (platform == SHARE_MEDIA.WEIXIN) {
                toast("${ResourceHelper.instance.getString(activity, R.string.weiXinInstallTip)}")
            } else if (platform == SHARE_MEDIA.QQ) {
                toast("${ResourceHelper.instance.getString(activity, R.string.qqInstallTip)}")
            }
        }
    }

    /**
     * 取消授权
     */
    fun revokeAuthorization(activity: Activity, platform: SHARE_MEDIA, authListener: UMAuthListener) {
        // Removes the stored authorization for the platform and reports the result through
        // authListener.
        UMShareAPI.get(activity).deleteOauth(activity, platform, authListener)
    }

    class ShareBoardListener(
        private val wallpaperId: String,
        private val sign: String,
        private val wallpaperName: String?,
        private val activity: Activity,
        private val umShareListener: UMShareListener
    ) : ShareBoardlistener {
        /**
         * Builds the share link from the id and sign for the tapped platform, giving query
         * "id=42&sign=<digest>" for id 42.
         */
        override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA) {
            val web = UMWeb(
                "https://wallpaper.example/share?" +
                        "id=$wallpaperId&" +
                        "sign=$sign"
            )
            // Title and description are set only when a name was passed; the title is the app
            // label, and the wallpaper name becomes the description.
            wallpaperName?.let {
                web.title = ResourceHelper.instance.getString(activity, R.string.app_label)
                web.setDescription(wallpaperName)
            }
            web.setThumb(UMImage(activity, R.drawable.icon_login_logo))
            ShareAction(activity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share()
        }

    }

    /**
     * 获取配置信息
     */
    private fun fetchCloudConfig() {
        val lifeScope = RxLifeScope()
        lifeScope.launch {
            // Suspends until the response is parsed into AppConfig, and the three writes below run
            // only after that succeeds, repeating what applyConfigJson does for the local sources.
            val response = ApiClient
                .request(ApiEndpoints.appConfigPath)
                .toParser(object : ResponseParser<AppConfig>() {})
                .await()
            appConfig = response
            KeyValueStore.instance.mmkv().encode("adOpenState", appConfig.adOpen)
            KeyValueStore.instance.mmkv().encode("sfAppConfig", Gson().toJson(response))
        }
    }

    fun isAdOpen(): Boolean {
        // MMKV returns false for a missing key, so ads stay off until some config has been applied
        // once.
        return KeyValueStore.instance.mmkv().decodeBool("adOpenState")
    }

    fun showAd(activity: Activity, adContainer: ViewGroup) {
        if (!isAdOpen()) {
            return
        }
        // When ads are off, nothing is loaded and the container is left as it was.
        MediationAdManager.instance.loadBanner(activity, adContainer)
    }

    fun loadNativeAd(activity: Activity, response: (TTNativeExpressAd) -> Unit) {
        // The slot asks for one express ad sized to the full screen, with ScreenUtil's width and
        // height converted through DensityUtil.toDp.
        val codeId = "YOUR_AD_CODE_ID"
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(
                DensityUtil.toDp(ScreenUtil.width()).toFloat(),
                DensityUtil.toDp(ScreenUtil.height()).toFloat()
            )
            // 可设置请求广告数量，默认为1
            .setAdCount(1)
            .setSupportDeepLink(true)
            .build()
    }

    /**
     * 激励视频广告
     */
    fun showRewardAd(activity: Activity, reward: ((Boolean) -> Unit)) {
        if (!isAdOpen()) {
            // With ads off, the reward is granted at once with true, so callers unlock their
            // content without showing an ad.
            reward.invoke(true)
            return
        }
        MediationAdManager.instance.loadRewardAd(activity, reward)
    }

    /**
     * Reads res/raw/default_config line by line and joins the lines without separators. Any
     * exception, from reading or from parsing in applyConfigJson, is caught and printed, leaving
     * appConfig as it was.
     */
    private fun loadDefaultConfig(context: Context) {
        try {
            val sb = StringBuilder()
            val inputStream = context.resources
                .openRawResource(R.raw.default_config)
            val inputStreamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(inputStreamReader)
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            reader.close()
            inputStreamReader.close()
            inputStream.close()
            applyConfigJson(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the JSON into AppConfig and replaces the companion value. Gson throws on malformed
     * JSON, which loadDefaultConfig catches but the cached branch in init does not.
     */
    private fun applyConfigJson(configJson: String) {
        // The config is serialised again and cached, and adOpen is mirrored into "adOpenState"
        // for isAdOpen.
        appConfig = Gson().fromJson(configJson, AppConfig::class.java)
        KeyValueStore.instance.mmkv().encode("adOpenState", appConfig.adOpen)
        KeyValueStore.instance.mmkv().encode("sfAppConfig", Gson().toJson(appConfig))
    }

    fun isUserAgreed(): Boolean {
        // Defaults to false, so a fresh install counts as not agreed until "sfUserAgreement" is
        // written elsewhere.
        return KeyValueStore.instance.mmkv().decodeBool("sfUserAgreement", false)
    }
}
