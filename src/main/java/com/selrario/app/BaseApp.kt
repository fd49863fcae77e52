/*
 * Custom Application that builds process-wide state in onCreate and exposes it through static
 * companion accessors, so any code can reach the app context, the activity stack, the top
 * activity, an optional U3dPlayer and a background flag without holding a reference. It also acts
 * as an application-scoped ViewModelStoreOwner and supplies WorkManager's configuration. onCreate
 * must run before any companion getter other than unityPlayer is read, because the lateinit fields
 * behind them are set only there. The memory callbacks either clear Glide's memory cache or record
 * in KeyValueStore that the UI went into the background.
 */
package com.selrario.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.Configuration
import app.common.AppInitializer
import app.util.ActivityLifecycleTracker
import app.util.DeviceFeatures
import app.util.KeyValueStore
import app.util.WebViewDataDirs
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.thirdparty.AppThirdParty
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.unity3d.player.U3dPlayer
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import logging.Logger
import java.util.LinkedList
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class BaseApp : Application(), ViewModelStoreOwner, Configuration.Provider {

    companion object {
        /**
         * Set on the first line of onCreate, so reading context before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mBaseApp: BaseApp

        private lateinit var mAppViewModelStore: ViewModelStore

        private lateinit var mActivityLifecycleCallbacksImpl: ActivityLifecycleTracker

        /**
         * 获取 UnityPlayer
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mUnityPlayer: U3dPlayer

        /** Callers also reach these accessors as BaseApp.helper. */
        val helper get() = this

        /** The Unity player, or null where DeviceFeatures says Unity is not supported. */
        val unityPlayer: U3dPlayer? get() = if (::mUnityPlayer.isInitialized) mUnityPlayer else null

        /**
         * Alias that returns exactly what unityPlayer returns, null included.
         */
        val app: U3dPlayer? get() = unityPlayer

        /**
         * 获取所有应用中的 Activity 栈
         */
        val activityList: LinkedList<Activity>
            get() = mActivityLifecycleCallbacksImpl.activityList

        /**
         * 获取应用程序的上下文
         */
        val context: BaseApp get() = mBaseApp

        /**
         * 应用是否在后台运行
         */
        val isInBackground: Boolean
            get() = KeyValueStore.instance.storage().decodeBool("sfAppBackgroundTag")

        /**
         * 获取顶层 Activity
         */
        val topActivity: Activity get() = mActivityLifecycleCallbacksImpl.topActivity
    }

    /**
     * Runs when the process constructs the Application, before onCreate, so the default header and
     * footer are in place for every SmartRefreshLayout built afterwards.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ClassicsFooterCreator)
    }

    /**
     * Returns the single store created in onCreate, so every caller using this owner gets the same
     * ViewModel instances.
     */
    override val viewModelStore: ViewModelStore get() = mAppViewModelStore

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName("com.zz.android.wallpaper:widgetService")
            .build()

    override fun onCreate() {
        super.onCreate()
        mBaseApp = this
        mAppViewModelStore = ViewModelStore()
        mActivityLifecycleCallbacksImpl = ActivityLifecycleTracker()
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacksImpl)
        AppInitializer.init(this)
        KeyValueStore.instance.init(this)
        WebViewDataDirs.instance.setWebViewDataDirectorySuffix(this)
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
        // When the device check fails the field stays uninitialized, and unityPlayer then returns
        // null instead of throwing.
        if (DeviceFeatures.instance.isSupported()) {
            mUnityPlayer = U3dPlayer(this)
        }
        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(true)
        Component.init(
            false,
            Config.with(this)
                .optimizeInit(true)
                .autoRegisterModule(true)
                .build()
        )
        AppThirdParty.instance.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the UI-hidden and background levels are handled, and every other trim level falls
        // through without any action.
        when (level) {
            android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                Logger.i("application---- 软件进入后台 ----")
                KeyValueStore.instance.apply {
                    // When sfAppBackgroundAction is true, the flag and timestamp are left
                    // untouched. A missing key reads as false, so by default both are written.
                    val lockAction = storage().decodeBool("sfAppBackgroundAction", false)
                    if (!lockAction) {
                        storage().encode("sfAppBackgroundTag", true)
                        storage().encode("sfAppBackgroundTime", System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
