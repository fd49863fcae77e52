/*
 * Shows a paged list of messages for one message type, with pull-to-refresh and load-more.
 * loadData sends the signed-in user's uid and token, the page and msgType to MsgViewModel. The
 * messages observer then fills the adapter and advances page, and the errorMsg observer ends the
 * refresh state. init must create mAdapter before it calls onReady, which attaches it. mMsgVM is
 * lateinit, so onInit must run before initListeners or loadData use it.
 */
package com.selrario.msg.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.getEmptyView
import com.selrario.app.common.getErrorView
import com.selrario.app.common.smartDismiss
import com.selrario.msg.R
import com.selrario.msg.adapter.MsgDetailAdapter
import com.selrario.msg.databinding.FragmentMsgDetailBinding
import com.selrario.msg.vm.MsgViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import app.util.ResourceHelper

class MsgDetailFragment : BaseLazyVmFragment<FragmentMsgDetailBinding>() {

    private lateinit var mAdapter: MsgDetailAdapter

    private lateinit var mEmptyView: View
    private lateinit var mErrorView: View

    private lateinit var mMsgVM: MsgViewModel

    /**
     * A value of 2 to 5 picks a specific title, and any other value shows the followers title. The
     * value is also passed to loadMessages.
     */
    private var msgType = 1

    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each page arrives.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int = R.layout.fragment_msg_detail

    override fun getStatusBarView(): View {
        return mBinding.layoutNavTopBlack.statusView
    }

    private fun resetAndLoad() {
        page = 1
        showLoading()
        loadData()
    }

    override fun init(savedInstanceState: Bundle?) {
        mBinding.layoutNavTopBlack.ivBack.clickNoRepeat {
            goBack()
        }
        // Falls back to 1 when there are no arguments or the key is absent.
        msgType = arguments?.getInt("msgDetailType", 1) ?: 1
        when (msgType) {
            2 -> mBinding.layoutNavTopBlack.tvTitle.text = ResourceHelper.getString(mContext, R.string.deal_msg)
            3 -> mBinding.layoutNavTopBlack.tvTitle.text =
                ResourceHelper.getString(mContext, R.string.interactive_msg)

            4 -> mBinding.layoutNavTopBlack.tvTitle.text = ResourceHelper.getString(mContext, R.string.download_msg)
            5 -> mBinding.layoutNavTopBlack.tvTitle.text = ResourceHelper.getString(mContext, R.string.system_msg)
            else -> mBinding.layoutNavTopBlack.tvTitle.text = ResourceHelper.getString(mContext, R.string.followers)
        }

        mEmptyView = getEmptyView()
        mErrorView = getErrorView {
            // The retry action on the error view starts over from page 1 and shows loading.
            resetAndLoad()
        }
        val tvEmptyTip = mEmptyView.findViewById<TextView>(R.id.tvEmptyTip)
        tvEmptyTip.text = ResourceHelper.getString(mContext, R.string.no_msg)

        //创建一个adapter
        mAdapter = MsgDetailAdapter()
        mAdapter.isUseEmpty = true

        // Called here because it attaches mAdapter, which only now exists.
        onReady()

    }

    override fun initListeners() {
        mMsgVM.messages.observe(this) {

            // Passes true on the last page or when there are no pages. For example, current 3 with
            // pages 3 gives true, and current 2 with pages 3 gives false.
            mBinding.smartRefresh.smartDismiss(
                it.current == it.pages || it.pages == 0
            )
            // The first page replaces the list and posts an empty string on reloadMsgCountEvent.
            if (it.current == 1) {
                mAdapter.data.clear()
                LiveEventBus.get<String>("reloadMsgCountEvent").post("")
            }
            mAdapter.data.addAll(it.records)
            // Counts every page that arrives. After page 1, page becomes 2, which onLoadMore then
            // requests.
            page++
            if (mAdapter.data.size == 0) {
                mAdapter.setEmptyView(mEmptyView)
            }

            mAdapter.notifyDataSetChanged()
        }

        mMsgVM.errorMsg.observe(this) {
            // Both states are closed as failed, because either a refresh or a load-more may have
            // caused the error.
            mBinding.smartRefresh.finishRefresh(false)
            mBinding.smartRefresh.finishLoadMore(false)
            // The error view only appears when nothing is listed. Rows already shown are kept.
            if (mAdapter.data.size == 0) {
                mAdapter.setEmptyView(mErrorView)
            }
            mAdapter.notifyDataSetChanged()
        }
    }


    override fun onInit() {
        mMsgVM = getFragmentViewModel(MsgViewModel::class.java)
    }

    override fun onReady() {
        mBinding.rvMsg.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvMsg.adapter = mAdapter
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Unlike resetAndLoad, this reload does not call showLoading.
                page = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    override fun loadData() {
        lifecycleScope.launch { //协程体， 默认在主线程执行
            //再去请求网络数据
            sharedViewModel.userLiveData.value?.apply {

                // Only runs when userLiveData holds a user.
                mMsgVM.loadMessages(uid = uid, token = this.token, page = page, msgType = msgType)

            } ?: mAdapter.apply {
                // With no user, no request is made and the empty view is shown.
                setEmptyView(mEmptyView)
                notifyDataSetChanged()
            }
        }
    }

    override fun onLazyLoad() {
        loadData()
    }

}
