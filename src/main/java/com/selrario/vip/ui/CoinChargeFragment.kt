/*
 * Runs a points top-up screen: it shows the user's avatar, nickname and points, lists price tiers
 * from ChargeVM in a horizontal list, and charges the chosen tier through WeChat or Alipay. Taps
 * on the tier list and on the two payment rows write selectedPriceId and payType, and the charge
 * button reads both. The tier list travels from loadData through ChargeVM.loadPayList to the
 * getPayList observer, which refills mAdapter. Both lateinit fields must be set before use: onInit
 * creates mChargeVM, and init creates mAdapter before onReady attaches it.
 */
package com.selrario.vip.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AlipayResult
import app.data.User
import app.util.DensityUtil
import app.util.KeyValueStore
import app.util.ResourceHelper
import log.Logger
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
import com.selrario.vip.adapter.CoinPriceAdapter
import com.selrario.vip.databinding.FragmentCoinChargeBinding
import com.selrario.vip.vm.ChargeVM
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.launch
import java.util.Locale

class CoinChargeFragment : BaseLazyVmFragment<FragmentCoinChargeBinding>() {
    private lateinit var mAdapter: CoinPriceAdapter
    /**
     * Holds 1 for WeChat and 2 for Alipay; the charge handler treats any value other than 1 as
     * Alipay.
     */
    private var payType = 1/*微信*/
    /**
     * The value "0" means no tier is chosen yet, so the charge handler refuses to pay; the tier
     * click listener in onReady replaces it with the item's id.
     */
    private var selectedPriceId = "0"
    private lateinit var mChargeVM: ChargeVM

