/*
 * Shows the membership purchase screen: the user's header and VIP status, a horizontal list of
 * price options, a WeChat/Alipay choice and a button that starts payment. ChargeVM loads the price
 * list into VipPriceAdapter, and a tapped item sets selectedPriceId and the displayed price. The
 * open button checks that selection, the pay type and the logged-in user, then asks ChargeVM for
 * an order and hands it to the chosen payment SDK. Views are set up in initViews, and its last
 * step calls onReady to attach the adapter, so mAdapter must exist before onReady or the pay list
 * observer run.
 */
package com.selrario.vip.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.AlipayResult
import app.data.User
import coroutine.CoroutineHelper
import app.util.DensityUtil
import app.util.KeyValueStore
import logging.Logger
import app.util.ResourceHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrlWithHolder
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.vip.R
import com.selrario.vip.adapter.VipPriceAdapter
import com.selrario.vip.databinding.FragmentVipBinding
import com.selrario.vip.util.AutoXuFeiTipDialog
import com.selrario.vip.vm.ChargeVM
import com.selrario.web.WebActivity
import com.rxlife.coroutine.RxLifeScope

class VipFragment : BaseLazyVmFragment<FragmentVipBinding>() {

    /**
     * Lateinit, assigned in onInit; initListeners and onLoadComplete use it and throw if they run
     * before that.
     */
    private lateinit var mChargeVM: ChargeVM

    //选择的支付方式，2支付宝，1微信
    private var payType = 1
    /**
     * "0" means no price chosen yet; the item click handler replaces it with the tapped item's id,
     * e.g. id 12 gives "12".
     */
    private var selectedPriceId = "0"
    private lateinit var mAdapter: VipPriceAdapter

    override fun initListeners() {

        // A login event carrying a User rebinds the header without waiting for the shared user
        // data to change.
        LiveEventBus.get("loginEvent", User::class.java)
            .observe(this) {
                it?.let { bindUserInfo(it) }
            }

        // Each emitted list replaces the adapter's whole contents rather than appending to them.
        mChargeVM.getVipPayList().observe(this) {

            mAdapter.apply {
                data.clear()
                data.addAll(it)
                notifyDataSetChanged()
            }
        }
        // When the user is null, the nickname becomes a link to the login screen; bindUserInfo
        // later removes that click listener once a user arrives.
        sharedViewModel.userLiveData.observe(this) { user ->
            if (user != null) {
                bindUserInfo(user)
            } else {
                //没有登录的情况
                mBinding.tvNickname.text = ResourceHelper.getString(mContext, R.string.click_login)
                mBinding.sivHeader.setImageResource(R.drawable.icon_header_default)
                mBinding.tvNickname.clickNoRepeat {
                    navController.navigate(R.id.action_vipCharge_to_loginFragment)
                }
            }
        }

    }

