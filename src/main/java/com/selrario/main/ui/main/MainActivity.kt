/*
 * Hosts the app's main screen and chains its startup work: `init` registers the battery/screen
 * receiver and the wallpaper result launcher, then loads the stored user. Three steps run strictly
 * one after another through callbacks: the daily sign-in dialog, then the update dialog, then a
 * feed-ad dialog. `observe` handles events posted on LiveEventBus elsewhere: login, wallpaper
 * choice, return from background, ad width, app shortcuts and payment results. Picker results come
 * in through `onActivityResult` and lead either to the upload screen or to an event. Lifecycle
 * callbacks are forwarded to the Unity player shared through `BaseApp`, whenever one exists.
 */
package com.selrario.main.ui.main

import android.app.AlertDialog
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import ads.mediation.MediationAdManager as AdManager
import app.splash.AppBackgroundHelper
import app.data.User
import log.Logger
import screen.ScreenUtils
import sign.SignDay
import sign.SignDetail
import app.util.DensityUtil
import app.util.KeyValueStore
import app.util.ResourceHelper
import app.util.ScreenUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.selrario.admob.util.StreamAd
import com.selrario.app.BaseApp
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.db.UserDbUtil
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.app.utils.Utils
import com.selrario.app.vm.SharedViewModel
import com.selrario.main.R
import com.selrario.main.bean.OpenAppEvent
import com.selrario.main.bean.Wallpaper
import com.selrario.main.databinding.ActivityMainBinding
import com.selrario.main.receiver.BatteryReceiver
import com.selrario.main.service.MyQuiescentWallpaperService
import com.selrario.main.service.MyUnityWallpaperService
import com.selrario.main.service.MyVideoWallpaperService
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.WallpaperViewModel
import com.selrario.signin.util.SignDialog
import com.selrario.signin.vm.SignViewModel
import com.selrario.widgets.ui.AppWidgetsActivity
import com.selrario.widgets.utils.WidgetsUtil
import com.rxlife.coroutine.RxLifeScope
import com.umeng.socialize.UMShareAPI
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Routable screen whose startup and event handling are spread over `init`, `initView` and
 * `observe` of `BaseVmActivity`; the view models set in `initView` are read by callbacks
 * registered in the other two, so `initView` must have run before any of those callbacks fires.
 */
@RouterAnno(host = "appHost", path = "pIntent")
/**
 * 以下为主要功能：
 *
 * 1. 加载用户相关信息
 *
 * 2. 检查用户每日签到
 *
 * 3. 检查app更新
 *
 * 4. 管理动态壁纸服务
 *
 * 5. 处理小部件
 *
 * 6. 处理应用退后台消息
 */
class MainActivity : BaseVmActivity<ActivityMainBinding>() {

    /**
     * Holds the current user in `userLiveData`; a null value there is treated as "not logged in"
     * by the ad check, the wallpaper like and the sign flow.
     */
    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Supplies the sign-day list, the `signDetail` read by `initSignDay`, and the sign and
     * double-sign requests.
     */
    private lateinit var signViewModel: SignViewModel

    private lateinit var wallpaperViewModel: WallpaperViewModel

    /**
     * Receives the result of the live-wallpaper preview started by `setWallpaper`; AndroidX
     * requires such launchers to be registered before the activity is started, which is why it is
     * created in `init`.
     */
    private lateinit var setWallpaperLauncher: ActivityResultLauncher<Intent>

    private lateinit var batteryReceiver: BatteryReceiver

