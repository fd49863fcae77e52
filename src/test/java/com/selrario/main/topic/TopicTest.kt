package com.selrario.main.topic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrario.main.FeedsTestSupport
import com.selrario.main.ui.topic.TopicFragment
import app.model.WallpaperTopic
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicTest {
    @Test
    fun topicsListFromServerWithTheirCovers() {
        FeedsTestSupport.user()
        val fragment = FeedsTestSupport.host(TopicFragment())
        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.mBinding.recycler.adapter as BaseQuickAdapter<WallpaperTopic, *>
        FeedsTestSupport.waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("Night sky", "Hills"), adapter.data.map { it.title })
        assertEquals(listOf(100L, 101L, 300L, 400L), adapter.data[0].list.map { it.id })
    }
}
