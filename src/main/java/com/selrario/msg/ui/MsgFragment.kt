/*
 * Runs the message center screen. initViews sets the top bar title, wires the back button and five
 * row clicks, and starts a count request. initListeners shows the counts whenever
 * MsgViewModel.msgNum emits, and refetches all of them when reloadMsgCountEvent is posted. Counts
 * load only when sharedViewModel holds a user, and the request runs inside the fragment's
 * lifecycleScope.
 */
package com.selrario.msg.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util.ResourceHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.msg.R
import com.selrario.msg.databinding.FragmentMsgBinding
import com.selrario.msg.vm.MsgViewModel
import kotlinx.coroutines.launch

/**
 * 消息中心: one row per kind of message with its unread count; a row opens that kind's list.
 */
class MsgFragment : BaseVmFragment<FragmentMsgBinding>() {

    /**
     * This is lateinit, so onInit has to run before initViews or initListeners use it; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mMsgVM: MsgViewModel

    override fun getLayoutId(): Int = R.layout.fragment_msg

    override fun getStatusBarView(): View = mBinding.layoutNavTopBlack.statusView

    override fun onInit() {
        mMsgVM = getFragmentViewModel(MsgViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.layoutNavTopBlack.tvTitle.text = ResourceHelper.getString(mContext, R.string.msg_center)
        mBinding.layoutNavTopBlack.ivBack.clickNoRepeat { goBack() }
        // The number passed becomes msgDetailType in the detail screen's arguments, numbered 1 to
        // 5 in the order of these rows.
        mBinding.rlFansMsg.clickNoRepeat { openDetail(1) }
        mBinding.rlDealMsg.clickNoRepeat { openDetail(2) }
        mBinding.rlHuDongMsg.clickNoRepeat { openDetail(3) }
        mBinding.rlDownloadMsg.clickNoRepeat { openDetail(4) }
        mBinding.rlSystemMsg.clickNoRepeat { openDetail(5) }
        loadMsgNum()
    }

    override fun initListeners() {
        mMsgVM.msgNum.observe(this) {
            showNum(mBinding.tvFansMsgNum, it.followNum)
            showNum(mBinding.tvHuDongMsgNum, it.likeNum)
            // The deal badge sums two counters, so signNum 2 and taskNum 3 show "5". Only these
            // three badges are updated here.
            showNum(mBinding.tvDealMsgCount, it.signNum + it.taskNum)
        }
        // A list that was opened marks its messages read.
        LiveEventBus.get<String>("reloadMsgCountEvent").observe(this) {
            loadMsgNum()
        }
    }

    private fun loadMsgNum() {
        // With no user value, nothing is requested and the badges keep their last state.
        sharedViewModel.userLiveData.value?.let { user ->
            lifecycleScope.launch {
                mMsgVM.loadMsgNum(user.uid, user.token)
            }
        }
    }

    private fun showNum(view: TextView, num: Int) {
        view.text = num.toString()
        // A count of zero or less hides the badge with GONE instead of showing "0".
        view.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    private fun openDetail(type: Int) {
        navController.navigate(R.id.action_msgFragment_to_msgDetailFragment, Bundle().apply {
            putInt("msgDetailType", type)
        })
    }
}
