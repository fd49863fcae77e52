/*
 * Drives the wallpaper detail screens of a running MainActivity against StandInServer. Each test
 * starts from setUp's fresh main screen and usually signs a user in with login(). It opens the
 * pager through openDetail, picks the page of one wallpaper id with page() and taps its controls.
 * Then it polls either the server's state through serverHas or app state such as dialogs, started
 * activities and files. Waits go through idleUntil, so a screen that never appears fails as "timed
 * out waiting", and tearDown destroys the opened activities.
 */
package com.selrario.main

import android.app.WallpaperManager
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.util.DownloadConfig
import app.util.KeyValueStore
import app.util.StandInServer
import com.selrario.main.StartJobsTest.Companion.idleUntil
import com.selrario.main.StartJobsTest.Companion.login
import com.selrario.main.StartJobsTest.Companion.startMain
import com.selrario.main.StartJobsTest.Companion.tap
import com.selrario.admob.util.StreamAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.main.bean.Author
import com.selrario.main.service.MyQuiescentWallpaperService
import com.selrario.main.ui.ad.AdFragment
import com.selrario.main.ui.detail.item.BaseWallpaperDetailFragment
import com.selrario.main.ui.detail.list.JingDong3DDetailFragment
import com.selrario.main.ui.main.MainActivity
import com.selrario.main.vm.WallpaperViewModel
import com.unity3d.player.U3dPlayer
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** The detail pager and page, like and follow, and the download / set gates. */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StandInServer.start()
        // Granted before startMain so the main screen already finds both permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            com.hjq.permissions.Permission.MANAGE_EXTERNAL_STORAGE, com.hjq.permissions.Permission.READ_PHONE_STATE
        )
        main = startMain()
    }

    @After
    fun tearDown() = StartJobsTest.closeAll()

    /** Opens the detail pager of wallpaper [type] (1 static, 2 video, 3 Unity) on channel 1 ("Recommend", which has sub-channels) at [index]. */
    private fun openDetail(index: Int, cached: Int = 30, type: Int = 1): JingDong3DDetailFragment {
        val vm = ViewModelProvider(main)[WallpaperViewModel::class.java]
        // getList runs in main's lifecycleScope, so it stops with the activity.
        main.lifecycleScope.launch { vm.getList(1, type, -1, "1") }
        // type - 1 indexes the three lists, so type 2 waits on listMapType2; the wait ends only
        // when class "1" holds exactly [cached] entries, e.g. 8 for the video test, so any other
        // count times out.
        idleUntil { listOf(vm.listMapType1, vm.listMapType2, vm.listMapType3)[type - 1].value?.get("1")?.size == cached }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainShow) as NavHostFragment
        // The same type - 1 index picks the navigation action; wallpaperIndexLocate carries
        // [index], and tests pass 0 to reach wallpaper 100 and 1 to reach 101.
        host.navController.navigate(
            listOf(R.id.action_mainFragment_to_jtDetailFragment, R.id.action_mainFragment_to_dtDetailFragment,
                R.id.action_mainFragment_to_3dDetailFragment)[type - 1], bundleOf(
                "page" to 1, "wallpaperIndexLocate" to index, "oneLevelChannelId" to 1L,
                "hasSecondChannel" to true, "secondChannelID" to 11L, "wallpaperClassId" to "1"
            )
        )
        var pager: JingDong3DDetailFragment? = null
        idleUntil {
            pager = host.childFragmentManager.fragments.filterIsInstance<JingDong3DDetailFragment>().firstOrNull()
            // The fragment can be present before it is resumed, so the wait also needs isResumed.
            pager?.isResumed == true
        }
        return pager!!
    }

    private fun page(pager: JingDong3DDetailFragment, id: Long): BaseWallpaperDetailFragment {
        var page: BaseWallpaperDetailFragment? = null
        idleUntil {
            page = pager.childFragmentManager.fragments.filterIsInstance<BaseWallpaperDetailFragment>()
                .firstOrNull { it.isResumed && it.binding.wallpaperDetail?.id == id }
            page != null
        }
        return page!!
    }

    private fun serverHas(key: String, entry: String) =
        StandInServer.state(key).replace(" ", "").contains(entry)

    @Test
    fun detailShowsTheWallpaperAndTheLikeAndFollowReachTheServer() {
        login(main, "u8", 0, false)
        val pager = openDetail(0)
        val page = page(pager, 100)
        assertEquals("Dawn 1", page.binding.stvDescription.text.toString())
        tap(page.binding.ivLike)
        // Both the server's like record and the page's count of "1" must appear, so the wait
        // covers the request and the view's update.
        idleUntil { serverHas("likes", "[\"u8\",100]") && page.binding.stvLikeNum.text.toString() == "1" }
        tap(page.binding.ivFollow)
        idleUntil { serverHas("follows", "[\"u8\",\"a1\"]") }
    }

    @Test
    fun followingAnotherAuthorLeavesThisPagesFollowButton() {
        login(main, "u13", 0, false)
        val page = page(openDetail(0), 100)
        assertEquals(View.VISIBLE, page.binding.ivFollow.visibility)
        // what an author page posts for an author the user follows
        LiveEventBus.get<Author>("followEvent").post(Author("n-a2", "a2", "", 0, "", true, 0, 0, 0, 0, 0, 0))
        StartJobsTest.idle()
        assertEquals(View.VISIBLE, page.binding.ivFollow.visibility)
        assertTrue(page.binding.ivFollow.isEnabled)
    }

    @Test
    fun videoDetailPlaysTheServersVideo() {
        // The page's endless loading animation: unpaused, each frame moves the clock and asks for the next, so idling never ends.
        ShadowChoreographer.setPaused(true)
        val page = page(openDetail(0, 8, 2), 300)
        // mUrl is private in BaseVideoView, so it is read by reflection.
        val url = xyz.doikki.videoplayer.player.BaseVideoView::class.java.getDeclaredField("mUrl")
            .apply { isAccessible = true }.get(page.mVideoView) as String
        // Streamed from the server, or from the video cache once the next page (same video) has fetched it.
        assertTrue(url == StandInServer.start() + "files/wp_video.mp4" ||
            File(java.net.URI(url)).readBytes().contentEquals(File("stubs/server/data/files/wp_video.mp4").readBytes()))
        assertTrue(page.mVideoView.isShown)
    }

    @Test
    fun unityDetailLoadsTheDownloadedScene() {
        UnityPlayer.sentMessages.clear()
        ShadowChoreographer.setPaused(true) // the endless light animation, as above
        // What BaseApp.onCreate does on a device with OpenGL ES 3 (Robolectric reports none).
        BaseApp.mUnityPlayer = U3dPlayer(RuntimeEnvironment.getApplication())
        val page = page(openDetail(0, 3, 3), 400)
        // A plain string join: the scene folder is resourcePath followed by the digits 400.
        val scene = DownloadConfig.resourcePath + 400
        // Each sent message is compared element by element with Setting, LoadLocalResource and the
        // scene path.
        idleUntil { UnityPlayer.sentMessages.any { it.toList() == listOf("Setting", "LoadLocalResource", scene) } }
        assertTrue(File(scene, "wp_scene.bundle").isFile)
        // The player's view must now sit in this page's container.
        assertEquals(page.binding.flUnityContainer, BaseApp.helper.unityPlayer!!.parent)
    }

    @Test
    fun detailPagerLoadsMoreFromTheListItWasOpenedFrom() {
        val pager = openDetail(0)
        assertEquals(30, pager.adapter.fragments.size)
        // What the pager's load-more listener does.
        pager.refresh = true
        pager.loadData()
        // Page 2 comes after the 30 of page 1 (other tests may have added wallpapers to the channel).
        idleUntil { pager.adapter.fragments.size > 30 }
    }

    @Test
    fun loggedOutUseGoesToLogin() {
        val pager = openDetail(0)
        // A user kept in the database by an earlier test would be signed in again at start.
        ViewModelProvider(main)[com.selrario.app.vm.SharedViewModel::class.java].setUser(null)
        tap(page(pager, 100).binding.tvSetAsWallpaper)
        val host = main.supportFragmentManager.findFragmentById(R.id.mainShow) as NavHostFragment
        // With the user cleared, tapping set must leave the nav host on loginFragment.
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun vipDownloadsAPaidWallpaperWithoutADialog() {
        login(main, "v1", 0, true)
        // Index 1 opens wallpaper 101, the paid one in these tests.
        val pager = openDetail(1)
        tap(page(pager, 101).binding.ivDownload)
        idleUntil { serverHas("downloads", "[\"v1\",101]") }
        idleUntil { File(DownloadConfig.downloadPath + 101, "wp_image.png").isFile }
        // A VIP download is logged but leaves no purchase record.
        assertFalse(serverHas("bought", "[\"v1\",101]"))
    }

    @Test
    fun freeWallpaperIsSetAfterTheRewardAd() {
        login(main, "u1", 0, false)
        val pager = openDetail(0)
        tap(page(pager, 100).binding.tvSetAsWallpaper)
        // dialogWith returns null when no shown dialog holds llWatchAd, and !! then fails the
        // test.
        tap(StartJobsTest.dialogWith(R.id.llWatchAd)!!.findViewById(R.id.llWatchAd))
        idleUntil { serverHas("downloads", "[\"u1\",100]") }
        // The key is "sfPaperWatchedAd" followed by the wallpaper id, here 100.
        assertTrue(KeyValueStore.decodeBool("sfPaperWatchedAd100"))
        // peek leaves the intent queued so the next line can take it with
        // nextStartedActivityForResult.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        val service = chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(MyQuiescentWallpaperService::class.java.name, service!!.className)
    }

    @Test
    fun paidWallpaperIsBoughtWithCoins() {
        // The user starts with 25 coins; the dialog asks 20, so the server must end at 5.
        login(main, "u2", 25, false)
        val pager = openDetail(1)
        tap(page(pager, 101).binding.ivDownload)
        val price = StartJobsTest.dialogWith(R.id.llAdmire)!!
        assertEquals("20" + main.getString(R.string.admire), price.findViewById<TextView>(R.id.tvAdmire).text.toString())
        tap(price.findViewById(R.id.llAdmire))
        idleUntil { serverHas("downloads", "[\"u2\",101]") }
        assertTrue(serverHas("bought", "[\"u2\",101]"))
        assertTrue(StandInServer.state("users").replace(" ", "").contains("\"integral\":5"))
    }

    @Test
    fun shortBalanceBuysNothing() {
        // The app still believes in an old balance; the server knows the user has 5 coins.
        login(main, "u3", 100, false)
        // This state holds only u3 with 5 coins, less than the 20 the purchase costs.
        StandInServer.setState("""{"users": {"u3": {"userId": "u3", "token": "t-u3", "integral": 5}}}""")
        val pager = openDetail(1)
        tap(page(pager, 101).binding.ivDownload)
        tap(StartJobsTest.dialogWith(R.id.llAdmire)!!.findViewById(R.id.llAdmire))
        // An absence cannot be polled for, so the refused request gets half a second of real time
        // before the checks.
        Thread.sleep(500)
        StartJobsTest.idle()
        assertFalse(serverHas("bought", "[\"u3\",101]"))
        assertFalse(serverHas("downloads", "[\"u3\",101]"))
    }

    @Test
    fun shortBalanceInTheAppOpensTheCoinRecharge() {
        // The app holds 0 coins for u4, below the 20 asked.
        login(main, "u4", 0, false)
        val pager = openDetail(1)
        tap(page(pager, 101).binding.ivDownload)
        tap(StartJobsTest.dialogWith(R.id.llAdmire)!!.findViewById(R.id.llAdmire))
        val host = main.supportFragmentManager.findFragmentById(R.id.mainShow) as NavHostFragment
        assertEquals(R.id.vipChargeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun adSlotInThePagerShowsTheDrawAd() {
        KeyValueStore.encode("adOpenState", true)
        // The pager is opened only after StreamAd.adList() is non-empty, so an ad is ready for the
        // slot.
        StreamAd(main).setAdWidth(600)
        idleUntil { StreamAd.adList().isNotEmpty() }
        // With ads on, an ad item follows every sixth wallpaper: 30 records make 35 items.
        val pager = openDetail(6, 35)
        var ad: AdFragment? = null
        idleUntil {
            ad = pager.childFragmentManager.fragments.filterIsInstance<AdFragment>().firstOrNull { it.isResumed }
            // One child in flAdContainer means the ad's view was placed.
            ad?.binding?.flAdContainer?.childCount == 1
        }
    }
}
