/*
 * Covers the program's start and what MainActivity does for other screens; its companion holds
 * helpers the detail and shell tests use too. Activities started through open() go into the
 * companion's opened list, shared by every test in the run. tearDown destroys them through
 * closeAll so their LiveEventBus observers miss later posts. idle() moves the paused main looper
 * 20 ms forward, and idleUntil repeats that with real pauses so replies on other threads can
 * arrive.
 */
package com.selrario.main

import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.data.User
import app.util.KeyValueStore
import app.util.StandInServer
import com.hjq.permissions.Permission
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.app.vm.SharedViewModel
import com.selrario.main.bean.OpenAppEvent
import com.selrario.main.bean.Wallpaper
import com.selrario.main.service.MyUnityWallpaperService
import com.selrario.main.ui.main.BackForeSplashAdActivity
import com.selrario.main.ui.main.MainActivity
import com.selrario.main.ui.main.MainFragment
import com.selrario.main.ui.main.SplashActivity
import com.selrario.main.ui.quiescent.JTWallpaperListFragment
import com.selrario.main.ui.quiescent.QuiescentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start and what MainActivity does for the other screens. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before
    fun setUp() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
    }

    @After
    fun tearDown() {
        // Reset before closeAll, so an ExitTrap left by a test cannot turn exits during teardown
        // into exceptions.
        System.setSecurityManager(null)
        closeAll()
    }

    @Test
    fun agreeingOpensTheMainScreenWithItsTabs() {
        // Clearing the flag brings the agreement dialog back on the splash screen.
        KeyValueStore.removeValueForKey("sfUserAgreement")
        val splash = open(Robolectric.buildActivity(SplashActivity::class.java)).get()
        val agreement = ShadowDialog.getLatestDialog() as AlertDialog
        tap(agreement.findViewById<TextView>(R.id.tv_confirm_sure))

        assertTrue(KeyValueStore.decodeBool("sfUserAgreement"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = open(Robolectric.buildActivity(MainActivity::class.java, next)).get()
        val tabs = mainFragment(main).binding
        assertEquals(5, tabs.rgTab.childCount)
        assertEquals(5, tabs.viewPager.adapter!!.count)
        // The radio buttons switch the pager: author is page 3 and my is page 4 of the 5.
        tap(tabs.rbTabAuthor)
        assertEquals(3, tabs.viewPager.currentItem)
        tap(tabs.rbTabMy)
        assertEquals(4, tabs.viewPager.currentItem)
    }

    @Test
    fun refusingTheAgreementExitsTheApp() {
        KeyValueStore.removeValueForKey("sfUserAgreement")
        open(Robolectric.buildActivity(SplashActivity::class.java))
        val agreement = ShadowDialog.getLatestDialog() as AlertDialog
        // Installed only now, so building the splash ran without it.
        System.setSecurityManager(ExitTrap())
        // System.exit calls checkExit, whose Exited escapes the tap and is kept by runCatching.
        val exit = runCatching { tap(agreement.findViewById<TextView>(R.id.tv_confirm_cancel)) }.exceptionOrNull()
        assertTrue(exit is ExitTrap.Exited)
        assertTrue(!KeyValueStore.decodeBool("sfUserAgreement"))
    }

    @Test
    fun channelTabPagesThroughTheWallpaperList() {
        val main = startMain()
        val quiescent = mainFragment(main).childFragmentManager.fragments.filterIsInstance<QuiescentFragment>().first()
        idleUntil { quiescent.binding.quiescentLayout.vpPaper.adapter?.count == 2 }
        val list = quiescent.childFragmentManager.fragments.filterIsInstance<JTWallpaperListFragment>().first { it.isResumed }
        idleUntil { list.adapter.data.size == 30 }
        // a page's observers find the cached list already holding that page
        var cached = 0
        // The observer reads the cached list each time pageMapType1 changes, so cached holds the
        // list size when the new page is announced.
        list.wallpaperVM.pageMapType1.observe(list) { cached = list.wallpaperVM.listMapType1.value!![list.currentClassId]!!.size }
        list.loadData()
        idleUntil { list.adapter.data.size > 30 }
        assertEquals("Dawn 31", list.adapter.data[30].name)
        // Equal sizes show the list held every loaded item when the page was announced.
        assertEquals(list.adapter.data.size, cached)
    }

    @Test
    fun settingAUnityWallpaperOpensTheUnityServiceAndCountsTheUse() {
        val main = startMain()
        login(main, "u5", 0, false)
        // A scene file is placed where a downloaded wallpaper 400 sits, before the event is
        // posted.
        val folder = java.io.File(app.util.DownloadConfig.downloadPath + 400).apply { mkdirs() }
        java.io.File(folder, "wp_scene.bundle").writeText("scene")
        LiveEventBus.get<Wallpaper>("setWallpaper").post(Wallpaper().apply { id = 400; type = 3 })
        // The id is matched with its quotes, so "400" does not also match 4000.
        idleUntil { StandInServer.state("contentUsed").contains("\"400\"") }
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        val service = chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(MyUnityWallpaperService::class.java.name, service!!.className)
        // The folder's absolute path is what the app stores for the Unity service.
        assertEquals(folder.absolutePath, KeyValueStore.decodeString("sfUnityWallpaperPath"))
    }

    @Test
    fun openAppEventLaunchesTheDialer() {
        val main = startMain()
        LiveEventBus.get<OpenAppEvent>("openAppEvent").post(OpenAppEvent(1))
        idle()
        // OpenAppEvent(1) must start the dialer's CALL_BUTTON action.
        assertEquals("android.intent.action.CALL_BUTTON", shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun noticeOpensTheAppDetailsWhereNoNotificationScreenIs() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val details = ComponentName("com.android.settings", "com.android.settings.AppDetails")
        shadowOf(activity.packageManager).addActivityIfNotPresent(details)
        // Only the app-details screen resolves, for the APPLICATION_DETAILS_SETTINGS action with a
        // package: URI.
        shadowOf(activity.packageManager).addIntentFilterForActivity(details,
            IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("package")
            })
        // With checking on, starting an intent that no activity matches throws, so only an intent
        // the details screen resolves can start.
        shadowOf(activity.application).checkActivities(true)
        Utils.openNotificationSettings(activity)
        assertEquals("package:" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun updateOfferDownloadsTheApkFromTheServer() {
        StandInServer.setState("""{"appConfig": {"adOpen": false, "gdt": 0, "csj": 1, "newVersion": true, "appUrl": "update.apk", "appDesc": "Fixes", "force": false}}""")
        KeyValueStore.encode("sfUserAgreement", true)
        AppThirdParty.instance.init(RuntimeEnvironment.getApplication())
        // appConfig is read inside runCatching, so a read that throws before the config arrives
        // counts as false.
        idleUntil { runCatching { AppThirdParty.appConfig.newVersion }.getOrDefault(false) }
        val main = startMain()
        idleUntil { dialogWith(R.id.tvUpdateMsg)?.findViewById<TextView>(R.id.tvUpdateMsg)?.text?.toString() == "Fixes" }
        val offer = dialogWith(R.id.tvUpdateMsg)!!
        // Robolectric's MediaStore keeps no files: the download lands in a stream the test reads.
        val apk = java.io.ByteArrayOutputStream()
        val downloads = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // The row id the insert gets is not known ahead, so the same stream is registered for rows
        // 1 to 20.
        for (row in 1..20) {
            shadowOf(main.contentResolver).registerOutputStream(android.net.Uri.parse("$downloads/$row"), apk)
        }
        tap(offer.findViewById(R.id.tvConfirm))
        idleUntil { offer.findViewById<View>(R.id.tvGoInstall).visibility == View.VISIBLE }
        assertEquals("stand-in update package\n", apk.toString())
        assertEquals("application/vnd.android.package-archive", shadowOf(main).nextStartedActivity.type)
    }

    @Test
    fun returningFromTheBackgroundShowsTheSplashAd() {
        StandInServer.setState("""{"appConfig": {"adOpen": true, "gdt": 0, "csj": 1, "newVersion": false, "appUrl": "", "appDesc": "", "force": false}}""")
        KeyValueStore.encode("sfUserAgreement", true)
        AppThirdParty.instance.init(RuntimeEnvironment.getApplication())
        idleUntil { AppThirdParty.instance.isAdOpen() }
        val controller = open(Robolectric.buildActivity(MainActivity::class.java))
        controller.pause()
        KeyValueStore.encode("sfAppBackgroundTag", true)
        // The background flag and a time 20 s in the past are set between pause and resume.
        KeyValueStore.encode("sfAppBackgroundTime", System.currentTimeMillis() - 20_000)
        controller.resume()
        idle()
        // generateSequence stops at the first null, so every activity started since the last read
        // is collected, not just one.
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(BackForeSplashAdActivity::class.java.name))
        assertTrue(!KeyValueStore.decodeBool("sfAppBackgroundTag"))
    }

    companion object {
        /**
         * Shared by all tests in the run, which is why each test's tearDown must empty it.
         */
        private val opened = mutableListOf<ActivityController<*>>()

        /** Starts an activity; closeAll() destroys it after the test, so its event observers go too. */
        fun <T : android.app.Activity> open(controller: ActivityController<T>): ActivityController<T> {
            // Added before setup, so a controller whose setup throws is still closed later.
            opened.add(controller)
            controller.setup()
            idle()
            return controller
        }

        fun closeAll() {
            // The last opened is closed first, and runCatching keeps one failing controller, such
            // as one already destroyed, from stopping the rest.
            opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            opened.clear()
            idle()
        }

        /**
         * Unlike ShadowLooper idle(), idleFor also moves the paused looper's clock 20 ms forward,
         * so delayed posts come due over repeated calls.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

        /**
         * Each round idles, checks, then sleeps 20 ms of real time for other threads; a condition
         * already true still gets one idle, and after [timeoutMs] of real time it fails.
         */
        fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
                Thread.sleep(20)
            }
        }

        fun tap(view: View) {
            testsupport.tapPastDebounce(view)
            idle()
        }

        /** The last shown dialog holding a view with [id] (the pages' loading dialogs come and go). */
        fun dialogWith(id: Int): android.app.Dialog? {
            idle()
            // lastOrNull takes the most recent of the dialogs still showing that contain the view.
            return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
        }

        fun startMain(): MainActivity {
            // What agreeing on the splash screen does before the main screen opens.
            KeyValueStore.encode("sfUserAgreement", true)
            AppThirdParty.instance.init(RuntimeEnvironment.getApplication())
            return open(Robolectric.buildActivity(MainActivity::class.java)).get()
        }

        fun mainFragment(main: MainActivity): MainFragment {
            idle()
            val host = main.supportFragmentManager.findFragmentById(R.id.mainShow) as NavHostFragment
            // first() throws if the nav host holds no MainFragment yet.
            return host.childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        }

        /** Signs a user in: the server knows the user and the app holds it as the current one. */
        fun login(main: MainActivity, uid: String, integral: Long, vip: Boolean): User {
            // Server and app get the same uid, token "t-<uid>", coin count and VIP flag, so
            // requests from the app pass the server's token check.
            StandInServer.setState("""{"tokens": {"t-$uid": "$uid"}, "users": {"$uid": {"userId": "$uid", "token": "t-$uid", "integral": $integral, "isVip": $vip}}}""")
            val user = User(uid, null, "", "0", "0", null, integral, "nick", 0, "t-$uid", 0, 0, vip, null)
            ViewModelProvider(main)[SharedViewModel::class.java].setUser(user)
            return user
        }
    }

    /** Turns System.exit into an exception the test can see. */
    class ExitTrap : SecurityManager() {
        class Exited : SecurityException()

        /**
         * Left empty so every other permission check passes while the trap is installed.
         */
        override fun checkPermission(perm: java.security.Permission?) {}

        override fun checkExit(status: Int) {
            // Exited is a SecurityException, which System.exit lets through instead of ending the
            // JVM.
            throw Exited()
        }
    }
}
