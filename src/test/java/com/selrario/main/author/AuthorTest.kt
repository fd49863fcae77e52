package com.selrario.main.author

import app.model.AuthorEffect
import app.util.StandInServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.ui.author.EffectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthorTest {
    @Test
    fun rankingPutsTopThreeOnThePodiumAndTheRestInTheList() {
        val fragment = FeedsTestSupport.host(EffectFragment(), FeedsTestSupport.user("u3"))
        val b = fragment.mBinding
        @Suppress("UNCHECKED_CAST")
        val adapter = b.rvEffect.adapter as BaseQuickAdapter<AuthorEffect, *>
        FeedsTestSupport.waitUntil { b.tvTongAuthorName.text.isNotEmpty() }
        assertEquals("Lin", b.tvJinAuthorName.text.toString())
        assertEquals("Mo", b.tvYinAuthorName.text.toString())
        assertEquals("Qiu", b.tvTongAuthorName.text.toString())
        assertEquals(listOf(4 to "Tide", 5 to "Yuan"), adapter.data.map { it.rank to it.name })
        // following the first author is stored by the server
        FeedsTestSupport.tap(b.ivFollowJin)
        // the ranking reloads after the follow and the podium shows the author as followed
        FeedsTestSupport.waitUntil { shadowOf(b.ivFollowJin.drawable).createdFromResId == R.drawable.icon_followed }
        assertTrue(StandInServer.state("follows").contains("[\"u3\", \"a1\"]"))
    }
}
