/*
 * Shows a two-column grid of charging animations that loads page by page through the view model,
 * with pull-to-refresh and load-more on the refresh layout. Page results and errors arrive through
 * view model observers, which fill the adapter and switch between the empty and error views.
 * currentPage is shared by refresh, load-more and the page observer. Tapping an item either opens
 * its preview or downloads it first. onInit must set viewModel before initListeners or loadData
 * run, since both use it.
 */
package com.selrario.main.ui.charging

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.DensityUtil
import app.util.DownloadConfig
import app.util.ResourceHelper
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getEmptyView
import com.selrario.app.common.getErrorView
import com.selrario.app.common.getSpanSizeGridLayoutManager
import com.selrario.app.common.smartConfig
import com.selrario.app.common.smartDismiss
import java.io.File
import com.selrario.app.widget.GridSpacingItemDecoration
import com.selrario.main.R
import com.selrario.main.adapter.ChargingListAdapter
import com.selrario.main.databinding.FragmentChargingBinding
import com.selrario.main.vm.ChargingViewModel
import com.rxlife.coroutine.RxLifeScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import log.Logger

class ChargingFragment : BaseLazyVmFragment<FragmentChargingBinding>() {

    private lateinit var viewModel: ChargingViewModel
    private lateinit var adapter: ChargingListAdapter
    private lateinit var emptyView: View
    private lateinit var errorView: View

    /**
     * Page sent with the next load; reset to 1 on refresh and raised by one after each delivered
     * page.
     */
    private var currentPage = 1

    /**
     * Full reload with the loading indicator, used for the lazy first load and for retry from the
     * error view.
     */
    private fun refresh() {
        currentPage = 1
        showLoading()
        loadData()
    }

    override fun getStatusBarView(): View = mBinding.topBar.statusView

    override fun onLazyLoad() = refresh()

    override fun initListeners() {
        viewModel.pages.observe(this) {
            hideLoading()
            // The argument is true once the last page is reached or there are no pages, e.g.
            // current 3 of pages 3.
            mBinding.smartRefresh.smartDismiss(it.current == it.pages || it.pages == 0)
            // A first page replaces the list, so a refresh does not append to old records.
            if (it.current == 1) adapter.data.clear()
            // Raised for any delivered page, so after page 1 the next load-more requests page 2.
            currentPage++
            adapter.data.addAll(it.records)
            if (adapter.data.isEmpty()) adapter.setEmptyView(emptyView)
            adapter.notifyDataSetChanged()
        }
        viewModel.errorMessage.observe(this) {
            hideLoading()
            // Both are finished because either a refresh or a load-more may be pending.
            mBinding.smartRefresh.finishRefresh(false)
            mBinding.smartRefresh.finishLoadMore(false)
            // The error view's retry calls refresh.
            adapter.setEmptyView(errorView)
            adapter.notifyDataSetChanged()
        }
        viewModel.previewCharging.observe(this) {
            Logger.tag("APS").log("-----跳转----")
            val bundle = Bundle()
            bundle.putSerializable("chargingPaper", DownloadConfig.CHARGING_DIR + it.backLockScreenId)
            navController.navigate(R.id.action_chargingFragment_to_chargingPreviewFragment, bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_charging

    override fun init(savedInstanceState: Bundle?) {
        adapter = ChargingListAdapter()
        adapter.isUseEmpty = true
        emptyView = getEmptyView(this)
        errorView = getErrorView(this) {
            refresh()
        }
        mBinding.topBar.tvTitle.text = ResourceHelper.getString(mContext, R.string.chargingAnim)
        mBinding.topBar.ivBack.clickNoRepeat { goBack() }

        initView()
    }

    override fun initView() {
        mBinding.smartRefresh.smartConfig()
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) = loadData()
        })

        // Items of view type 2 take the whole row, all others half of it
        mBinding.recycler.layoutManager = getSpanSizeGridLayoutManager(this, 2) {
            // With a span count of 2, type-2 items span both columns.
            if (adapter.getItemViewType(it) != 2) 1 else 2
        }
        mBinding.recycler.adapter = adapter
        mBinding.recycler.addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dp2px(8f), false, false))

        // Open the preview if the file is already there, otherwise download it first
        adapter.setOnItemClickListener { _, _, position ->
            val charging = adapter.getItem(position)
            // The same CHARGING_DIR + backLockScreenId path is both checked here and passed to the
            // preview.
            if (File(DownloadConfig.CHARGING_DIR + charging.backLockScreenId).exists()) {
                val bundle = Bundle()
                bundle.putString("chargingPaper", DownloadConfig.CHARGING_DIR + charging.backLockScreenId)
                navController.navigate(R.id.action_chargingFragment_to_chargingPreviewFragment, bundle)
            } else {
                // selected is set for the download and cleared once downloadResource returns,
                // redrawing the item at the clicked position each time.
                charging.selected = true
                adapter.notifyItemChanged(position)
                RxLifeScope().launch {
                    viewModel.downloadResource(charging)
                    charging.selected = false
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun loadData() {
        // Results come back through the pages or errorMessage observers, not from this call.
        lifecycleScope.launch { viewModel.loadPageList(currentPage) }
    }

    override fun onInit() {
        viewModel = getFragmentViewModel(ChargingViewModel::class.java)
    }
}
