/*
 * Runs a search screen with three result pages in a pager, a grid of hot tags and a wrapping list
 * of the signed-in user's past searches read from the local database. Typed text is mirrored into
 * searchText, and a keyboard search, a hot-tag tap or a history tap all end in performSearch. That
 * method saves the query, refreshes the history list, posts the text on the "searchEvent" bus and
 * jumps to the first page. The result panel only appears when "searchHotHistoryUIEvent" arrives;
 * the right button and the clear icon switch back to the hot panel. The adapters are lateinit and
 * assigned in initViews, so the listeners and loadSearchHistory depend on initViews having run
 * first.
 */
package com.selrario.main.ui.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.contentChange
import com.selrario.app.common.hideKeyBoard
import com.selrario.app.common.hideSystemKeyBoard
import com.selrario.app.common.initFragment
import com.selrario.app.common.keyBoardSearch
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.db.AppDatabase
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.app.widget.GridSpacingItemDecoration
import com.selrario.main.R
import com.selrario.main.adapter.SearchHistoryAdapter
import com.selrario.main.adapter.SearchHotTagAdapter
import com.selrario.main.adapter.UserTabIndicatorAdapter
import com.selrario.main.databinding.FragmentSearchBinding
import com.selrario.main.vm.SearchViewModel
import com.selrario.main.vm.WallpaperViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util.ResourceHelper
import util.dp2px
import java.util.concurrent.TimeUnit

class SearchFragment : BaseLazyVmFragment<FragmentSearchBinding>() {

    /**
     * Read once from the arguments. When true, every "searchHotHistoryUIEvent" also posts an empty
     * string on "searchTaskEvent".
     */
    private var fromSign = false

    private lateinit var searchViewModel: SearchViewModel

    private lateinit var wallpaperViewModel: WallpaperViewModel

    private lateinit var hotTagAdapter: SearchHotTagAdapter

    private lateinit var searchHistoryAdapter: SearchHistoryAdapter

    /**
     * Kept equal to the input by contentChange and set directly by tag and history taps;
     * performSearch reads only this field, not the EditText.
     */
    private var searchText = ""

    override fun getLayoutId() = R.layout.fragment_search

