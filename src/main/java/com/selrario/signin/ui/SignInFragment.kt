/*
 * Shows a daily sign-in screen: a four-column grid of sign days, the streak and coin count, and
 * three side tasks whose buttons either claim points or open the task's screen. The view model
 * comes from the activity in onInit, initListeners observes its day list and sign detail, and lazy
 * load fetches the day list plus an optional native ad. Signing and double signing play a reward
 * ad first and call the view model only if the ad reports completion. Task events from the event
 * bus and claimed task rewards reload just the sign detail, which redraws the buttons through
 * updateUI.
 */
package com.selrario.signin.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.data.User
import app.util.DensityUtil
import app.util.ResourceHelper
import app.util.ScreenUtil
import ads.mediation.MediationAdManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.app.widget.GridSpacingItemDecoration
import com.selrario.signin.R
import com.selrario.signin.adapter.SignDayAdapter
import com.selrario.signin.databinding.FragmentSignInBinding
import com.selrario.signin.util.SignDialog
import com.selrario.signin.vm.SignViewModel
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.launch
import log.Logger
import sign.SignDay
import sign.SignDetail
import java.util.Locale

class SignInFragment : BaseLazyVmFragment<FragmentSignInBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_sign_in
    /**
     * Assigned from the activity in onInit; init and initListeners both read it, so onInit has to
     * run before them or the lateinit access throws.
     */
    private lateinit var mSignViewModel: SignViewModel
    /**
     * Its data list is replaced whole each time signDayList emits, and the span lookup reads its
     * size to find the last cell.
     */
    private lateinit var mSignDayAdapter: SignDayAdapter

    override fun isStatusBarDark(): Boolean =false

    override fun getStatusBarView(): View =mBinding.navTop.statusView


    override fun init(savedInstanceState: Bundle?) {
        mBinding.navTop.tvTitle.text = ResourceHelper.instance.getString(mContext,R.string.sign)
        mSignDayAdapter = SignDayAdapter()
        mBinding.signViewModel = mSignViewModel
        // Shows a browse count of zero out of two until the first sign detail arrives and updateUI
        // overwrites this text.
        mBinding.tvBrowseProgress.text = String.format(Locale.ROOT, "每日可完成%d/2次", 0)
        // The pulse keeps running until onDestroy clears it.
        mBinding.ivSignAnim.startAnimation(
            Utils.instance.createPulseAnimation(
                1.05f
            )
        )
        val gridLayoutManager = GridLayoutManager(
            mActivity, 4
        )
        // The last day spans two columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With seven days the first row holds positions 0 to 3, and the second row holds 4 and
            // 5 at one span each plus 6 at two spans, so both rows fill all four columns.
            override fun getSpanSize(position: Int): Int {
                if (position == mSignDayAdapter.data.size - 1) {
                    return 2
                }
                return 1
            }
        }

        mBinding.rvSign.layoutManager = gridLayoutManager
        mBinding.rvSign.adapter = mSignDayAdapter
        // The column count of 4 matches the grid layout manager's span count.
        mBinding.rvSign.addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dp2px(5f), false, false)
        )
        mBinding.navTop.ivBack.clickNoRepeat {
           goBack()
        }
        // Does nothing while the sign detail has not loaded yet.
        mBinding.llClickSign.clickNoRepeat {
            val signDetail: SignDetail? = mSignViewModel.signDetail.value
            if (signDetail != null) {
                if (signDetail.signedToday && signDetail.isDoubled) {
                    toast(ResourceHelper.instance.getString(mContext,R.string.signed_tip))
                } else if (!signDetail.signedToday && !signDetail.isDoubled) {
                    sign()
                } else {
                    doubleSign()
                }
            }
        }
        // Always a plain sign; once signedToday is true, updateUI disables this button.
        mBinding.tvSignEveryDay.clickNoRepeat {
            sign()
        }
    }

    override fun initListeners() {
        // The reward text reads signDetail.value at the moment the list arrives, so if the detail
        // has not loaded yet the text is left as it was, and a later detail change alone does not
        // refresh it.
        mSignViewModel.signDayList.observe(this, object : Observer<List<SignDay>> {
            override fun onChanged(signList: List<SignDay>) {
                mSignDayAdapter.data.clear()
                mSignDayAdapter.data.addAll(signList)
                mSignDayAdapter.notifyDataSetChanged()
                val signDetail: SignDetail? = mSignViewModel.signDetail.value
                if (signDetail != null) {
                    // A streak of 7 shows the gift text instead of a points figure.
                    if (signDetail.continuousDays == 7) {
                        mBinding.tvSignReward.text = "今日签到可获得神秘大礼包"
                    } else if (signDetail.signedToday) {
                        // Once today is signed, the streak already counts today, so index
                        // continuousDays - 1 is today's entry; with a streak of 3 this reads
                        // signList[2].
                        mBinding.tvSignReward.text = String.format(
                            Locale.ROOT,
                            "今日签到可获得%d积分",
                            signList[signDetail.continuousDays - 1].points
                        )
                    } else {
                        // Not signed yet, so the next entry is today's: with a streak of 3 this
                        // reads signList[3], the fourth day.
                        mBinding.tvSignReward.text = String.format(
                            Locale.ROOT,
                            "今日签到可获得%d积分",
                            signList[signDetail.continuousDays].points
                        )
                    }
                }
            }
        })

        mSignViewModel.signDetail.observe(this, object : Observer<SignDetail> {
            override fun onChanged(signDetail: SignDetail) {
                updateUI(signDetail)
            }
        })

        // Each of the three task events carries a payload that is ignored; every one only reloads
        // the sign detail so the task buttons show the new status.
        LiveEventBus.get<String>("searchTaskEvent").observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                loadSignDetail()
            }
        })
        LiveEventBus.get<String>("followTaskEvent").observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                loadSignDetail()
            }
        })
        LiveEventBus.get<String>("browseTaskEvent").observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                loadSignDetail()
            }
        })
    }

    override fun onInit() {
        mSignViewModel = getActivityViewModel(SignViewModel::class.java)
    }

    /**
     * Runs once the fragment is first shown, which keeps the ad and network requests out of init.
     */
    override fun onLazyLoad() {
        initView()
        loadData()
    }

    override fun initView() {
        // The ad is loaded only when ads are switched on, and its width is the screen width
        // converted from pixels to dp.
        if (AppThirdParty.getInstance().isAdOpen()) {
            MediationAdManager.instance.loadNativeAd(
                mActivity,
                mBinding.flAdContainer,
                DensityUtil.px2dp(
                    ScreenUtil.getScreenWidth()
                )
            ) { nativeAd1 -> nativeAd = nativeAd1}
        }
    }

    /**
     * Set by the native ad load callback and cleared in onDestroy.
     */
    private var nativeAd: GMNativeAd? = null
    override fun loadData() {
        // Without a logged-in user nothing is requested and the grid stays empty.
        val user : User? = sharedViewModel.userLiveData.value
        if (user != null) {
            RxLifeScope().launch {
                // The callback is empty; results reach the screen through the signDayList
                // observer.
                mSignViewModel.loadSignDayList(
                    user.token,
                    user.uid
                ) {}
            }
        }


    }

    /**
     * Shows a loading state, plays a reward ad, and signs only if the ad callback reports
     * completion; with no user nothing happens.
     */
    private fun sign() {
        val user : User? = sharedViewModel.userLiveData.value
        if (user != null) {
            showLoading()
            AppThirdParty.getInstance().showRewardAd(mActivity) { isComplete ->
                hideLoading()
                if (isComplete) {
                    lifecycleScope.launch {
                        mSignViewModel.sign(
                            user.token,
                            user.uid
                        ) { result, isSuccess ->
                            if (isSuccess) {
                                // Closing the dialog reloads the day list through loadData, which
                                // in turn refreshes the reward text.
                                SignDialog.show(
                                    mContext, result.toString(),""
                                ) {
                                    loadData()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ad-then-request flow as sign, but calls doubleSign and reloads the day list after its
     * dialog.
     */
    private fun doubleSign() {
        val user : User? = sharedViewModel.userLiveData.value
        if (user != null) {
            showLoading()
            AppThirdParty.getInstance().showRewardAd(mActivity) { isComplete ->
                hideLoading()
                if (isComplete) {
                lifecycleScope.launch {
                    mSignViewModel.doubleSign(user.uid, user.token) { result, isSuccess ->
                        if (isSuccess) {
                            SignDialog.show(
                                mContext, result.toString(),""
                            ) { loadData() }
                        }
                    }
                }
                }
            }
        }
    }

    private fun updateUI(signDetail: SignDetail) {
        // For a streak of 5 the text has length 8, so both spans run from index 6 to 7 and cover
        // just the digit, leaving the final character unstyled.
        val content: String = String.format("已经连续签到%d天", signDetail.continuousDays)
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            RelativeSizeSpan(1.56f),
            (content.length - (signDetail.continuousDays.toString() + "").length) - 1,
            content.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceHelper.instance.getColor(mContext,R.color.color_FFED00)
            ),
            (content.length - (signDetail.continuousDays.toString() + "").length) - 1,
            content.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvSignDay.text = (spannableString)
        mBinding.tvMyCoinNum.text = signDetail.coins.toString() + ""
        // Visible exactly in the state where the main button calls doubleSign because today is
        // signed but not yet doubled.
        if (signDetail.signedToday && !signDetail.isDoubled) {
            mBinding.tvDoubled.visibility = View.VISIBLE
        } else {
            mBinding.tvDoubled.visibility = View.INVISIBLE
        }

        val tvSignEveryDay =mBinding.tvSignEveryDay
        if (signDetail.signedToday) {
            tvSignEveryDay.isEnabled=false
            tvSignEveryDay.text = ResourceHelper.instance.getString(mContext,R.string.completed)
            tvSignEveryDay.setBackgroundResource(R.drawable.bg_round15_color_cccccc)
        } else {
            tvSignEveryDay.isEnabled=true
            tvSignEveryDay.text = ResourceHelper.instance.getString(mContext,R.string.to_finish)
            tvSignEveryDay.setBackgroundResource(R.drawable.bg_round15_color_ff9831)
        }
        mBinding.tvBrowseProgress.text =
            String.format(Locale.ROOT, "每日可完成%d/2次", signDetail.browseCount)
        val tvFollowTask= mBinding.tvFollowTask
        // Status 2 locks the button as completed; status 1 offers a claim; any other value sends
        // the user to the task screen.
        if (signDetail.followStatus == 2) {
            tvFollowTask.isEnabled=false
            tvFollowTask.text =ResourceHelper.instance.getString(mContext,R.string.completed)
            tvFollowTask.setBackgroundResource(R.drawable.bg_round15_color_cccccc)
        } else {
            tvFollowTask.isEnabled=true
            if (signDetail.followStatus == 1) {
                tvFollowTask.text =ResourceHelper.instance.getString(mContext,R.string.to_get)
            } else {
                tvFollowTask.text =ResourceHelper.instance.getString(mContext,R.string.to_finish)
            }
            tvFollowTask.setBackgroundResource(R.drawable.bg_round15_color_ff9831)
            // The click closure captures this signDetail, so it acts on the status from the
            // updateUI call that set it.
            tvFollowTask.clickNoRepeat {
                val user: User? = sharedViewModel.userLiveData.value
                if (signDetail.followStatus == 1) {
                    if (user != null) {
                        lifecycleScope.launch {
                            // A successful claim shows the reward dialog, and closing it reloads
                            // only the sign detail.
                            mSignViewModel.getIntegral(
                                user.uid, user.token, 2
                            ) { result, isSuccess ->
                                if (isSuccess) SignDialog.show(
                                    mContext, result.toString(),""
                                ){
                                    loadSignDetail()
                                }
                            }
                        }
                    }
                } else {
                    navController.navigate(R.id.action_signInFragment_to_followAuthorFragment)
                }
            }
        }
        val tvBrowseTask = mBinding.tvBrowseTask
        // Completion needs both status 2 and a browse count of 2; any other combination keeps the
        // button enabled.
        if (signDetail.browseStatus == 2 && signDetail.browseCount == 2) {
            tvBrowseTask.isEnabled=false
            tvBrowseTask.text =ResourceHelper.instance.getString(mContext,R.string.completed)
            tvBrowseTask.setBackgroundResource(R.drawable.bg_round15_color_cccccc)
        } else {
            tvBrowseTask.isEnabled=true

            if (signDetail.browseStatus == 1) {
                tvBrowseTask.text =ResourceHelper.instance.getString(mContext,R.string.to_get)
            } else {
                tvBrowseTask.text =ResourceHelper.instance.getString(mContext,R.string.to_finish)
            }
            tvBrowseTask.setBackgroundResource(R.drawable.bg_round15_color_ff9831)
            tvBrowseTask.clickNoRepeat {
                val user = sharedViewModel.userLiveData.value
                if (signDetail.browseStatus == 1) {
                    if (user != null) {
                        lifecycleScope.launch {
                            // Same claim flow as the follow task, passing 3 as the last argument.
                            mSignViewModel.getIntegral(
                                user.uid, user.token, 3
                            ) { result, isSuccess ->
                                if (isSuccess) SignDialog.show(
                                    mContext, result.toString(),""
                                ){
                                    loadSignDetail()
                                }
                            }
                        }
                    }
                } else {

                    navController.navigate(R.id.action_signInFragment_to_topicFragment)
                }
            }
        }
        val tvSearchTask= mBinding.tvSearchTask
        if (signDetail.searchStatus == 2) {
            tvSearchTask.isEnabled=false
            tvSearchTask.text = ResourceHelper.instance.getString(mContext,R.string.completed)
            tvSearchTask.setBackgroundResource(R.drawable.bg_round15_color_cccccc)
        } else {
            tvSearchTask.isEnabled=true
            if (signDetail.searchStatus == 1) {
                tvSearchTask.text =ResourceHelper.instance.getString(mContext,R.string.to_get)
            } else {
                tvSearchTask.text =ResourceHelper.instance.getString(mContext,R.string.to_finish)
            }
            tvSearchTask.setBackgroundResource(R.drawable.bg_round15_color_ff9831)
            tvSearchTask.clickNoRepeat {
                val user = sharedViewModel.userLiveData.value
                if (signDetail.searchStatus == 1) {
                    if (user != null) {
                        lifecycleScope.launch {
                            // Same claim flow again, passing 4 as the last argument.
                            mSignViewModel.getIntegral(
                                user.uid, user.token, 4
                            ) { result, isSuccess ->
                                if (isSuccess) SignDialog.show(
                                    mContext, result.toString(),""
                                ){
                                    loadSignDetail()
                                }
                            }
                        }
                    }
                } else {
                    val bundle = Bundle()
                    // Passes a flag so the search screen knows it was opened from sign-in.
                    bundle.putBoolean("fromSign", true)
                    navController.navigate(
                        R.id.action_signInFragment_to_searchFragment,
                        bundle
                    )
                }
            }
        }
    }

    /**
     * Returns nothing; the refreshed value reaches the screen through the signDetail observer,
     * which calls updateUI.
     */
    private fun loadSignDetail() {
        val user : User? = sharedViewModel.userLiveData.value
        if (user != null) {
            RxLifeScope().launch {
                mSignViewModel.loadSignDetail(
                    user.token,
                    user.uid
                )
            }
        }
    }

    /**
     * Stops the pulse animation, drops the native ad reference and tears down the ad feed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.tag("").log("----sign---destroy")
        mBinding.ivSignAnim.clearAnimation()
        nativeAd = null

        MediationAdManager.instance.destroyFeed()
    }

    override fun onPause() {
        super.onPause()
        Logger.tag("").log("----sign---onPause")
        // Hides the loading state so it does not stay on screen if the user leaves while a reward
        // ad is pending.
        hideLoading()
    }

}