    /**
     * 初始化数据监听
     */
    override fun initListeners() {
        //登录后显示用户数据
        LiveEventBus.get("loginEvent", User::class.java)
            .observe(this, Observer {
                // Null events are ignored, so only a real user refreshes the header.
                it?.let { updateUserInfo(it) }
            })

        //显示各档位金额
        mChargeVM.getPayList().observe(this) {
            // The list is cleared before the new tiers are added, so a repeated load replaces the
            // tiers instead of appending duplicates.
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新用户信息
     * @param user User
     */
    private fun updateUserInfo(user: User) {
        mBinding.sivHeader.loadUrlWithHolder(mContext, user.avatar, R.drawable.icon_header_default)
        mBinding.tvNickname.text = user.nickname
        // Removes the click-to-login listener that init sets on the nickname for a logged-out
        // user.
        mBinding.tvNickname.setOnClickListener(null)
        // Locale.ROOT keeps the number in ASCII digits whatever the device locale is.
        mBinding.tvCoin.text = String.format(Locale.ROOT, "积分：%d", user.integral)
    }

    override fun onLazyLoad() {
        loadData()
    }

    override fun getLayoutId() = R.layout.fragment_coin_charge

    override fun init(savedInstanceState: Bundle?) {
        //微信支付
        mBinding.rlWXPay.clickNoRepeat {
            // The two checkboxes are kept mutually exclusive by hand, and payType follows the
            // checked one.
            mBinding.cbWXPay.isChecked = true
            mBinding.cbAliPay.isChecked = false
            payType = 1
        }
        mBinding.rlAliPay.clickNoRepeat {
            mBinding.cbWXPay.isChecked = false
            mBinding.cbAliPay.isChecked = true
            payType = 2
        }
        mAdapter = CoinPriceAdapter()
        // Shows a zero amount until a tier is tapped; the tier listener then replaces this text.
        mBinding.tvPrice.text = Utils.createMoneySpan(0.0, 0.64f)
        //用户
        val user = sharedViewModel.userLiveData.value
        // Reads the shared user once at init: a logged-in user gets the header and a route to
        // sign-in rewards, a logged-out user gets placeholders and routes to login.
        if (user != null) {
            updateUserInfo(user)
            mBinding.tvGetFreeCoin.clickNoRepeat {
                navController.navigate(R.id.action_vipCharge_to_signFragment)
            }
        } else {
            mBinding.tvNickname.text = ResourceHelper.getString(mContext, R.string.click_login)
            mBinding.sivHeader.setImageResource(R.drawable.icon_header_default)
            mBinding.tvNickname.clickNoRepeat {
                navController.navigate(R.id.action_vipCharge_to_loginFragment)
            }
            mBinding.tvGetFreeCoin.clickNoRepeat {
                navController.navigate(R.id.action_vipCharge_to_loginFragment)
            }
        }
        //充值支付
        mBinding.llChargeCoin.clickNoRepeat {
            // Stops the payment until a tier has been picked in the list.
            if (selectedPriceId == "0") {
                toast(ResourceHelper.getString(mContext, R.string.choose_price_first))
                return@clickNoRepeat
            }
            if (payType == 1) {
                //微信支付
                val isInstall = AppThirdParty.instance.isWeixinInstalled(mActivity)
                // The WeChat path needs the WeChat app installed; when no user is stored, the
                // elvis branch sends the user to login instead of paying.
                if (isInstall) {
                    //用户信息状态
                    sharedViewModel.userLiveData.value?.let { user ->
                        RxLifeScope().launch({
                            //显示加载
                            showLoading()
                            //挂起耗时操作
                            val payInfo = mChargeVM.requestPayDetail(user.uid, selectedPriceId, user.token)
                            // Loading is hidden both here and in the error lambda, so a failed
                            // request does not leave the loading view on screen.
                            hideLoading()
                            // The flag is stored just before control passes to the payment app;
                            // only the Alipay branch below removes it once the result is back.
                            KeyValueStore.instance.encode("sfAppBackgroundAction", true)
                            mChargeVM.sendWechatPay(mActivity, payInfo)
                        }, {
                            //异常处理
                            hideLoading()
                            it.show()
                        })
                    } ?: navController.navigate(R.id.action_vipCharge_to_loginFragment) //未登录
                } else {
                    toast(ResourceHelper.getString(mContext, R.string.weiXinInstallTip))
                }
            } else {
                //用户信息状态
                sharedViewModel.userLiveData.value?.let { user ->
                    RxLifeScope().launch({
                        //显示加载
                        showLoading()
                        // Alipay asks for an order through requestPayOrder, while WeChat uses
                        // requestPayDetail.
                        val payInfo = mChargeVM.requestPayOrder(user.uid, selectedPriceId, user.token)
                        hideLoading()
                        KeyValueStore.instance.encode("sfAppBackgroundAction", true)
                        val sendAliPay = mChargeVM.sendAliPay(mActivity, payInfo)
                        val resultStatus = AlipayResult(sendAliPay)
                        Logger.tag("APS").d("支付结果：resultStatus--${resultStatus.resultStatus},result--${resultStatus.result},memo--${resultStatus.memo}")
                        KeyValueStore.instance.removeValueForKey("sfAppBackgroundAction")
                        // Only the status "9000" counts as success; any other status posts the
                        // memo, or the generic retry text when the memo is empty.
                        if (TextUtils.equals(resultStatus.resultStatus, "9000")) {
                            LiveEventBus.get<String>("showPayResultEvent").post(ResourceHelper.getString(mActivity, R.string.pay_success))
                        } else {
                            if(resultStatus.memo.isNotEmpty()){
                                LiveEventBus.get<String>("showPayResultEvent").post(resultStatus.memo)
                            }else{
                                LiveEventBus.get<String>("showPayResultEvent").post(ResourceHelper.getString(mContext, R.string.pay_fail_retry))
                            }
                        }
                    }, {
                        //异常处理
                        hideLoading()
                        it.show()
                    })
                } ?: navController.navigate(R.id.action_vipCharge_to_loginFragment) //未登录
            }
        }
        // For a logged-in user this sets the same points text that updateUserInfo already set; a
        // logged-out user sees 0 points.
        val userInfo = sharedViewModel.userLiveData.value
        if (userInfo != null) {
            mBinding.tvCoin.text = String.format(Locale.ROOT, "积分：%d", userInfo.integral)
        } else {
            mBinding.tvCoin.text = String.format(Locale.ROOT, "积分：%d", 0)
        }
        // Calls onReady from init so the adapter is attached after mAdapter is created.
        onReady()
    }

    override fun onInit() {
        // Must run before initListeners or init, because both use mChargeVM.
        mChargeVM = getFragmentViewModel(ChargeVM::class.java)
    }

    override fun onReady() {
        mBinding.recyclerPrice.adapter = mAdapter
        mBinding.recyclerPrice.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerPrice.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(4f), 0, DensityUtil.dp2px(4f), 0))
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectItem(position)
            // The tapped item supplies the displayed price, converted to Double, and the id the
            // charge handler sends.
            val item = mAdapter.getItem(position)
            mBinding.tvPrice.text = Utils.createMoneySpan(item.price.toDouble(), 0.52f)
            selectedPriceId = item.id.toString()
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            //显示档位金额
            mChargeVM.loadPayList(2)
        }
    }
}
