/*
 * Hosts SearchFragment for a user and drives a search through the input's editor action, then
 * checks the hot tags, the first result page, the history row stored for that user only, and the
 * return to the hot panel. History is read from the Room DAO directly.
 */
package com.selrario.main.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.selrario.app.db.AppDatabase
import com.selrario.main.FeedsTestSupport
import com.selrario.main.ui.search.SearchFragment
import com.selrario.main.vm.SearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private fun histories(uid: String) = runBlocking {
        AppDatabase.getInstance().getSearchHistoryDao().findHistoriesByUser(uid).map { it.searchText }
    }

    @Test
    fun searchShowsHotTagsResultsAndKeepsHistoryPerUser() {
        val fragment = FeedsTestSupport.host(SearchFragment(), FeedsTestSupport.user("u1"))
        // The ViewModel is taken from the activity's store; the test expects the fragment to
        // publish hotTags and typeOnePages there.
        val vm = ViewModelProvider(fragment.requireActivity())[SearchViewModel::class.java]
        FeedsTestSupport.waitUntil { vm.hotTags.value != null }
        assertEquals(listOf("sky", "hill", "sea", "space"), vm.hotTags.value)
        fragment.binding.etInput.setText("sky")
        // Fires the search action as the keyboard's search key would.
        fragment.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        FeedsTestSupport.waitUntil { vm.typeOnePages.value != null && histories("u1").isNotEmpty() }
        // The first result page is expected to hold ids 100 to 129, thirty items.
        assertEquals((100L..129L).toList(), vm.typeOnePages.value!!.records.map { it.id })
        assertEquals(View.VISIBLE, fragment.binding.llSearchResult.visibility)
        assertEquals(listOf("sky"), histories("u1"))
        // User u8 never searched, so its history stays empty.
        assertEquals(emptyList<String>(), histories("u8"))
    }

    @Test
    fun historyShowsOnReturningFromTheFirstSearch() {
        val fragment = FeedsTestSupport.host(SearchFragment(), FeedsTestSupport.user("u12"))
        val b = fragment.binding
        // A user with no history starts with the history list hidden.
        FeedsTestSupport.waitUntil { b.rvHistory.visibility == View.GONE }
        b.etInput.setText("sky")
        b.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        FeedsTestSupport.waitUntil { histories("u12").isNotEmpty() && b.llSearchResult.visibility == View.VISIBLE }
        // the back button at the right of the input returns to the hot panel
        FeedsTestSupport.tap(b.tvRight)
        FeedsTestSupport.waitUntil { b.rvHistory.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.tvSearchHistory.visibility)
    }
}
