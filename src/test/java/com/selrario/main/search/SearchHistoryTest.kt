/*
 * Checks SearchViewModel's history writes by reading the Room DAO directly with runBlocking: the
 * same keyword for the same user keeps one row and only moves its update time forward, and a null
 * user is stored under "-1".
 */
package com.selrario.main.search

import com.selrario.app.db.AppDatabase
import com.selrario.main.FeedsTestSupport
import com.selrario.main.vm.SearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private fun histories(uid: String) = runBlocking {
        AppDatabase.getInstance().getSearchHistoryDao().findHistoriesByUser(uid).map { it.searchText }
    }

    private fun updateTime(uid: String) = runBlocking {
        AppDatabase.getInstance().getSearchHistoryDao().findHistory(uid, "sea")!!.updateTime
    }

    @Test
    fun historyKeepsOneRowPerUserAndKeyword() {
        val vm = SearchViewModel()
        vm.insertOrUpdateHistory("sea", "u2")
        FeedsTestSupport.waitUntil { histories("u2").isNotEmpty() }
        val first = updateTime("u2")
        // A short pause so the second write's update time can be strictly later than the first.
        Thread.sleep(5)
        // searching the same keyword again only refreshes its time
        vm.insertOrUpdateHistory("sea", "u2")
        FeedsTestSupport.waitUntil { updateTime("u2") > first }
        // A null user id is expected to be stored under "-1", beside the u2 row rather than
        // replacing it.
        vm.insertOrUpdateHistory("sea", null)
        FeedsTestSupport.waitUntil { histories("-1").isNotEmpty() }
        assertEquals(listOf("sea"), histories("u2"))
        assertEquals(listOf("sea"), histories("-1"))
    }
}
