/*
 * Tests the lock screen activity and the permission repair page. Lock screen tests store an image
 * path and type 1 in KeyValueStore before building LockScreenPaperActivity, and one leaves the
 * type unset to take the Unity scene path instead. Time is moved on by idling the main looper for
 * fixed durations, and touch input is sent as hand-built MotionEvents.
 */
package com.selrario.main.lock

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyValueStore
import app.util.StandInServer
import com.selrario.app.BaseApp
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.adapter.PermissionRepairAdapter
import com.selrario.main.ui.main.LockScreenPaperActivity
import com.selrario.main.ui.main.LockScreenPermissionRepairActivity
import com.unity3d.player.U3dPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun lockScreenShowsClockBatteryAndWeather() {
        StandInServer.start()
        // Location is granted so the weather shown is the one looked up for the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A small file written so the stored path points at a file that exists.
        val image = File(app.cacheDir, "lock.png").apply { writeBytes(ByteArray(4)) }
        KeyValueStore.encode("sfSetLockScreenPaperPath", image.path)
        KeyValueStore.encode("sfSetLockScreenPaperTYPE", 1)
        val activity = Robolectric.buildActivity(LockScreenPaperActivity::class.java).setup().get()
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        // the seeded weather of the stand-in location's district (110101) is 3 degrees, sunny
        FeedsTestSupport.waitUntil { text(R.id.tvTemperature).isNotEmpty() }
        assertEquals("3\u2103", text(R.id.tvTemperature))
        assertEquals("晴", text(R.id.tvPhenomenon))
        assertEquals("北京市", text(R.id.tvCity))
        // The text itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(text(R.id.tvBatteryValue), text(R.id.tvBatteryValue).endsWith("%"))
        assertTrue(text(R.id.tvWeek).isNotEmpty())
    }

    /**
     * Same setup as the first test, without the location grant.
     */
    private fun openLockScreen(): LockScreenPaperActivity {
        StandInServer.start()
        val image = File(app.cacheDir, "lock.png").apply { writeBytes(ByteArray(4)) }
        KeyValueStore.encode("sfSetLockScreenPaperPath", image.path)
        KeyValueStore.encode("sfSetLockScreenPaperTYPE", 1)
        return Robolectric.buildActivity(LockScreenPaperActivity::class.java).setup().get()
    }

    @Test
    fun shortUpwardDragPutsTheClockBack() {
        val activity = openLockScreen()
        val touch = activity.findViewById<View>(R.id.touchView)
        // A drag 100 pixels upward, from y 600 to y 500, then released at 500.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f)) {
            // All events share down and event time 0 and meta state 0, at x 100.
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        // One second lets the clock block settle back before its offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, activity.findViewById<View>(R.id.rlDateTime).translationY)
    }

    @Test
    fun clockStopsWhileDetachedAndRunsAgainOnAttach() {
        // setup() has run the full lifecycle, so the lock screen view is expected to exist here.
        val view = openLockScreen().lockScreenView!!
        val parent = view.parent as ViewGroup
        val week = view.findViewById<TextView>(R.id.tvWeek)
        parent.removeView(view)
        // Cleared so any later write by the clock becomes visible.
        week.text = ""
        // Two seconds while detached must leave the text empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", week.text.toString())
        parent.addView(view)
        // Cleared again after reattaching, so a non-empty text after two seconds proves the clock
        // restarted.
        week.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(week.text.isNotEmpty())
    }

    @Test
    fun permissionListsSplitMissingFromGranted() {
        // Overlay drawing denied and location not yet granted, so both entries, 1 and 2, are
        // expected in the needs-opening list.
        ShadowSettings.setCanDrawOverlays(false)
        val controller = Robolectric.buildActivity(LockScreenPermissionRepairActivity::class.java).setup()
        val activity = controller.get()
        val list = { id: Int -> (activity.findViewById<RecyclerView>(id).adapter as PermissionRepairAdapter).data.map { it.permission } }
        assertEquals(listOf(1, 2), list(R.id.recyclerNeedOpen))
        assertEquals(emptyList<Int>(), list(R.id.recyclerOpened))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Pausing and resuming makes the page rebuild both lists; after the grant, entry 2 moves
        // to the opened list.
        controller.pause().resume()
        assertEquals(listOf(1), list(R.id.recyclerNeedOpen))
        assertEquals(listOf(2), list(R.id.recyclerOpened))
        // The repair count equals the one entry still missing.
        assertEquals("1", activity.findViewById<TextView>(R.id.tvRepairNum).text.toString())
        // nothing left to repair closes the page
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        // With both granted the needs-opening list would be empty, and the activity is expected to
        // finish.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockScreenWithNoStoredTypeResumesTheUnityScene() {
        StandInServer.start()
        ShadowChoreographer.setPaused(true) // the endless loading light
        // What BaseApp.onCreate does on a device with OpenGL ES 3 (Robolectric reports none).
        BaseApp.mUnityPlayer = U3dPlayer(app)
        // With no stored type the activity takes the scene path, using the stored path as the
        // scene.
        KeyValueStore.removeValueForKey("sfSetLockScreenPaperTYPE")
        KeyValueStore.encode("sfSetLockScreenPaperPath", "/data/scene1")
        Robolectric.buildActivity(LockScreenPaperActivity::class.java).setup()
        // The shared player is expected to be resumed by the activity's setup.
        assertTrue(BaseApp.mUnityPlayer.resumed)
    }
}
