/*
 * Full-screen charging screen shown over the lock screen: it turns the screen on, reads the
 * battery level, and loads a looping video, a one-shot sound and a display config whose file paths
 * come from the multi-process key-value store. The config, applied on the main thread, colours and
 * positions the level readout and then starts a 2-second timer that adds a creeping fractional
 * part to the shown percentage. Event-bus battery updates raise the level and reset that fraction.
 * Status 3, an unlock event, an upward swipe or a 15-second timer (only when not opened with
 * fromLock) closes the screen, and onDestroy stops the timers, the job and both players.
 */
package com.selrario.main.ui.charging

import android.app.KeyguardManager
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.model.BatteryChangeEvent
import app.util.KeyValueStore
import app.util.ScreenUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmActivity
import com.selrario.main.R
import com.selrario.main.databinding.ActivityBatteryBinding
import com.selrario.main.vm.ChargingViewModel
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.VideoView

class BatteryActivity : BaseVmActivity<ActivityBatteryBinding>() {

    /**
     * 视频播放
     */
    private lateinit var mVideoView: VideoView

    /**
     * 提示音
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Store holding the three file paths; initData also writes batteryOpenStatus = true to it.
     */
    private lateinit var mMultiProcessMMKV: KeyValueStore
    /**
     * Read from the intent in onCreate; when true, onResume does not schedule the 15-second
     * auto-close.
     */
    private var fromLock = false
    private lateinit var mChargingVM: ChargingViewModel
    /**
     * Touch-down point saved on ACTION_DOWN; only the Y value is compared on ACTION_UP.
     */
    private var touchDownX = 0.0f
    private var touchDownY = 0.0f
    /**
     * Each onResume without fromLock schedules another finish task on this one Timer; onDestroy
     * cancels it.
     */
    private val finishTimer: Timer = Timer()
    /**
     * Screen height divided by 1920; for example, a 2400-pixel screen gives 1.25, so a config Y of
     * 400 becomes 500.
     */
    private var screenScale: Float = 1f

    override fun getLayoutId(): Int {
        return R.layout.activity_battery
    }


    override fun initData(savedInstanceState: Bundle?) {
        mMultiProcessMMKV = KeyValueStore.multiProcessMmkv
        mMultiProcessMMKV.encode("batteryOpenStatus", true)
        mVideoView = findViewById(R.id.videoView)
        mVideoView.setLooping(true)
        mVideoView.setScreenScaleType(5)

        // 以1920为基准高度计算显示位置的缩放比例
        val hScaling = ScreenUtil.getScreenHeight() * 1.0f / 1920
        screenScale = hScaling

        // Stored in the shared companion field and shown as a bare number; a valid config later
        // replaces it with the "N.00%" form.
        batteryLevel = getBatteryLevel()
        mBinding.batteryValue.text = batteryLevel.toString()
        prepareChargingFiles()
    }

    override fun initView() {
        mChargingVM = getViewModel<ChargingViewModel>(ChargingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 亮屏并在锁屏上显示
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        } else {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        }
        // These companion values outlive any single instance, so they are zeroed here before a new
        // screen uses them.
        batteryLevel = 0
        percentOffset = 0f
        fromLock = intent.getBooleanExtra("fromLock", false)
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        super.onCreate(savedInstanceState)
    }


