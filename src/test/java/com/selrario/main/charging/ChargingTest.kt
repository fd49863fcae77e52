/*
 * Tests the charging-animation flow: the preview page writing the keys the battery side reads,
 * BatteryActivity following the level and closing on unplug, and the charging list ending its
 * spinner when a refresh fails. Every test starts from hostWithNoChargingKeys and closes with
 * StartJobsTest.closeAll, and battery intents go through BatteryReceiverTest's send, so they are
 * sticky and followed by an idle.
 */
package com.selrario.main.charging

import android.app.KeyguardManager
import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.util.ApiClient
import app.util.KeyValueStore
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.StartJobsTest
import com.selrario.main.charging.BatteryReceiverTest.Companion.battery
import com.selrario.main.charging.BatteryReceiverTest.Companion.send
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selrario.main.ui.charging.BatteryActivity
import com.selrario.main.ui.charging.ChargingFragment
import com.selrario.main.ui.charging.ChargingPreviewFragment
import com.selrario.main.ui.main.LockScreenPaperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChargingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clean() = BatteryReceiverTest.hostWithNoChargingKeys()

    @After
    fun stop() = StartJobsTest.closeAll()

    @Test
    fun previewSetStoresTheKeysTheBatterySideReads() {
        // The directory holds one video, one sound and one config file, and each key is expected
        // to point at the file of matching kind.
        val dir = File(app.cacheDir, "charging/7").apply { mkdirs() }
        listOf("a.mp4", "b.mp3").forEach { File(dir, it).writeText("x") }
        File(dir, "c.json").writeText("""{"top": 600, "textColor": "#FFFFFF"}""")
        // Overlay drawing is reported as allowed before the set button is tapped.
        ShadowSettings.setCanDrawOverlays(true)
        val fragment = FeedsTestSupport.host(ChargingPreviewFragment().apply {
            arguments = Bundle().apply { putString("chargingPaper", dir.path) }
        })
        FeedsTestSupport.tap(fragment.binding.llSetCharging)
        assertEquals(File(dir, "a.mp4").path, KeyValueStore.decodeString("batteryVideoPath"))
        assertEquals(File(dir, "b.mp3").path, KeyValueStore.decodeString("batteryBeepPath"))
        assertEquals(File(dir, "c.json").path, KeyValueStore.decodeString("batteryConfigPath"))
        assertTrue(KeyValueStore.decodeBool("batterySetStatus"))
    }

    @Test
    fun batteryActivityFollowsTheLevelAndClosesOnUnplug() {
        // the config's percent panel ticks the shown level every 2 s
        KeyValueStore.encode("batteryConfigPath", File(app.cacheDir, "c.json").apply { writeText("""{"top": 600, "textColor": "#FFFFFF"}""") }.path)
        // The 73% charging intent is sent, and kept sticky, before BatteryActivity is built; the
        // percent text is then expected to start with 73.
        send(battery(BatteryManager.BATTERY_STATUS_CHARGING, 73))
        val shown = StartJobsTest.open(Robolectric.buildActivity(BatteryActivity::class.java)).get()
        // Opening the activity is expected to set the open flag that BatteryReceiverTest shows is
        // cleared on unplug.
        assertTrue(KeyValueStore.decodeBool("batteryOpenStatus"))
        val percent = { shown.findViewById<TextView>(R.id.tvBatteryValue)!!.text.toString() }
        // startsWith with a trailing dot, since the shown level carries a decimal part.
        FeedsTestSupport.waitUntil { percent().startsWith("73.") }
        send(battery(BatteryManager.BATTERY_STATUS_CHARGING, 81))
        FeedsTestSupport.waitUntil { percent().startsWith("81.") }
        // A new level while still charging keeps the activity open; only the discharging intent at
        // the same 81 finishes it.
        assertFalse(shown.isFinishing)
        send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 81))
        assertTrue(shown.isFinishing)
    }

    @Test
    fun aFailedRefreshEndsTheSpinner() {
        val fragment = FeedsTestSupport.host(ChargingFragment())
        val refresh = fragment.binding.smartRefresh
        // Waits for the first load to succeed before the server address is changed.
        FeedsTestSupport.waitUntil { fragment.binding.recycler.adapter!!.itemCount > 0 }
        // Saved so the finally block can restore it and later tests reach the server again.
        val server = System.getProperty(ApiClient.SERVER_PROPERTY)
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1/") // the network is down
        try {
            refresh.autoRefresh()
            // Each poll advances the main looper by 100 ms, so delayed posts and refresh
            // animations move forward between checks.
            val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // A toast is expected first, then the refresh layout returning to RefreshState.None.
            FeedsTestSupport.waitUntil { frames(); ShadowToast.getTextOfLatestToast() != null }
            FeedsTestSupport.waitUntil { frames(); refresh.state == RefreshState.None }
        } finally {
            System.setProperty(ApiClient.SERVER_PROPERTY, server)
        }
    }
}