    override fun onInit() {
        wallpaperViewModel = getActivityViewModel(WallpaperViewModel::class.java)
        searchViewModel = getActivityViewModel(SearchViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing arguments or a missing key both give false.
        fromSign = arguments?.getBoolean("fromSign", false) ?: false
        val searchTabs = resources.getStringArray(R.array.searchTab)
        val fragments = arrayListOf<Fragment>()
        // The three pages are the same fragment class and differ only in the wallpaperType
        // argument (1, 2, 3), which presumably matches the order of R.array.searchTab.
        fragments.add(SearchWallpaperFragment().apply {
            arguments = Bundle().apply { putInt("wallpaperType", 1) }
        })
        fragments.add(SearchWallpaperFragment().apply {
            arguments = Bundle().apply { putInt("wallpaperType", 2) }
        })
        fragments.add(SearchWallpaperFragment().apply {
            arguments = Bundle().apply { putInt("wallpaperType", 3) }
        })
        // The limit is set to the page count (3), so switching tabs does not destroy any page.
        mBinding.vpSearch.initFragment(
            childFragmentManager,
            fragments
        ).offscreenPageLimit = fragments.size
        CommonNavigator(mActivity).apply {
            adapter = createIndicatorAdapter(
                searchTabs.toMutableList()
            )
            isReselectWhenLayout = false
            // Marks tab 0 as selected to match the pager's starting page.
            onPageSelected(0)
            isAdjustMode = false
        }.also { mBinding.indicator.navigator = it }

        // Links the pager and the indicator so that swiping the pager also moves the tab
        // highlight.
        MagicIndicatorUtils.bindWithIndicator(mBinding.vpSearch, mBinding.indicator)

        mBinding.rvHotTag.apply {
            layoutManager = GridLayoutManager(context2, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, 15f.dp2px(), false, false
                )
            )
            hotTagAdapter = SearchHotTagAdapter()
            adapter = hotTagAdapter
        }
        // Puts the tag into the input and places the cursor at the end before searching. setText
        // also triggers contentChange, which writes the same value into searchText again.
        hotTagAdapter.setOnItemClickListener { _, _, position ->
            searchText = hotTagAdapter.data[position]
            mBinding.etInput.setText(searchText)
            mBinding.etInput.setSelection(searchText.length)
            performSearch()
        }
        searchHistoryAdapter = SearchHistoryAdapter()

        // Lays the history chips out left to right and wraps them onto new lines instead of using
        // a fixed grid.
        val manager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW//子项在主轴上如何排列
            justifyContent = JustifyContent.FLEX_START//子项在主轴上如何对齐
            flexWrap = FlexWrap.WRAP//项目如何折行。
        }
        mBinding.rvHistory.layoutManager = manager
        mBinding.rvHistory.adapter = searchHistoryAdapter
        searchHistoryAdapter.setOnItemClickListener { _, _, position ->
            searchText = searchHistoryAdapter.data[position].searchText
            mBinding.etInput.setText(searchText)
            mBinding.etInput.setSelection(searchText.length)
            performSearch()
        }
    }

    private fun createIndicatorAdapter(tabList: MutableList<String>): CommonNavigatorAdapter =
        UserTabIndicatorAdapter(tabList) {
            // A tab tap only moves the pager; the indicator follows through bindWithIndicator.
            mBinding.vpSearch.currentItem = it
        }

    override fun initListeners() {
        // Each emission replaces the whole tag list, so an empty list clears the grid.
        searchViewModel.hotTags.observe(this) {
            hotTagAdapter.data.clear()
            hotTagAdapter.data.addAll(it)
            hotTagAdapter.notifyDataSetChanged()
        }
        LiveEventBus.get<String>("searchHotHistoryUIEvent")
                .observe(this) {
                    if (fromSign) {
                        LiveEventBus.get<String>("searchTaskEvent")
                                .post("")
                    }
                    // Toggles the panels only when the result panel is hidden, so repeated events
                    // leave the views unchanged; the fromSign post above still fires on each
                    // event.
                    if (mBinding.llSearchResult.isGone) {
                        mBinding.llSearchResult.visibility = View.VISIBLE
                        mBinding.nsvHot.visibility = View.GONE
                    }
                }
    }

    override fun getStatusBarView() = mBinding.statusView

    override fun onLazyLoad() {
        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard and clears the results held in searchViewModel, so they are not shown
        // the next time this screen opens.
        hideSystemKeyBoard(mActivity)
        searchViewModel.clearResults()
    }

    override fun initView() {
        mBinding.etInput.apply {
            // Focus is requested now and the keyboard is shown 100 ms later from a posted task;
            // TimeUnit.MILLISECONDS.toMillis(100) is simply 100.
            requestFocus()
            postDelayed(
                KeyboardShowTask(this, this@SearchFragment),
                TimeUnit.MILLISECONDS.toMillis(100)
            )
        }
        mBinding.tvRight.clickNoRepeat {
            // While results are shown, this button returns to the hot panel and reloads history
            // with its visibility. Otherwise it leaves the screen.
            if (mBinding.llSearchResult.isVisible) {
                mBinding.llSearchResult.visibility = View.GONE
                mBinding.nsvHot.visibility = View.VISIBLE
                loadSearchHistory(true)
            } else {
                goBack()
            }
        }

        mBinding.etInput.keyBoardSearch {
            performSearch()
        }
        mBinding.etInput.contentChange {
            searchText = it
            // The clear icon appears only while the input has text.
            if (it.isEmpty()) {
                mBinding.ivCleanEt.visibility = View.GONE
            } else {
                mBinding.ivCleanEt.visibility = View.VISIBLE
            }
        }
        mBinding.ivCleanEt.clickNoRepeat {
            // Clearing the input also leaves the result view and shows the hot panel again, just
            // like the right button.
            mBinding.etInput.setText("")
            if (mBinding.llSearchResult.isVisible) {
                mBinding.nsvHot.visibility = View.VISIBLE
                mBinding.llSearchResult.visibility = View.GONE
                loadSearchHistory(true)
            }
        }

        mBinding.ivClearHistory.clickNoRepeat {
            context2.showConfirmDialog(
                "",
                ResourceHelper.getString(context2, R.string.clean_search_history_tip),
                "",
                "",
                {
                    // Runs only on confirm; the cancel callback does nothing. The delete runs on
                    // IO, and the header, clear icon and list are hidden afterwards on the main
                    // thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // With no user the id falls back to "-1", the same fallback
                        // loadSearchHistory uses.
                        val selfId = sharedViewModel.userLiveData.value?.uid ?: "-1"
                        withContext(Dispatchers.IO) {
                            AppDatabase.getInstance()
                                .getSearchHistoryDao()
                                .deleteHistoriesByUser(selfId)
                        }
                        mBinding.tvSearchHistory.visibility = View.GONE
                        mBinding.ivClearHistory.visibility = View.GONE
                        mBinding.rvHistory.visibility = View.GONE
                    }
                },
                {

                })
        }

        // Passes true so the history header, clear icon and list are shown or hidden to match what
        // is stored.
        loadSearchHistory(true)
    }

    override fun loadData() {
        lifecycleScope.launch {
            searchViewModel.loadHotTags()
        }
    }

    /**
     * Queries on IO and fills the adapter back on the main thread. When isInitHistory is false,
     * visibility is left alone, so if the history was empty at start, performSearch's reload fills
     * a list that stays hidden until a later call passes true.
     */
    private fun loadSearchHistory(isInitHistory: Boolean) {
        val selfId = sharedViewModel.userLiveData.value?.uid ?: "-1"
        lifecycleScope.launch(Dispatchers.Main) {
            val histories = withContext(Dispatchers.IO) {
                AppDatabase.getInstance()
                    .getSearchHistoryDao()
                    .findHistoriesByUser(selfId)
            }
            if (isInitHistory) {
                if (histories.isEmpty()) {
                    mBinding.tvSearchHistory.visibility = View.GONE
                    mBinding.ivClearHistory.visibility = View.GONE
                    mBinding.rvHistory.visibility = View.GONE
                } else {
                    mBinding.tvSearchHistory.visibility = View.VISIBLE
                    mBinding.ivClearHistory.visibility = View.VISIBLE
                    mBinding.rvHistory.visibility = View.VISIBLE
                }
            }
            searchHistoryAdapter.data.clear()
            searchHistoryAdapter.data.addAll(histories)
            searchHistoryAdapter.notifyDataSetChanged()
        }
    }

    private fun performSearch() {
        // The keyboard is hidden even for an empty query, which otherwise does nothing.
        hideKeyBoard(context2, mBinding.etInput)
        if (searchText.isNotEmpty()) {
            // The uid is passed as it stands and may be null, unlike the "-1" fallback used for
            // reading and deleting.
            searchViewModel.insertOrUpdateHistory(
                searchText,
                sharedViewModel.userLiveData.value?.uid
            )
            loadSearchHistory(false)
            LiveEventBus.get<String>("searchEvent")
                .post(searchText)
            // Jumps to the first result page without animation after the query has been broadcast.
            mBinding.vpSearch.setCurrentItem(0, false)
        }
    }
}