    /**
     * Releases the video view, cancels both timers and the config job, and stops and releases the
     * sound player if one was created.
     */
    override fun onDestroy() {
        mVideoView.release()
        finishTimer.cancel()
        configJob?.cancel()
        percentTimer.cancel()
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.reset()
            it.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mVideoView.resume()
        mVideoView.start()
        if (!fromLock) {
            //倒计时
            val finishTime = TimeUnit.MILLISECONDS.toMillis(15000)
            finishTimer.schedule(object : TimerTask() {
                override fun run() {
                    finish() //关闭页面
                }
            }, finishTime)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            //监听按下事件
            MotionEvent.ACTION_DOWN -> {
                //记录按下点
                touchDownX = event.x
                touchDownY = event.y
            }
            //监听松开事件
            MotionEvent.ACTION_UP -> {
                //获取当前松开点
                val upY = event.y
                // Positive when the finger moved up; for example, down at 900 and up at 750 gives
                // 150, which passes the 100-pixel threshold. Smaller or downward moves do nothing.
                val deltaY = touchDownY - upY
                if (deltaY > 100) {
                    val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                    if (keyguardManager.isKeyguardLocked) {
                        // From API 26 the activity asks the system to dismiss the keyguard and
                        // finishes whether that succeeds or fails. Older versions disable it
                        // through a KeyguardLock.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            keyguardManager.requestDismissKeyguard(
                                this,
                                object : KeyguardManager.KeyguardDismissCallback() {
                                    override fun onDismissError() {
                                        finish()
                                    }

                                    override fun onDismissSucceeded() {
                                        finish()
                                    }
                                })
                        } else {
                            val keyguardLock = keyguardManager.newKeyguardLock("unLock")
                            keyguardLock.disableKeyguard()
                            finish()
                        }
                    } else {
                        finish()
                    }
                }
            }
        }
        // The swipe never consumes the event; the base class result is always returned.
        return super.onTouchEvent(event)
    }

    override fun initListeners() {
        // 监听数值更新事件
        LiveEventBus.get<BatteryChangeEvent>("updateBatteryValue")
            .observe(this@BatteryActivity, { event ->
                run {
                    // The level only moves up, so a lower reading is ignored. For example, 55
                    // showing 55.37 followed by an event of 56 gives 56 with offset 0, and the
                    // next tick shows 56.01.
                    if (batteryLevel < event.level) {
                        batteryLevel = event.level
                        percentOffset = 0f
                    }
                    if (event.status == 3) {
                        finish()
                    }
                }
            })

        // Any payload on this channel closes the screen.
        LiveEventBus.get<String>("paperUnlockEvent")
            .observe(this@BatteryActivity, {
                finish()
            })
    }

    companion object {

        /**
         * Held in the companion so the timer task and the listeners read one shared value.
         */
        private var batteryLevel: Int = 0
        private var percentOffset = 0f

    }

    private fun getBatteryLevel(): Int {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent. Its
        // raw EXTRA_LEVEL is used as is, with 0 when it is missing.
        val batteryStatus: Intent? =
            registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
    }


    /**
     * 加载视频/音频/配置
     */
    private fun prepareChargingFiles() {
        // Each path is optional; when a key is missing, that part is skipped.
        val videoPath = mMultiProcessMMKV.decodeString("batteryVideoPath")
        val beepPath = mMultiProcessMMKV.decodeString("batteryBeepPath")
        val configPath = mMultiProcessMMKV.decodeString("batteryConfigPath")
        if (videoPath != null) {
            mVideoView.setUrl("file://${videoPath}")
        }
        if (beepPath != null) {
            // The sound is prepared synchronously and plays once. On failure the trace is printed
            // and the player stays assigned, so onDestroy still releases it.
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer!!.setDataSource(beepPath)
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (configPath != null) {
            // Runs on the main thread so it can touch views. The config must have exactly two
            // entries: [0] is the Y position and [1] is a colour string. Otherwise nothing is
            // styled and the percent timer never starts.
            configJob = GlobalScope.launch(Dispatchers.Main) {
                val configInfo = mChargingVM.getConfigInfo(configPath)
                if (configInfo.isNotEmpty() && configInfo.size == 2) {
                    // If parsing fails partway, the earlier styling stays and the percent updates
                    // still start below.
                    try {
                        mBinding.llDisplay.visibility = View.VISIBLE
                        mBinding.tvLabel.visibility = View.VISIBLE
                        mBinding.batteryValue.setTextColor(Color.parseColor(configInfo[1]))
                        mBinding.chargingIcon.setColorFilter(Color.parseColor(configInfo[1]))
                        mBinding.tvLabel.setTextColor(Color.parseColor(configInfo[1]))
                        mBinding.batteryValue.text = "${batteryLevel}.00%"
                        val locationY = configInfo[0].toFloat()
                        // -1 puts the bottom edge on the screen's vertical middle; for example, a
                        // 2400-pixel screen and a 300-pixel block give y = 1200 − 300 = 900.
                        if (locationY == -1f) {
                            // 底边对齐屏幕垂直中线
                            val rootHeight = resources.displayMetrics.heightPixels / 2f
                            mBinding.llDisplay.y = rootHeight - mBinding.llDisplay.height
                        }
                        else {
                            // Any other value is in 1920-pixel baseline units, scaled to this
                            // screen.
                            mBinding.llDisplay.y = locationY * screenScale
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    startUpdateBatteryPercent()
                }
            }
        }
    }

    /**
     * Replaced when updates start; if no config is applied, onDestroy cancels this unused
     * instance.
     */
    private var percentTimer = Timer()

    private var configJob: Job? = null

    /**
     * Every 2 s on the UI thread, the offset grows by 0.01 and is rounded to two decimals to stop
     * float drift. At 1 it wraps to 0. For example, level 80 with offset 0.99 becomes 0, so the
     * screen shows "80.00%". At level 100 or above the value stays fixed at "N.00". The first tick
     * runs at once.
     */
    private fun startUpdateBatteryPercent() {
        percentTimer = Timer()
        percentTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val next = Math.round((percentOffset + 0.01f) * 100) / 100f
                    percentOffset = if (next < 1) next else 0f
                    val displaySum = if (batteryLevel < 100) {
                        "%.2f".format(batteryLevel + percentOffset)
                    } else {
                        "${batteryLevel}.00"
                    }
                    mBinding.batteryValue.text = "${displaySum}%"
                }
            }
        }, 0, TimeUnit.MILLISECONDS.toMillis(2000))
    }
}