    /**
     * Only the update dialog is kept here, so `onDestroy` can dismiss it; its close callback sets
     * it back to null.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Created only when ads are enabled at `init`, so the `loadAdEvent` observer does nothing
     * while it stays null.
     */
    private var streamAd: StreamAd? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The sign-in check and `checkUpdateApp` run from the database callback below, so everything
     * after the query is set up before that work finishes.
     */
    override fun init(savedInstanceState: Bundle?) {
        //进行第三方组件初始化
        AppThirdParty.instance.onAppStart(this)

        if (AppThirdParty.instance.isAdOpen()) {
            //聚合信息流广告
            streamAd = StreamAd(this)
            // The ad width is the screen width minus 40, e.g. 1080 becomes 1040.
            streamAd?.setAdWidth(ScreenUtils.getScreenWidth(this).toInt() - 40)
        }

        // Screen on/off broadcasts reach only receivers registered at runtime, so this receiver is
        // registered here and unregistered in `onDestroy`.
        batteryReceiver = BatteryReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)//电池电量变化
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)//开屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)//锁屏广播
        registerReceiver(batteryReceiver, intentFilter)

        //检查登录
        UserDbUtil.queryUser { it ->
            it?.let { user ->
                RxLifeScope().launch({
                    //先取一次缓存
                    sharedViewModel.setUser(user)
                    // Every branch of the login path ends in `checkUpdateApp`: after the sign list
                    // loads, in the second block passed to `launch`, and when no user is stored.
                    // The update and ad steps therefore always follow the sign-in check.
                    signViewModel.loadSignDayList(
                        user.token,
                        user.uid
                    ) {
                        // A null list skips the sign dialog but still leads to the update check.
                        it?.let {
                            initSignDay(it)
                        }
                        //更新app
                        checkUpdateApp()
                    }
                }, {
                    //更新app
                    checkUpdateApp()
                })
            } ?: let {
                //更新app
                checkUpdateApp()
            }
        }

        // 注册静态和动态壁纸设置的回调
        setWallpaperLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Logged as either outcome of the preview; the check below runs in both cases
                    // because the user may have applied the wallpaper through some other route.
                    Logger.tag("").log("---成功设置动态壁纸---")
                } else {
                    Logger.tag("").log("---取消设置动态壁纸---")
                }
                /**
                 * 检查加载的桌面动态壁纸是否是自己
                 */
                if (Utils.isWallpaperServiceRunning(this.application)) {
                    // The success dialog depends only on whether the wallpaper service is running,
                    // not on `resultCode`.
                    DialogUtil.showSetSuccessDialog(
                        this,
                        ResourceHelper.instance.getStringRes(
                            this,
                            R.string.set_success_paper_tip
                        )
                    )
                }
            }

        // 检查并确保 Widget 服务在应用启动时运行
        if (WidgetsUtil.hasWidgets()) {
            // Only acts when widgets exist, so an install with no widgets starts no extra service.
            WidgetsUtil.ensureWidgetServiceRunning()
        }

        // 处理来自 Widget 的跳转
        handleWidgetIntent(intent)
    }

    /**
     * Widget intents carry a widget id; the default of 0 matches
     * `AppWidgetManager.INVALID_APPWIDGET_ID`, so plain launches are ignored. Called from `init`
     * and `onNewIntent`, which covers both a cold start and a reuse of the existing activity.
     */
    private fun handleWidgetIntent(intent: Intent?) {
        intent?.let {
            if (it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) != 0) {
                navigateToWithIntent(it, AppWidgetsActivity::class.java)
            }
        }
    }

    /**
     * 检查更新
     */
    private fun checkUpdateApp() {
        // Runs on the main dispatcher because it shows dialogs.
        GlobalScope.launch(Dispatchers.Main) {
            val appConfig = AppThirdParty.appConfig
            if (appConfig.newVersion) {
                // When an update is offered, the ad check waits for the dialog's close callback,
                // so the two dialogs never appear together.
                alertDialog = DialogUtil.showUpdateDialog(
                    this@MainActivity,
                    appConfig.appDesc,
                    appConfig.appUrl, appConfig.force
                ) {
                    alertDialog = null
                    checkAndShowAd()
                }
            } else {
                checkAndShowAd()
            }
        }
    }

    /**
     * A logged-in user sees the ad only if not VIP and ads are on; with no user, ads being on is
     * enough. A VIP user with ads on sees nothing.
     */
    private fun checkAndShowAd() {
        sharedViewModel.userLiveData.value?.let {
            if (!it.isVip && AppThirdParty.instance.isAdOpen()) {
                //显示广告
                showAd()
            }
        } ?: let {
            if (AppThirdParty.instance.isAdOpen()) {
                //显示广告
                showAd()
            }
        }
    }

    override fun initView() {
        sharedViewModel = getViewModel(SharedViewModel::class.java)
        signViewModel = getViewModel(SignViewModel::class.java)
        wallpaperViewModel = getViewModel(WallpaperViewModel::class.java)
    }

    /**
     * The background-action key set by `setWallpaper` is cleared on every result that reaches this
     * override, before the share SDK gets its turn; only `RESULT_OK` results go on to the picker
     * codes below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KeyValueStore.mmkv.removeValueForKey("sfAppBackgroundAction")
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //回调视频文件
                102 -> {
                    PictureSelector.obtainMultipleResult(data).let {
                        PictureSelectorUtils.dealVideoResult(it) { path, frame ->
                            Logger.tag("").log("---path--$path")
                            val bundle = Bundle()
                            bundle.putString("uploadPaperPath", path)
                            bundle.putInt(
                                "wallpaperType",
                                2
                            )
                            //跳转到上传页面
                            findNavController().navigate(
                                R.id.action_mainFragment_to_uploadFragment,
                                bundle
                            )
                        }
                    }
                }
                //回调图片文件
                101 -> {
                    // The same upload navigation as the video case, with `wallpaperType` 1;
                    // `dealImgResult` is called with `true` here.
                    PictureSelector.obtainMultipleResult(data).let {
                        PictureSelectorUtils.dealImgResult(it, true) {
                            Logger.tag("").log("---path--$it")
                            val bundle = Bundle()
                            bundle.putString("uploadPaperPath", it)
                            bundle.putInt("wallpaperType", 1)
                            findNavController().navigate(
                                R.id.action_mainFragment_to_uploadFragment,
                                bundle
                            )
                        }
                    }
                }
                // Calls `dealImgResult` with `false` and posts the path on `chooseTortImgEvent`
                // instead of navigating, so whichever screen observes that event receives it.
                104 -> {
                    PictureSelector.obtainMultipleResult(data).let {
                        PictureSelectorUtils.dealImgResult(it, false) {
                            Logger.tag("").log("---path--$it")
                            LiveEventBus.get<String>("chooseTortImgEvent")
                                .post(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of the Unity callbacks below forwards to `BaseApp.unityPlayer` only when it is
     * non-null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BaseApp.unityPlayer?.configurationChanged(newConfig)
    }

    /**
     * Pairs with `registerReceiver` in `init`, and dismisses any update dialog still open so it is
     * not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApp.unityPlayer?.destroy()
        unregisterReceiver(batteryReceiver)
        UMShareAPI.get(this).release()
        alertDialog?.let {
            alertDialog!!.dismiss()
            alertDialog = null
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        BaseApp.unityPlayer?.lowMemory()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 处理来自 Widget 的跳转
        handleWidgetIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        BaseApp.unityPlayer?.resume()
        // Back from the background (BaseApp.onTrimMemory marked it): the observer below decides
        // on the splash ad.
        if (BaseApp.isInBackground) {
            // The tag is removed before the event is posted, so whatever the observer runs sees it
            // already cleared.
            KeyValueStore.mmkv.removeValueForKey("sfAppBackgroundTag")
            LiveEventBus.get<String>("appBackgroundReceiver").post("")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        BaseApp.unityPlayer?.windowFocusChanged(hasFocus)
    }

    /**
     * Every observer here is bound to this activity's lifecycle, so events are delivered only
     * while it is active.
     */
    override fun observe() {
        /**
         * 监听登录
         */
        LiveEventBus.get("loginEvent", User::class.java).observe(
            this
        ) {
            sharedViewModel.setUser(it)
        }

        /**
         * 监听设置壁纸
         */
        LiveEventBus.get("setWallpaper", Wallpaper::class.java)
            .observe(this) {
                // The wallpaper is started for every event; the like request and `clickUsedEvent`
                // follow only when a user is logged in, and the event is posted after
                // `likeWallpaper` returns.
                setWallpaper(it.id, it.type)
                sharedViewModel.userLiveData.value?.let { user ->
                    RxLifeScope().launch {
                        sharedViewModel.likeWallpaper(it.id.toString(), user.uid, user.token)
                        LiveEventBus.get<String>("clickUsedEvent").post("")
                    }
                }
            }

        /**
         * 监听返回当前app
         */
        LiveEventBus.get<String>("appBackgroundReceiver")
            .observe(this) {
                // Reached through the post in `onResume` when the app returns from the background.
                AppBackgroundHelper.handleReturnFromBackground(this)
            }

        /**
         * 监听加载广告
         */
        LiveEventBus.get<String>("loadAdEvent").observe(this) {
            // Recomputes the same width as `init` (screen width minus 40), e.g. after the screen
            // size has changed.
            if (streamAd != null) {
                streamAd?.setAdWidth(ScreenUtils.getScreenWidth(this).toInt() - 40)
            }
        }

        LiveEventBus.get("openAppEvent", OpenAppEvent::class.java)
            .observe(this@MainActivity) {
                // Each id from 0 to 9 maps to one `Utils` opener or package launch; any other id
                // does nothing.
                when (it.appId) {
                    0 -> {
                        Utils.openMessaging(this@MainActivity)
                    }
                    1 -> {
                        Utils.openDialer(this@MainActivity)
                    }
                    2 -> {
                        Utils.openMarketApp(this@MainActivity)
                    }
                    3 -> {
                        Utils.openAppGallery(this@MainActivity)
                    }

                    4 -> {
                        Utils.launchApp(this@MainActivity, "com.sina.weibo")
                    }
                    5 -> {
                        Utils.launchApp(this@MainActivity, "com.tencent.mobileqq")
                    }
                    6 -> {
                        Utils.launchApp(this@MainActivity, "com.ss.android.ugc.aweme")
                    }
                    7 -> {
                        Utils.launchApp(this@MainActivity, "com.tencent.mm")
                    }
                    8 -> {
                        Utils.launchApp(
                            this@MainActivity,
                            "com.taobao.taobao"
                        )
                    }
                    9 -> {
                        Utils.launchApp(this@MainActivity, "com.eg.android.AlipayGphone")
                    }
                }
            }

        LiveEventBus.get("showPayResultEvent", String::class.java)
            .observe(this) { type ->
                DialogUtil.showPayResultDialog(this, type)
            }
    }

    /**
     * 初始化签到
     * @param list List<SignDay> 签到的一个周期列表
     */
    private fun initSignDay(list: List<SignDay>) {
        // Does nothing until `signDetail` has a value. The date string (for example "2024-05-01"
        // in the `yyyy-MM-dd` form) is used as a key that records whether today's prompt has
        // already been handled.
        signViewModel.signDetail.value?.let { signDetail ->
            //获取今天时间
            val formatDate = Utils.formatDate("yyyy-MM-dd", System.currentTimeMillis())
            //查询今天引导过吗
            val mmkv = KeyValueStore.mmkv
            val decodeBool = mmkv.decodeBool(formatDate)
            Logger.tag("").log("main---life---${lifecycle.currentState}")
            // The sign dialog appears only if today's key is unset and the user has not signed
            // today. Otherwise the notification prompt is shown, and only when both the daily
            // check and the notification permission are false.
            if (!decodeBool && !signDetail.isTodaySigned) {
                //显示签到界面
                sign(list, signDetail)
            } else {
                //检查每日通知是否能发送
                if (!Utils.checkNoticeDaily() && !Utils.areNotificationsEnabled(this)) {
                    DialogUtil.showNoticeDialog(this, {}, {
                        Utils.openNotificationSettings(this)
                    })
                }
            }
            // Today's key is written whichever branch ran, so this prompt appears at most once per
            // date.
            KeyValueStore.mmkv.encode(Utils.formatDate("yyyy-MM-dd", System.currentTimeMillis()), true)
        }
    }

    /**
     * 签到
     * @param signList List<SignDay> 一个签到周期的列表
     * @param signDetail SignDetail 签到详情，用于获取当前今天签到了哪天
     */
    private fun sign(signList: List<SignDay>, signDetail: SignDetail) {
        // Flow: a reward ad, then the sign request, then a result dialog; that dialog turns the
        // button into a "double" offer, which leads to a second reward ad, then `doubleSign`,
        // another result dialog, and finally closes the sign dialog.
        SignDialog.showSignDialog(
            this,
            signList
        ) { signDialog, signAdapter ->
            /**
             * 播放激励视频完成后，那么就触发激励提交解锁
             */
            AppThirdParty.instance.showRewardAd(this) { success ->
                if (success) {
                    // Without a logged-in user, a successful reward ad leads to no request.
                    sharedViewModel.userLiveData.value?.let { user ->
                        lifecycleScope.launch {
                            signViewModel.sign(
                                user.token,
                                user.uid
                            ) { point, isTodaySign ->
                                if (isTodaySign) {
                                    // `currentPosition` indexes the cycle list; the catch keeps an
                                    // out-of-range position from stopping the result dialog that
                                    // follows.
                                    try {
                                        //改变当前签到的数据状态
                                        signList[signDetail.currentPosition].signed = true
                                        signAdapter.notifyDataSetChanged()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    SignDialog.showSignResultDialog(
                                        this@MainActivity,
                                        point.toString(),
                                        ""
                                    ) {
                                        signDialog.findViewById<TextView>(R.id.tvDoubled).visibility = View.VISIBLE
                                        signDialog.findViewById<TextView>(R.id.tvGetSign).text =
                                            ResourceHelper.instance.getStringRes(this@MainActivity, R.string.doubled_coin)
                                        // `clickNoRepeat` replaces the button's earlier action, so
                                        // after a successful sign the same button asks for the
                                        // doubled reward.
                                        signDialog.findViewById<RelativeLayout>(R.id.rlClickSign).clickNoRepeat {
                                                /**
                                                 * 显示广告
                                                 */
                                                AppThirdParty.instance.showRewardAd(this@MainActivity) { success ->
                                                    if (success) {
                                                        lifecycleScope.launch {
                                                            signViewModel.doubleSign(
                                                                user.uid,
                                                                user.token
                                                            ) { doubledPoint, signSuccess ->
                                                                if (signSuccess) {
                                                                    SignDialog.showSignResultDialog(
                                                                        this@MainActivity,
                                                                        doubledPoint.toString(),
                                                                        ""
                                                                    ) {
                                                                        signDialog.dismiss()
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        Logger.tag("").log("-----没有产生激励----")
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.tag("").log("-----没有产生激励----")
                }
            }
        }
    }

    /**
     * Does nothing when no cached folder exists for `paperId`. Type 2 passes a video file to the
     * video service and type 1 an image file to the still-wallpaper service; any other type passes
     * the folder itself to the Unity service.
     */
    private fun setWallpaper(paperId: Long, type: Int) {
        //先寻找缓存文件
        Utils.getCachedPath(paperId)?.let { folderPath ->

            // 创建动态壁纸的预览 Intent
            val intent = Utils.getLiveWallpaperIntent(paperId)
            when (type) {
                2 -> {
                    Utils.findVideoFile(folderPath)?.let {
                        // Set before every launch and cleared in `onActivityResult`; the path for
                        // each type is stored under its own key.
                        KeyValueStore.mmkv.encode("sfAppBackgroundAction", true)
                        KeyValueStore.mmkv.encode("sfVideoWallpaperPath", it.absolutePath)
                        // `setPackage` keeps this broadcast within the app.
                        sendBroadcast(Intent("videoWallpaperReceiver").setPackage(packageName))
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(this, MyVideoWallpaperService::class.java)
                        )
                        setWallpaperLauncher.launch(intent)
                    }
                }
                1 -> {
                    // If no matching file is found in the folder, nothing is launched and no key
                    // is written.
                    Utils.findWallpaperFile(folderPath)?.let {
                        KeyValueStore.mmkv.encode("sfAppBackgroundAction", true)
                        KeyValueStore.mmkv.encode("sfQuiescentWallpaperPath", it.absolutePath)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(this, MyQuiescentWallpaperService::class.java)
                        )
                        setWallpaperLauncher.launch(intent)
                    }
                }
                else -> {
                    KeyValueStore.mmkv.encode("sfAppBackgroundAction", true)
                    val file = File(folderPath)
                    KeyValueStore.mmkv.encode("sfUnityWallpaperPath", file.absolutePath)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(this, MyUnityWallpaperService::class.java)
                    )
                    setWallpaperLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Resolves the controller of the `mainShow` host, which is the source of the upload navigation
     * action.
     */
    private fun findNavController(): NavController {
        return Navigation.findNavController(this, R.id.mainShow)
    }

    private fun showAd() {
        // The ad width is the screen width less 40 dp, passed through `DensityUtil`'s conversions.
        val px2dp = DensityUtil.px2dp(ScreenUtil.getScreenWidth() - DensityUtil.dp2px(40f))
        // 加载广告
        AdManager.instance.loadFeedAds(this, px2dp, 1) {
            val showDialog = DialogUtil.showAdDialog(this) {
                //销毁广告
                AdManager.instance.destroyFeed()
            }
            val flAdContainer = showDialog.findViewById<FrameLayout>(R.id.flAdContainer)
            // Only the first ad in the loaded list is rendered; closing the dialog destroys the
            // feed through the callback above.
            AdManager.instance.renderNativeAd(this@MainActivity, flAdContainer, it[0])
        }
    }
}
