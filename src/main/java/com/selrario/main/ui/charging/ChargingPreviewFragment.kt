/*
 * Previews a charging animation built from the files in one directory and, on request, saves that
 * selection as the battery animation setting. initViews registers a battery broadcast receiver and
 * reads the current level. It then loads the first video, mp3 and json found in the directory
 * passed as the "chargingPaper" argument. A valid json config shows the percentage overlay and
 * starts a two-second timer that redraws it. The receiver and the timer share the companion's
 * batteryLevel and animStep. Tapping the set button checks the overlay permission, then the
 * showRewardAd callback posts message 3, whose handler stores the paths on the main thread.
 */
package com.selrario.main.ui.charging

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.FragmentChargingPreviewBinding
import com.selrario.main.util.DialogUtil
import com.selrario.main.vm.ChargingViewModel
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.KeyValueStore
import app.util.ResourceHelper
import app.util.ScreenUtil
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.VideoView

/**
 * 充电动画预览页
 */
class ChargingPreviewFragment : BaseVmFragment<FragmentChargingPreviewBinding>() {

    private lateinit var videoView: VideoView
    /**
     * Directory taken from the arguments; when null, no media is loaded.
     */
    private var paperDirPath: String? = null
    /**
     * Created only when an mp3 is found, and released in onDestroy.
     */
    private var beepPlayer: MediaPlayer? = null
    private lateinit var viewModel: ChargingViewModel
    /**
     * Holds the boolean passed to the showRewardAd callback, not the overlay permission result;
     * message 3 saves settings only when it is true.
     */
    private var permissionGranted = false
    private lateinit var batteryReceiver: BatteryReceiver
    private var screenScale = 1.0f
    /**
     * Cancelled in onDestroy together with its scheduled task.
     */
    private val animTimer = Timer()
    /**
     * These stay empty when the directory has no matching file, and message 3 then removes the
     * stored key instead of writing an empty path.
     */
    private var videoPath = ""
    private var beepPath = ""
    private var configPath = ""

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                3 -> {
                    if (permissionGranted) {
                        if (videoPath.isNotEmpty()) KeyValueStore.instance().encode("batteryVideoPath", videoPath) else KeyValueStore.instance().removeValueForKey("batteryVideoPath")
                        if (beepPath.isNotEmpty()) KeyValueStore.instance().encode("batteryBeepPath", beepPath) else KeyValueStore.instance().removeValueForKey("batteryBeepPath")
                        if (configPath.isNotEmpty()) KeyValueStore.instance().encode("batteryConfigPath", configPath) else KeyValueStore.instance().removeValueForKey("batteryConfigPath")
                        // The status flag is set to true even when all three paths were empty and
                        // their keys removed.
                        KeyValueStore.instance().encode("batterySetStatus", true)
                        DialogUtil.showSetSuccessDialog(mActivity, ResourceHelper.getString(mActivity, R.string.set_success_paper_tip))
                    }
                }
            }
        }
    }

    /**
     * Static, so BatteryReceiver, which holds no fragment reference, can update the level and
     * reset the step that the timer task reads.
     */
    companion object {
        var batteryLevel = 0
        var animStep = 0.0f
    }

    override fun getLayoutId(): Int = R.layout.fragment_charging_preview

    override fun getStatusBarView(): View = mBinding.topBar.statusView

    override fun onInit() {
        viewModel = getFragmentViewModel(ChargingViewModel::class.java)
    }

    override fun isStatusBarDark(): Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        // Height relative to 1920 pixels; a 2400-pixel-tall screen gives 1.25, which later scales
        // the config's y offset.
        screenScale = ScreenUtil.getScreenHeight() * 1.0f / 1920

        batteryReceiver = BatteryReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // Registered on the activity here and unregistered in onDestroy; the two calls must stay
        // paired.
        mActivity.registerReceiver(batteryReceiver, filter)

        videoView = mBinding.root.findViewById(R.id.videoView)
        videoView.setScreenScaleType(5)
        videoView.setEnabled(false)
        videoView.setLooping(true)
        // Seeds the level from the sticky broadcast so the overlay has a value before the receiver
        // fires.
        batteryLevel = readBatteryLevel()

        paperDirPath = arguments?.getString("chargingPaper")

        mBinding.topBar.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.llSetCharging.clickNoRepeat {
            // Without the overlay permission the user must first confirm a dialog, and only a
            // granted request continues to the setup.
            if (XXPermissions.isGranted(mContext, Permission.SYSTEM_ALERT_WINDOW)) {
                proceedWithChargingSetup()
            } else {
                mContext.showConfirmDialog("", ResourceHelper.getString(mContext, R.string.lock_show_permission_tip),
                    ResourceHelper.getString(mContext, R.string.go_to_settings), "",
                    {
                        XXPermissions.with(this).permission(Permission.SYSTEM_ALERT_WINDOW)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) { proceedWithChargingSetup() }
                            })
                    },
                    { })
            }
        }

        loadChargingMedia()
    }

    /** 回调结果决定是否保存当前充电动画设置 */
    private fun proceedWithChargingSetup() {
        AppThirdParty.getInstance().showRewardAd(mActivity) { next ->
            permissionGranted = next
            handler.sendEmptyMessage(3)
        }
    }

    private fun readBatteryLevel(): Int {
        // A null receiver makes registerReceiver return the last sticky ACTION_BATTERY_CHANGED
        // intent without registering anything; a missing intent or extra yields 0.
        val intent = mActivity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
    }

    private fun loadChargingMedia() {
        paperDirPath?.let { dir ->
            val list = File(dir).listFiles()?.map { it.absolutePath } ?: arrayListOf()
            if (list.isEmpty()) return
            // Each file kind takes the first match in listFiles order, which the platform does not
            // sort.
            list.filter { Utils.isVideoFile(it) }.firstOrNull()?.let {
                videoPath = it
                videoView.setUrl("file://$it")
                videoView.start()
            }
            list.filter { Utils.isMp3File(it) }.firstOrNull()?.let { mp3 ->
                beepPath = mp3
                beepPlayer = MediaPlayer()
                // A bad or unreadable mp3 is only logged; the video and the config still load.
                try { beepPlayer?.setDataSource(mp3); beepPlayer?.prepare(); beepPlayer?.start() }
                catch (e: Exception) { e.printStackTrace() }
            }
            list.filter { Utils.isJsonFile(it) }.firstOrNull()?.let { json ->
                configPath = json
                lifecycleScope.launch(Dispatchers.Main) {
                    // The config must have exactly two entries: a numeric y offset at index 0 and
                    // a color string at index 1. Any other size leaves the overlay hidden and the
                    // timer unscheduled.
                    viewModel.getConfigInfo(json).takeIf { it.isNotEmpty() && it.size == 2 }?.let { content ->
                        try {
                            mBinding.llDisplay.visibility = View.VISIBLE
                            mBinding.tvLabel.visibility = View.VISIBLE
                            mBinding.batteryValue.setTextColor(Color.parseColor(content[1]))
                            mBinding.chargingImage.setColorFilter(Color.parseColor(content[1]))
                            mBinding.tvLabel.setTextColor(Color.parseColor(content[1]))
                            mBinding.batteryValue.text = "${batteryLevel}.00%"
                            val y = content[0].toFloat()
                            // -1 puts the panel's bottom edge at the screen's middle: on a
                            // 2000-pixel display with a 200-pixel panel, y is 1000 - 200 = 800.
                            // Any other value is scaled, so 500 at scale 1.25 becomes 625.
                            if (y == -1f) {
                                val mid = resources.displayMetrics.heightPixels / 2f
                                mBinding.llDisplay.y = mid - mBinding.llDisplay.height
                            } else mBinding.llDisplay.y = y * screenScale
                        } catch (e: Exception) { e.printStackTrace() }
                        // Runs even when parsing threw, because it sits outside the try.
                        scheduleBatteryAnimation()
                    }
                }
            }
        }
    }

    /** TimerTask.run 不在主线程，TextView 操作放进主线程协程 */
    private fun scheduleBatteryAnimation() {
        // The first tick runs at once, then one every 2000 ms. Each tick posts to lifecycleScope,
        // so ticks after that scope ends do nothing.
        animTimer.schedule(object : TimerTask() {
            override fun run() {
                // animStep climbs by 0.01 on each tick and wraps to 0 after reaching 0.99, so level 57
                // with step 0.35 shows "57.35%".
                lifecycleScope.launch(Dispatchers.Main) {
                    if (animStep < 0.985f) animStep += 0.01f else animStep = 0f
                    // At 100 the fraction is dropped, so the display stops at 100.00%. Level 42
                    // with step 0.07 formats as 42.07.
                    val next = if (batteryLevel < 100) { String.format("%.2f", batteryLevel + animStep) }
                    else { "${batteryLevel}.00" }
                    mBinding.batteryValue.text = "$next%"
                }
            }
        }, 0, TimeUnit.MILLISECONDS.toMillis(2000L))
    }

    /**
     * Only the video follows pause and resume; the beep and the timer keep running.
     */
    override fun onPause() { super.onPause(); videoView.pause() }
    override fun onResume() { super.onResume(); videoView.start() }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
        mActivity.unregisterReceiver(batteryReceiver)
        // stop is called only while playing, then reset and release free the player.
        beepPlayer?.apply { if (isPlaying) stop(); reset(); release() }
        animTimer.cancel()
        // Drops any pending message 3, so no setting is written and no dialog is shown after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || intent.action != Intent.ACTION_BATTERY_CHANGED) return
            val percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            logging.Logger.tag("APS").d("----battery--$percent")
            // Only a rise in level is applied, and it restarts the fraction at 0. A drop, or a
            // missing extra read as 0, leaves the display unchanged.
            if (batteryLevel < percent) { batteryLevel = percent; animStep = 0f }
        }
    }
}
