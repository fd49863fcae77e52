/*
 * Robolectric tests for the author screens: the ranking page hosted on its own, and the full path
 * from the main screen's Authors tab through an author's page into the wallpaper detail pager and
 * back. Each test drives the real fragments by tapping views and polling conditions with waitUntil
 * or idleUntil instead of fixed delays. Results are read from the adapters' data rather than from
 * rendered rows, and server effects are read back as raw text through StandInServer.state.
 */
package com.selrario.main.author

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AuthorEffect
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
import com.selrario.main.ui.author.AuthorDetailFragment
import com.selrario.main.ui.author.AuthorFragment
import com.selrario.main.ui.author.AuthorTopicFragment
import com.selrario.main.ui.author.AuthorTopicSubFragment
import com.selrario.main.ui.author.EffectFragment
import com.selrario.main.ui.detail.item.BaseWallpaperDetailFragment
import com.selrario.main.ui.detail.list.JTDetailFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AuthorTest {
    /**
     * JUnit runs this after every test, passing or failing, so what StartJobsTest opened does not
     * carry into the next test.
     */
    @After
    fun tearDown() = StartJobsTest.closeAll()

    @Test
    fun rankingPutsTopThreeOnThePodiumAndTheRestInTheList() {
        // Hosted for user u3, whose id must later appear in the stored follow record.
        val fragment = FeedsTestSupport.host(EffectFragment(), FeedsTestSupport.user("u3"))
        val b = fragment.mBinding
        @Suppress("UNCHECKED_CAST")
        val adapter = b.rvEffect.adapter as BaseQuickAdapter<AuthorEffect, *>
        // Polls the tvTongAuthorName text as the sign that the ranking reply has been bound,
        // before any podium text is asserted.
        FeedsTestSupport.waitUntil { b.tvTongAuthorName.text.isNotEmpty() }
        assertEquals("Lin", b.tvJinAuthorName.text.toString())
        assertEquals("Mo", b.tvYinAuthorName.text.toString())
        assertEquals("Qiu", b.tvTongAuthorName.text.toString())
        // The first three ranks fill the podium views, so the list adapter starts at rank 4; here
        // it holds exactly ranks 4 and 5.
        assertEquals(listOf(4 to "Tide", 5 to "Yuan"), adapter.data.map { it.rank to it.name })
        // following the first author is stored by the server
        FeedsTestSupport.tap(b.ivFollowJin)
        // the ranking reloads after the follow and the podium shows the author as followed
        FeedsTestSupport.waitUntil { shadowOf(b.ivFollowJin.drawable).createdFromResId == R.drawable.icon_followed }
        // The match is on raw JSON text, so the exact quoting and the space after the comma
        // matter; a1 is the id expected for the first-ranked author.
        assertTrue(StandInServer.state("follows").contains("[\"u3\", \"a1\"]"))
    }

    @Test
    fun authorPageFromTheAuthorsTabShowsItsWorksByTypeAndOpensTheTappedOne() {
        StandInServer.start()
        // Both permissions are granted before the main activity starts, so it starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
        val main = StartJobsTest.startMain()
        val tabs = StartJobsTest.mainFragment(main)
        tap(tabs.binding.rbTabAuthor)
        // single() fails the test if the tab hosts no AuthorFragment or more than one.
        val authors = tabs.childFragmentManager.fragments.filterIsInstance<AuthorFragment>().single()
        tap(authors.binding.rlTabAuthor)
        val topics = authors.childFragmentManager.fragments.filterIsInstance<AuthorTopicFragment>().single()
        var title: View? = null
        // Each idle pass scans every TextView under the indicator for the title "Mo"; title is a
        // var because the lambda assigns it.
        idleUntil { title = textViews(topics.binding.indicatorAuthor).firstOrNull { it.text == "Mo" }; title != null }
        // Climbs the parent chain from the text to the enclosing CommonPagerTitleView and taps
        // that; first() throws if no such ancestor exists.
        tap(generateSequence(title) { it.parent as? View }.first { it is CommonPagerTitleView })
        // The sub-page is chosen by its authorId argument, since the pager can hold pages for
        // several authors at once.
        val sub = topics.childFragmentManager.fragments.filterIsInstance<AuthorTopicSubFragment>().first { it.arguments?.getString("authorId") == "a2" }
        val wave = (300L..307L).toList()
        idleUntil { ids(sub.binding.rvWallpaperList) == wave }
        // Kept so the last step can prove that returning builds a new binding rather than reusing
        // this one.
        val listView = sub.binding
        tap(sub.binding.ivAvatar)
        val page = ShellHost.page<AuthorDetailFragment>(main)
        val b = page.binding
        // the page opens on the author's dynamic works, under the dynamic tab
        idleUntil { ids(b.recycler) == wave }
        assertTrue(b.rbDynamicNum.isChecked)
        tap(b.rbQuiescentNum)
        // Also waits for the row at position 1 to have a view holder, because the next tap needs
        // its itemView.
        idleUntil { ids(b.recycler) == listOf(200L, 201L, 202L, 203L) && b.recycler.findViewHolderForAdapterPosition(1) != null }
        // the detail pages' endless animations (as in DetailJobsTest)
        ShadowChoreographer.setPaused(true)
        tap(b.recycler.findViewHolderForAdapterPosition(1)!!.itemView)
        val pager = ShellHost.page<JTDetailFragment>(main)
        // Wallpaper 201 is the item at position 1 of the static list, so a resumed detail page
        // showing it proves the tapped row opened.
        idleUntil {
            pager.childFragmentManager.fragments.filterIsInstance<BaseWallpaperDetailFragment>()
                .any { it.isResumed && it.binding.wallpaperDetail?.id == 201L }
        }
        // Two backs: first out of the detail pager, then out of the author page.
        tap(pager.binding.ivBack)
        tap(b.ivBack)
        // back on the Authors tab, the author's list (a new view) shows the dynamic works again
        idleUntil { sub.binding !== listView && sub.isResumed && ids(sub.binding.rvWallpaperList) == wave }
    }

    /**
     * Collects every TextView under a view, depth first; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the ids straight from the adapter's data, the order being the list's order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ids(list: RecyclerView) = (list.adapter as BaseQuickAdapter<Wallpaper, *>).data.map { it.id }
}