    /**
     * Lazy loading only fetches the price list, through onLoadComplete.
     */
    override fun onLazyLoad() {
        onLoadComplete()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tvOpenVipTip.text = Utils.createHighlightSpan(
            ResourceHelper.getString(mContext, R.string.open_vip_tip2),
            ResourceHelper.getString(mContext, R.string.open_vip_tip2_format),
            ResourceHelper.getColor(mContext, R.color.color_F9D5AF)
        )

        // Shows a zero price until an item in the price list is tapped.
        mBinding.tvPrice.text = Utils.createMoneySpan(0.00, 0.64f)

        // The two rows act as a radio pair: each click sets both checkboxes so only one stays
        // checked, and payType follows the choice.
        mBinding.rlWXPay.clickNoRepeat {
            mBinding.cbWXPay.isChecked = true
            mBinding.cbAliPay.isChecked = false
            payType = 1
        }
        mBinding.rlAliPay.clickNoRepeat {
            mBinding.cbWXPay.isChecked = false
            mBinding.cbAliPay.isChecked = true
            payType = 2
        }
        mAdapter = VipPriceAdapter()

        //温馨提示
        mBinding.ivHelp.clickNoRepeat {
            AutoXuFeiTipDialog.show(mContext)
        }
        // Repeats the observer's branch with the current value so the header is filled in as soon
        // as the views are built.
        val user = sharedViewModel.userLiveData.value
        if (user != null) {
            bindUserInfo(user)
        } else {
            //没有登录的情况
            mBinding.tvNickname.text = ResourceHelper.getString(mContext, R.string.click_login)
            mBinding.sivHeader.setImageResource(R.drawable.icon_header_default)
            mBinding.tvNickname.clickNoRepeat {
                navController.navigate(R.id.action_vipCharge_to_loginFragment)
            }
        }

        //开通会员
        mBinding.llOpenVip.clickNoRepeat {

            // Blocks payment until a price item has been tapped.
            if (selectedPriceId == "0") {
                toast(ResourceHelper.getString(mContext, R.string.choose_price_first))
                return@clickNoRepeat
            }

            // Only the WeChat path needs the WeChat app installed; Alipay skips this check.
            if (payType == 1) {
                if (!AppThirdParty.instance.isWeixinInstalled(mActivity)) {
                    toast(ResourceHelper.getString(mContext, R.string.weiXinInstallTip))
                    return@clickNoRepeat
                }
            }

            // Reads the user when the button is clicked, and a null user sends the click to the
            // login screen instead of paying.
            val user = sharedViewModel.userLiveData.value
            if (payType == 1) {

                user?.let { currentUser ->
                    RxLifeScope().launch({
                        // The loading indicator covers only the order request; the error callback
                        // also hides it, then shows the error.
                        showLoading()
                        val requestPayStatus =
                            mChargeVM.requestPayStatus(
                                currentUser.uid,
                                selectedPriceId, currentUser.token
                            )
                        hideLoading()
                        // The flag is stored just before handing off to the payment app; this path
                        // leaves it set, while the Alipay path removes it after the result
                        // returns.
                        KeyValueStore.instance.encode("sfAppBackgroundAction", true)
                        mChargeVM.sendWechatPay(mActivity, requestPayStatus)
                    }, {
                        hideLoading()
                        show(it)
                    })
                } ?: navController.navigate(R.id.action_vipCharge_to_loginFragment)

            } else {
                //支付宝支付
                user?.let { currentUser ->
                    RxLifeScope().launch({
                        showLoading()
                        val requestPayOrderV =
                            mChargeVM.requestPayOrderV2(
                                currentUser.uid,
                                selectedPriceId, currentUser.token
                            )
                        hideLoading()
                        KeyValueStore.instance.encode("sfAppBackgroundAction", true)
                        val aliPay =
                            mChargeVM.sendAliPay(mActivity, requestPayOrderV)
                        // Wraps the raw Alipay result so its status, result and memo can be read
                        // and logged.
                        val resultStatus = AlipayResult(aliPay)
                        Logger.tag("APS")
                            .d("支付结果：resultStatus--${resultStatus.resultStatus},result--${resultStatus.result},memo--${resultStatus.memo}")
                        KeyValueStore.instance.removeValueForKey("sfAppBackgroundAction")

                        //判断resultStatus 9000则代表支付成功
                        if (TextUtils.equals(resultStatus.resultStatus, "9000")) {
                            LiveEventBus.get<String?>("showPayResultEvent")
                                .post(ResourceHelper.getString(mActivity, R.string.pay_success))
                        } else {
                            // On failure the memo from Alipay is shown when present, otherwise a
                            // generic retry message.
                            if (resultStatus.memo.isNotEmpty()) {
                                LiveEventBus.get<String>("showPayResultEvent").post(resultStatus.memo)
                            } else {
                                LiveEventBus.get<String?>("showPayResultEvent")
                                    .post(ResourceHelper.getString(mContext, R.string.pay_fail_retry))
                            }
                        }

                    }, {
                        hideLoading()
                        show(it)
                    })
                } ?: navController.navigate(R.id.action_vipCharge_to_loginFragment)
            }
        }

        var collectText = ResourceHelper.getString(mContext, R.string.privacy_policy)
        var allText = ResourceHelper.getString(mContext, R.string.pay_tips)
        // The link span covers the policy text inside the full notice, from startIndex up to
        // startIndex plus its length, e.g. start 5 and length 14 give the range 5 to 19.
        var startIndex = allText.indexOf(collectText)
        mBinding.tvPayTips.setLinkText(
            allText,
            startIndex,
            startIndex + collectText.length,
            ResourceHelper.getColor(mContext, R.color.color_ffffff_alpha40),
            true
        ) { v ->

            val bundle = Bundle()
            // WebActivity receives the page address under the "webLink" key.
            bundle.putString("webLink", "https://app.example/privacy")
            navigateToWithBundle(WebActivity::class.java, bundle)
        }

        onReady()
    }

    /**
     * Fills the header from the user and clears any login click set while no one was logged in.
     */
    private fun bindUserInfo(user: User) {
        mBinding.sivHeader.loadUrlWithHolder(
            mContext, user.avatar,
            R.drawable.icon_header_default
        )
        mBinding.tvNickname.text = user.nickname
        mBinding.tvNickname.setOnClickListener(null)
        // Non-members get the open wording and members get the renew wording.
        if (!user.isVip) {
            mBinding.tvVipTip.text = ResourceHelper.getString(mContext, R.string.not_vip_tip)
            mBinding.tvOpenVip.text = ResourceHelper.getString(mContext, R.string.go_open_vip)
        } else {
            mBinding.tvVipTip.text = ResourceHelper.getString(mContext, R.string.is_vip_tip)
            mBinding.tvOpenVip.text = ResourceHelper.getString(mContext, R.string.renew_now)
        }
    }

    override fun onInit() {
        // Creates the fragment-scoped view model that every later call in this class goes through.
        mChargeVM = getFragmentViewModel(ChargeVM::class.java)
    }

    override fun onReady() {
        // Lays the price options out horizontally with 4 dp of spacing on both sides of each item.
        mBinding.recyclerPrice.adapter = mAdapter
        mBinding.recyclerPrice.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerPrice.addItemDecoration(
            SpacesItemDecoration(
                0, false, DensityUtil.dpToPx(4.0f),
                0, DensityUtil.dpToPx(4.0f), 0
            )
        )

        // Tapping a price marks it as selected, shows its price and stores its id for the open
        // button.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectItem(position)
            var item = mAdapter.getItem(position)
            mBinding.tvPrice.text = Utils.createMoneySpan(item.price.toDouble(), 0.64f)
            selectedPriceId = item.id.toString()
        }
    }

    override fun onLoadComplete() {
        CoroutineHelper.launch(lifecycleScope) {
            CoroutineHelper.launch(lifecycleScope) {
                // The loaded list reaches the adapter through the getVipPayList observer set up in
                // initListeners.
                mChargeVM.loadPayList(1)
            }
        }
    }


}
