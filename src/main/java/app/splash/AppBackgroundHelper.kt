/*
 * Decides, when the app returns to the foreground, whether to open the splash ad screen. It reads
 * the stored background time and link flag, then checks elapsed time, lock state and the top
 * activity. If the ad should show, it clears both keys and launches the ad only when ads are
 * enabled.
 */
package app.splash

import android.content.Context
import android.content.Intent
import com.selrario.app.BaseApp
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.main.ui.charging.BatteryActivity
import com.selrario.main.ui.main.BackForeSplashAdActivity
import log.Logger
import app.util.KeyValueStore

/**
 * 应用回到前台
 * 
 * 1. 判断是否够十秒
 * 2. 判断是否处于锁屏状态
 * 3. 判断是否处于充电页
 * 
 * 根据以上条件判断, 是否展示app广告
 * 
 */
object AppBackgroundHelper {
    fun handleReturnFromBackground(context: Context) {
        Logger.tag("APS").log("--background---")
        
        // A missing timestamp defaults to now, so elapsed time is near zero and only the link flag
        // can trigger the ad.
        val backgroundTime =
            KeyValueStore.store.decodeLong("sfAppBackgroundTime", System.currentTimeMillis())
        val adIntentHome = KeyValueStore.store.decodeBool("sfAppIntentHome", false)
        // 链接跳转不管多久 都走广告
        val isGtTen = (System.currentTimeMillis() - backgroundTime) / 1000 > 10
        val isLockScreen = Utils.isKeyguardLocked2(context)

        val topActivity = BaseApp.topActivity
        val topName = topActivity.localClassName
        val isChargeTopActivity = topActivity is BatteryActivity
        Logger.tag("APS").log("topActivity---$topName")

        // Elapsed seconds use integer division, so 10,999 ms gives 10 and fails the check; 11
        // whole seconds must pass unless the link flag is set.
        if (adIntentHome ||
            (isGtTen && !isLockScreen && !isChargeTopActivity)
        ) {
            // 直接将记录数据清除
            KeyValueStore.store.removeValueForKey("sfAppBackgroundTime")
            KeyValueStore.store.removeValueForKey("sfAppIntentHome")
            val opencCon = AppThirdParty.getInstance().isAdOpen()
            if (opencCon) {
                val intent = Intent()
                intent.setClass(context, BackForeSplashAdActivity::class.java)
                // Needed because the passed context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

    }
}
