/*
 * Tests the topic list, the path from the wallpaper tab into a topic's detail and back, and
 * BrowseTask's tick rate. The navigation test starts the main activity and finds each page through
 * ShellHost.page, polling with idleUntil; the list test hosts TopicFragment alone.
 */
package com.selrario.main.topic

import app.util.StandInServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.Permission
import com.selrario.login.ShellHost
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.StartJobsTest
import com.selrario.main.StartJobsTest.Companion.idleUntil
import com.selrario.main.StartJobsTest.Companion.tap
import com.selrario.main.bean.Wallpaper
import com.selrario.main.ui.quiescent.JTWallpaperListFragment
import com.selrario.main.ui.quiescent.QuiescentFragment
import com.selrario.main.ui.topic.TopicDetailFragment
import com.selrario.main.ui.topic.TopicFragment
import com.selrario.main.util.BrowseTask
import app.model.WallpaperTopic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicTest {
    @After
    fun tearDown() = StartJobsTest.closeAll()

    @Test
    fun topicsListFromServerWithTheirCovers() {
        // Called with its defaults before hosting; the returned user is not used.
        FeedsTestSupport.user()
        val fragment = FeedsTestSupport.host(TopicFragment())
        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.mBinding.recycler.adapter as BaseQuickAdapter<WallpaperTopic, *>
        FeedsTestSupport.waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("Night sky", "Hills"), adapter.data.map { it.title })
        // The first topic's cover list, which the detail test later expects as its wallpaper list.
        assertEquals(listOf(100L, 101L, 300L, 400L), adapter.data[0].list.map { it.id })
    }

    @Test
    fun topicFromTheWallpaperTabShowsItsWallpapersAndItsBackButtonReturns() {
        StandInServer.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
        val main = StartJobsTest.startMain()
        val quiescent = StartJobsTest.mainFragment(main).childFragmentManager.fragments.filterIsInstance<QuiescentFragment>().first()
        var list: JTWallpaperListFragment? = null
        // The first resumed list page, since the pager can hold pages that are created but not
        // resumed.
        idleUntil { list = quiescent.childFragmentManager.fragments.filterIsInstance<JTWallpaperListFragment>().firstOrNull { it.isResumed }; list != null }
        tap(list!!.binding.rlWallpaperTopic)
        val rows = ShellHost.page<TopicFragment>(main).mBinding.recycler
        // Waits for row 0 to have a holder, because the next tap needs its itemView.
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = ShellHost.page<TopicDetailFragment>(main)
        @Suppress("UNCHECKED_CAST")
        val wallpapers = detail.binding.rvWallpaperList.adapter as BaseQuickAdapter<Wallpaper, *>
        idleUntil { wallpapers.data.map { it.id } == listOf(100L, 101L, 300L, 400L) }
        // the back button the user sees in the top corner
        tap(detail.requireView().findViewById(R.id.ivBack))
        // The final lookup is the check that the topic list is the shown page again.
        ShellHost.page<TopicFragment>(main)
    }

    @Test
    fun browseTaskKeepsOneTickASecondHoweverOftenThePageLeavesAndReturns() {
        var added = 0
        // Counts how many times the task's callback fires.
        val task = BrowseTask { added++ }
        task.resume()
        // Four more pause and resume pairs after the first resume.
        repeat(4) { task.pause(); task.resume() }
        // five chains would reach the 15 ticks in three seconds
        Thread.sleep(3500)
        // One chain at one tick a second gives 3 ticks in 3.5 seconds, short of 15, so the
        // callback must not have fired.
        assertEquals(0, added)
        task.reset()
    }
}
