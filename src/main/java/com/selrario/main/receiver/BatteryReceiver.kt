/*
 * Reacts to battery-change and screen on/off broadcasts by deciding whether to open the charging
 * animation screen or the lock-screen wallpaper screen. Each call first takes a snapshot of screen
 * state, keyguard state, several MMKV flags and the current top activity, then branches on the
 * action. Battery changes update the shared companion state, which a later screen-on broadcast
 * reads to reopen the charging screen. Every battery change is also posted on LiveEventBus under
 * "updateBatteryValue".
 */
package com.selrario.main.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.app.utils.Utils
import com.selrario.main.ui.charging.BatteryActivity
import com.selrario.main.ui.main.LockScreenPaperActivity
import logging.Logger
import app.model.BatteryChangeEvent
import app.util.KeyValueStore

class BatteryReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        //是否亮屏
        val isScreenOn = powerManager.isInteractive
        //返回键盘锁当前是否被锁定true--被锁定  false--没有锁定
        val isKeyguardLocked = Utils.instance.isKeyguardLocked2(context)
        val batteryPageStatus =
            KeyValueStore.instance.mmkv().decodeBool("batterySetStatus", false)
        val isCharging = Utils.instance.isChargingAnimEnabled()
        //是否使用锁屏
        val isUnlockScreen =
            KeyValueStore.instance.mmkv().decodeBool("sfSetLockScreenPaperState", false)
        //APP是否在后台
        val backGroundTag =
            KeyValueStore.instance.mmkv().decodeBool("sfAppBackgroundTag", false)

        //当前Activity
        val topActivity: Activity? = BaseApp.topActivity

        //充电动画页面是否打开
        val isBatteryPage =
            KeyValueStore.instance.mmkv().decodeBool("batteryOpenStatus", false)

        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                //电量发生改变 | 充电状态发生变化：
                val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Stores the raw EXTRA_LEVEL, not divided by EXTRA_SCALE, in the companion so the
                // screen-on branch can reuse it. A missing extra gives 0.
                batLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                Logger.tag("APS").log("battery--status--$batteryStatus")

                Logger.tag("APS").log("battery--屏幕是否亮屏ifOpen--$isScreenOn--返回键盘锁当前是否被锁定flag--$isKeyguardLocked--充电动画页面是否打开batteryPageStatus---$isBatteryPage--是否后台backGroundTag---$backGroundTag")

                when (batteryStatus) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> {
                        //充电中
                        //判断剩余电量
                        isChanging = true
                        // Launches only when every condition holds: the battery page setting is
                        // on, the charging animation is enabled, backGroundTag is true,
                        // batteryOpenStatus is false, the screen is on or the keyguard is locked,
                        // and BatteryActivity is not already on top. For example, screen off with
                        // the keyguard unlocked fails the screen test, so nothing starts.
                        if (batteryPageStatus && isCharging && backGroundTag && !isBatteryPage && (isScreenOn || isKeyguardLocked) && topActivity !is BatteryActivity) {
                            //启动充电动画
                            val it = Intent(context, BatteryActivity::class.java)
                            it.putExtra("batteryValue", batLevel)
                            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
                            // not an Activity. Starting the activity without it throws.
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    }
                    BatteryManager.BATTERY_STATUS_FULL -> {
                        //充电完成
                        isChanging = true
                        if (batteryPageStatus && isCharging && backGroundTag && !isBatteryPage && (isScreenOn || isKeyguardLocked) && topActivity !is BatteryActivity) {
                            //启动充电动画
                            val it = Intent(context, BatteryActivity::class.java)
                            it.putExtra("batteryValue", batLevel)
                            // Uses the same test as the charging case. Only a full battery adds
                            // the fromLock extra.
                            it.putExtra("fromLock", true)
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    }
                    else -> {
                        // Any other status, such as discharging or unknown, clears the shared
                        // charging flag and the stored batteryOpenStatus. That lets the
                        // !isBatteryPage test pass again on the next charge.
                        isChanging = false
                        KeyValueStore.instance.mmkv().encode("batteryOpenStatus", false)
                    }
                }
                // Posted after the status branch on every battery change, carrying the level and
                // the raw status.
                LiveEventBus.get<BatteryChangeEvent>("updateBatteryValue").post(BatteryChangeEvent(batLevel, batteryStatus))
            }

            Intent.ACTION_SCREEN_ON -> {
                Logger.tag("APS").log("battery--isCharging-$isChanging")
                //亮屏
                if (isUnlockScreen && isKeyguardLocked && topActivity !is LockScreenPaperActivity && topActivity !is BatteryActivity) {
                    val mContext = context
                    val intent = Intent(mContext, LockScreenPaperActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                // Relies on the isChanging and batLevel values left by the last battery broadcast,
                // which are false and 0 until one arrives. Unlike the battery branch, this test
                // does not check backGroundTag.
                if (isChanging && batteryPageStatus && isCharging && !isBatteryPage && (isScreenOn || isKeyguardLocked) && topActivity !is BatteryActivity) {
                    val it = Intent(context, BatteryActivity::class.java)
                    it.putExtra("batteryValue", batLevel)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
            }

            Intent.ACTION_SCREEN_OFF -> {
                Logger.tag("APS")
                    .log("topActivity--屏幕是否是锁屏或者充电页面--${(topActivity is LockScreenPaperActivity || topActivity is BatteryActivity)}--返回键盘锁当前是否被锁定Locked--$isKeyguardLocked--是否使用锁屏---$isUnlockScreen")

                //判断当前页面是否是锁屏或者充电页面
                if (isUnlockScreen && isKeyguardLocked && topActivity !is LockScreenPaperActivity && topActivity !is BatteryActivity) {
                    val mContext = context
                    val intent = Intent(mContext, LockScreenPaperActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            else -> {

            }

        }
    }


    companion object {
        /**
         * Companion values persist across onReceive calls and receiver instances, so the screen
         * broadcasts see the battery state.
         */
        var batLevel: Int = 0
        var isChanging = false
    }
}
