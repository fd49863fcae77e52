/*
 * Tests how the app reacts to battery-changed and screen-off broadcasts, depending on the charging
 * and lock keys in KeyValueStore. The companion helpers are shared with ChargingTest:
 * hostWithNoChargingKeys brings up the main screen and clears the keys, battery builds a
 * battery-changed intent, and send delivers an intent and returns the activities it caused to
 * start. Each test sets keys, sends, then checks the started intents or a stored key.
 */
package com.selrario.main.charging

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.util.KeyValueStore
import app.util.StandInServer
import com.selrario.main.StartJobsTest
import com.selrario.main.ui.charging.BatteryActivity
import com.selrario.main.ui.main.LockScreenPaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryReceiverTest {
    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = hostWithNoChargingKeys()

    @After
    fun stop() = StartJobsTest.closeAll()

    companion object {
        /** The main screen (ads off), which registers the receiver as the app does; no charging or lock keys set. Close with StartJobsTest.closeAll(). */
        fun hostWithNoChargingKeys() {
            StandInServer.start()
            // Set before startMain, so this appConfig is in place when the main screen starts.
            StandInServer.setState("""{"appConfig": {"adOpen": false, "gdt": 0, "csj": 1, "newVersion": false, "appUrl": "", "appDesc": "", "force": false}}""")
            StartJobsTest.startMain()
            // Removed after startMain, so every test begins with none of these keys whatever the
            // start path stored.
            listOf("batterySetStatus", "sfAppBackgroundTag", "batteryOpenStatus", "sfSetLockScreenPaperState",
                "batteryVideoPath", "batteryBeepPath", "batteryConfigPath").forEach { KeyValueStore.removeValueForKey(it) }
        }

        // Level defaults to 42, which the first test expects to see passed on as batteryValue.
        fun battery(status: Int, level: Int = 42): Intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level)

        /** Delivers [intent] as the system does (the battery one sticky), then the activities started since the last call. */
        fun send(intent: Intent): List<Intent> {
            val app = RuntimeEnvironment.getApplication()
            // Drains activities already queued, so the returned list holds only those started by
            // this broadcast.
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
            // A sticky broadcast stays retained after delivery, as the system keeps the last
            // battery-changed intent; other actions are sent normally.
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) app.sendStickyBroadcast(intent) else app.sendBroadcast(intent)
            // Idling runs the receiver and anything it posts before the second drain reads the
            // started activities.
            StartJobsTest.idle()
            return generateSequence { shadowOf(app).nextStartedActivity }.toList()
        }
    }

    @Test
    fun chargingInBackgroundWithAnimationSetOpensBatteryActivity() {
        KeyValueStore.encode("batterySetStatus", true)
        KeyValueStore.encode("sfAppBackgroundTag", true)
        // single() also proves exactly one activity started, with 42 from the default level.
        val started = send(battery(BatteryManager.BATTERY_STATUS_CHARGING)).single()
        assertEquals(BatteryActivity::class.java.name, started.component!!.className)
        assertEquals(42, started.getIntExtra("batteryValue", 0))
    }

    @Test
    fun noAnimationWhenNotSetInForegroundOrAlreadyOpen() {
        KeyValueStore.encode("sfAppBackgroundTag", true)
        assertEquals(emptyList<Intent>(), send(battery(BatteryManager.BATTERY_STATUS_CHARGING)))
        KeyValueStore.encode("batterySetStatus", true)
        KeyValueStore.encode("sfAppBackgroundTag", false)
        assertEquals(emptyList<Intent>(), send(battery(BatteryManager.BATTERY_STATUS_CHARGING)))
        KeyValueStore.encode("sfAppBackgroundTag", true)
        KeyValueStore.encode("batteryOpenStatus", true)
        assertEquals(emptyList<Intent>(), send(battery(BatteryManager.BATTERY_STATUS_CHARGING)))
        // unplugging clears the "open" flag, so the next charge shows the animation again
        send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING))
        assertFalse(KeyValueStore.decodeBool("batteryOpenStatus"))
    }

    @Test
    fun screenOffWithLockScreenSetAndKeyguardLockedOpensLockScreen() {
        KeyValueStore.encode("sfSetLockScreenPaperState", true)
        // With the lock key set but the keyguard not locked, screen-off starts nothing; locking it
        // is the only change before the second send.
        assertEquals(emptyList<Intent>(), send(Intent(Intent.ACTION_SCREEN_OFF)))
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        assertEquals(LockScreenPaperActivity::class.java.name, send(Intent(Intent.ACTION_SCREEN_OFF)).single().component!!.className)
    }
}
