/*
 * Runs a full-screen wallpaper activity shown over the lock screen, showing a stored image, a
 * looping video or a Unity scene chosen by a stored type, with an inflated LockScreenView on top.
 * Lifecycle callbacks pause, resume and release whichever renderer is active, while a main-looper
 * handler drives a light animation and a battery refresh loop. Event-bus messages start location
 * and battery updates or trigger unlocking. Location fixes flow through LocationResultTask to a
 * weather request, whose result returns to onGetWeatherResultListener and then to
 * WeatherResultTask. A flag in the multi-process store marks the activity as shown from onCreate
 * until onDestroy.
 */
package com.selrario.main.ui.main

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearch
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.bean.OpenAppEvent
import com.selrario.main.databinding.ActivityLockScreenPaperBinding
import com.selrario.main.view.LockScreenView
import com.tencent.mmkv.MMKV
import com.unity3d.player.U3dPlayer
import app.util.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.EventSubscriber
import location.LocationForwarder
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.VideoView
import java.util.concurrent.TimeUnit

class LockScreenPaperActivity : BaseVmActivity<ActivityLockScreenPaperBinding>(),
    EventSubscriber, OnGetWeatherResultListener {

    /**
     * Assigned at the start of initData; it is only started, paused and released when paperType is
     * 2.
     */
    private lateinit var videoView: VideoView
    /**
     * Shared instance taken from BaseApp.app; when it is null, the Unity branch has nothing to
     * show.
     */
    private var unityPlayer: U3dPlayer? = null
    private var paperPath = ""
    private var paperType = 0 // 1-image 2-video 3-unity
    /**
     * Set by the load-finished listener; while it is false, onResume restarts the light animation.
     */
    private var unityLoaded = false
    /**
     * Internal so LocationResultTask and WeatherResultTask can update it; it is null until
     * initData inflates the ViewStub.
     */
    internal var lockScreenView: LockScreenView? = null
    private lateinit var mmkv: KeyValueStore
    /**
     * Held from an unlockOpenAppEvent so that unlockScreen can repost it as openAppEvent just
     * before finishing.
     */
    private var openAppEvent: OpenAppEvent? = null

    //定位相关
    internal var weatherSearch: WeatherSearch? = null
    /**
     * Registered with locationClient in initLocation and unregistered in onDestroy, so it must be
     * initialized before onDestroy runs.
     */
    private lateinit var locationListener: LocationForwarder
    private var locationClient: LocationClient? = null

    // 1: start the light animation, 2: stop it, 8: refresh the battery level every 5 seconds
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    Utils.showLight(mBinding.ivLight)
                }
                2 -> {
                    Utils.hideLight(mBinding.ivLight)
                }
                8 -> {
                    lockScreenView?.setBatteryValue(readBatteryLevel())
                    // Reschedules itself, so the loop keeps running until onDestroy clears the
                    // handler's queue.
                    sendEmptyMessageDelayed(8, TimeUnit.SECONDS.toMillis(5))
                }
            }
        }
    }

    /**
     * Order matters: the ViewStub is inflated and location is set up before the store is read, and
     * the store must be opened before initUnityPlayer reads its gyro and rotation keys. Type 2
     * shows only the video view, type 1 only the image, and any other value only the Unity
     * container.
     */
    override fun initData(savedInstanceState: Bundle?) {
        videoView = findViewById(R.id.videoView)
        findViewById<ViewStub>(R.id.viewStub).run {
            layoutResource = R.layout.layout_drag_time_view
            lockScreenView = inflate() as LockScreenView
        }
        initLocation()
        unityPlayer = BaseApp.app
        mmkv = KeyValueStore.multiProcessMmkv()
        paperPath = mmkv.decodeString("sfSetLockScreenPaperPath") ?: ""
        paperType = mmkv.decodeInt("sfSetLockScreenPaperTYPE")
        if (paperType == 2) {
            videoView.visibility = View.VISIBLE
            mBinding.rlUnityContainer.visibility = View.GONE
            mBinding.ivQuiescent.visibility = View.GONE
            initVideoPlayer()
        } else if (paperType == 1) {
            mBinding.ivQuiescent.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            mBinding.rlUnityContainer.visibility = View.GONE
            loadQuiescentImage()
        } else {
            mBinding.rlUnityContainer.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            mBinding.ivQuiescent.visibility = View.GONE
            initUnityPlayer()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_lock_screen_paper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window settings are applied before super.onCreate so the activity appears over the
        // keyguard and wakes the screen. Below API 27 window flags are used; from 27 on, the
        // equivalent Activity setters are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        } else {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        }
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        super.onCreate(savedInstanceState)
        // Marks the lock screen as showing in the multi-process store; onDestroy removes the key.
        KeyValueStore.multiProcessMmkv().encode("sfLockScreenShow", true)
    }

    override fun onDestroy() {
        // Detaches the shared Unity view so a later instance can attach it to its own container.
        mBinding.rlUnityContainer.removeAllViews()
        if (paperType == 2) {
            videoView.release()
        }
        // Clears pending light and battery messages, which would otherwise keep running against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        KeyValueStore.multiProcessMmkv().run {
            removeValueForKey("sfLockScreenShow")
        }
        locationClient?.stop()
        locationClient?.unRegisterLocationListener(locationListener)
        super.onDestroy()
    }

    override fun onGetWeatherResultListener(weatherResult: WeatherResult?) {
        weatherResult?.run {
            // Failed searches and results without real-time weather are dropped silently, and the
            // display is not updated.
            if (error == SearchResult.ERRORNO.NO_ERROR && realTimeWeather != null) {
                runOnUiThread(WeatherResultTask(this, this@LockScreenPaperActivity))
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        unityPlayer?.lowMemory()
    }

    override fun onPause() {
        super.onPause()
        if (paperType == 2) {
            videoView.pause()
        }
    }

    override fun onReceiveLocation(bdLocation: BDLocation?) {
        bdLocation?.run {
            // A GPS, network or offline fix counts as success and goes to LocationResultTask on
            // the UI thread; any other type is logged.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
                runOnUiThread(LocationResultTask(this, this@LockScreenPaperActivity))
            } else {
                logging.Logger.tag("APS").log("location.locType---$locType")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        lockScreenView?.run {
                            // Clears the city and shows the location tip, passing true, only while
                            // isFirstLocation is true; otherwise the current display stays.
                            if (isFirstLocation()) {
                                updateCity(null)
                                updateLocationTips(true)
                            }
                        }
                    }
                })
            }
        } ?: run {
            runOnUiThread(object : Runnable {
                override fun run() {
                    lockScreenView?.run {
                        if (isFirstLocation()) {
                            updateCity(null)
                            updateLocationTips(true)
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Any type other than 1 or 2 means Unity: the light animation is shown again until the
        // scene has loaded, and the player resumes.
        if (paperType != 1 && paperType != 2) {
            if (!unityLoaded) {
                handler.sendEmptyMessage(1)
            }
            unityPlayer?.resume()
        }
        if (paperType == 2) {
            videoView.postDelayed(object : Runnable {
                override fun run() {
                    videoView.start()
                }
            }, TimeUnit.MILLISECONDS.toMillis(100))
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only trim level 15 forwards a low-memory signal to the Unity player; other levels are
        // ignored.
        if (level == 15) {
            unityPlayer?.lowMemory()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        unityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun initListeners() {
        // Charging unlock closes the activity directly, without touching the keyguard or posting
        // any open-app event.
        LiveEventBus.get<String>("chargingUnlockEvent").observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                finish()
            }
        })
        LiveEventBus.get<String>("unlockEvent").observe(this,
            object : Observer<String> {
                override fun onChanged(t: String) {
                    unlockScreen()
                }
            })
        LiveEventBus.get<String>("attachedEvent").observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                // Nothing happens if the ViewStub has not been inflated. Otherwise location starts
                // only with permission, and the battery loop begins.
                lockScreenView?.run {
                    if (Utils.hasLocationPermission(this@LockScreenPaperActivity)) {
                        locationClient?.start()
                    } else {
                        updateCity(null)
                        updateLocationTips(false)
                    }
                    this@LockScreenPaperActivity.handler.sendEmptyMessage(8)
                }
            }
        })
        LiveEventBus.get<OpenAppEvent>("unlockOpenAppEvent")
            .observe(this, object : Observer<OpenAppEvent> {
                override fun onChanged(t: OpenAppEvent) {
                    // Stored before unlockScreen so that every unlock branch reposts it as
                    // openAppEvent.
                    this@LockScreenPaperActivity.openAppEvent = t
                    unlockScreen()
                }
            })
    }

    private fun readBatteryLevel(): Int {
        // Passing a null receiver returns the sticky battery intent without registering anything;
        // a missing intent or level gives 0.
        val value = registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        return value
    }

    private fun initLocation() {
        locationListener = LocationForwarder(this)
        locationClient = LocationClient(applicationContext)
        locationClient?.registerLocationListener(locationListener)
        val option = LocationClientOption()
        option.apply {
            setIsNeedAddress(true)
            setNeedNewVersionRgc(true)
            setOpenGps(true)
            // The interval is 1000 × 60 × 60 = 3,600,000 ms, one hour between periodic fixes.
            setScanSpan(1000 * 60 * 60)
            setIgnoreKillProcess(true)
        }
        locationClient?.setLocOption(option)
        // Its result listener is attached later, in LocationResultTask, just before each request.
        weatherSearch = WeatherSearch.newInstance()
    }

    private fun loadQuiescentImage() {
        Glide.with(this).load(paperPath).centerCrop()
            .into(mBinding.ivQuiescent)
    }

    private fun initUnityPlayer() {
        // No Unity player where the device does not support it (BaseApp.app is null then).
        val unityPlayer = unityPlayer ?: return
        unityPlayer.requestFocus()
        // The player is one shared view, so it is detached from this container and from any
        // previous parent before being added, because a view can have only one parent.
        mBinding.rlUnityContainer.removeAllViews()
        if (unityPlayer.parent != null) {
            (unityPlayer.parent as ViewGroup).removeAllViews()
        }
        mBinding.rlUnityContainer.addView(unityPlayer)
        val gyroRate = mmkv.decodeString("gyroRate")
        // A non-empty stored rate is parsed as a float; for example, "1.5" becomes 1.5f.
        if (!TextUtils.isEmpty(gyroRate)) {
            unityPlayer.setGyroRate(gyroRate!!.toFloat())
        }
        val rotateRange = mmkv.decodeString("rotateRange")
        if (!TextUtils.isEmpty(rotateRange)) {
            if (rotateRange != null) {
                // The stored range is a percentage with a floor of 50: "30" and "50" give 0.5f,
                // and "80" gives 80 / 100f = 0.8f.
                if (rotateRange.toInt() <= 50) {
                    unityPlayer.setRotateRange(0.5f)
                } else {
                    unityPlayer.setRotateRange(rotateRange.toInt() / 100f)
                }
            }
        }
        unityPlayer.loadLocalResourse(paperPath)
        // Load completion hides the light animation started by onResume and records the load so
        // later resumes skip it.
        U3dPlayer.setLoadFinishedListener(object : U3dPlayer.LoadFinishedListener {
            override fun loadFinish() {
                handler.sendEmptyMessage(2)
                unityLoaded = true
            }
        })
    }

    private fun initVideoPlayer() {
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        videoView.setLooping(true)
        try {
            // The stored path is treated as a local file; exceptions are printed and swallowed,
            // leaving the view without playback.
            videoView.setUrl("file://$paperPath")
            videoView.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unlockScreen() {
        // paperUnlockEvent is posted first in every branch; each branch then reposts any stored
        // open-app event before finish.
        GlobalScope.launch(Dispatchers.Main) {
            LiveEventBus.get<String>("paperUnlockEvent").post("")
            val mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (mKeyguardManager.isKeyguardLocked) {
                // From API 26 the system is asked to dismiss the keyguard; with a null callback,
                // the outcome is not observed before finishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openAppEvent?.run {
                        LiveEventBus.get<OpenAppEvent>("openAppEvent").post(this)
                    }
                    mKeyguardManager.requestDismissKeyguard(
                        this@LockScreenPaperActivity,
                        null
                    )
                    finish()
                } else {
                    // Below API 26 the keyguard is re-enabled and then disabled through a
                    // KeyguardLock before the activity closes.
                    val key = mKeyguardManager.newKeyguardLock("unLock")
                    key.reenableKeyguard()
                    key.disableKeyguard()
                    openAppEvent?.run {
                        LiveEventBus.get<OpenAppEvent>("openAppEvent").post(this)
                    }
                    finish()
                }
            } else {
                openAppEvent?.run {
                    LiveEventBus.get<OpenAppEvent>("openAppEvent").post(this)
                }
                finish()
            }
        }
    }
}
