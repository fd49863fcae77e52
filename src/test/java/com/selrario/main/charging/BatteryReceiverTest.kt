package com.selrario.main.charging

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.appcompat.app.AppCompatActivity
import app.util.KeyValueStore
import com.selrario.main.receiver.BatteryReceiver
import com.selrario.main.ui.charging.BatteryActivity
import com.selrario.main.ui.main.LockScreenPaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity

    @Before
    fun start() {
        host = hostWithNoChargingKeys()
    }

    companion object {
        /** The receiver is registered by the running app, whose top activity it checks; no charging or lock keys set. */
        fun hostWithNoChargingKeys(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            listOf("batterySetStatus", "sfAppBackgroundTag", "batteryOpenStatus", "sfSetLockScreenPaperState",
                "batteryVideoPath", "batteryBeepPath", "batteryConfigPath").forEach { KeyValueStore.removeValueForKey(it) }
        }

        fun battery(status: Int, level: Int = 42): Intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level)
    }

    @Test
    fun chargingInBackgroundWithAnimationSetOpensBatteryActivity() {
        KeyValueStore.encode("batterySetStatus", true)
        KeyValueStore.encode("sfAppBackgroundTag", true)
        BatteryReceiver().onReceive(host, battery(BatteryManager.BATTERY_STATUS_CHARGING))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BatteryActivity::class.java.name, started.component!!.className)
        assertEquals(42, started.getIntExtra("batteryValue", 0))
    }

    @Test
    fun noAnimationWhenNotSetInForegroundOrAlreadyOpen() {
        KeyValueStore.encode("sfAppBackgroundTag", true)
        BatteryReceiver().onReceive(host, battery(BatteryManager.BATTERY_STATUS_CHARGING))
        assertNull(shadowOf(host).nextStartedActivity)
        KeyValueStore.encode("batterySetStatus", true)
        KeyValueStore.encode("sfAppBackgroundTag", false)
        BatteryReceiver().onReceive(host, battery(BatteryManager.BATTERY_STATUS_CHARGING))
        assertNull(shadowOf(host).nextStartedActivity)
        KeyValueStore.encode("sfAppBackgroundTag", true)
        KeyValueStore.encode("batteryOpenStatus", true)
        BatteryReceiver().onReceive(host, battery(BatteryManager.BATTERY_STATUS_CHARGING))
        assertNull(shadowOf(host).nextStartedActivity)
        // unplugging clears the "open" flag, so the next charge shows the animation again
        BatteryReceiver().onReceive(host, battery(BatteryManager.BATTERY_STATUS_DISCHARGING))
        assertFalse(KeyValueStore.decodeBool("batteryOpenStatus"))
    }

    @Test
    fun screenOffWithLockScreenSetAndKeyguardLockedOpensLockScreen() {
        KeyValueStore.encode("sfSetLockScreenPaperState", true)
        BatteryReceiver().onReceive(host, Intent(Intent.ACTION_SCREEN_OFF))
        assertNull(shadowOf(host).nextStartedActivity)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        BatteryReceiver().onReceive(host, Intent(Intent.ACTION_SCREEN_OFF))
        assertEquals(LockScreenPaperActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
