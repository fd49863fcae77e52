/*
 * Drives a phone-plus-SMS-code login screen with two third-party authorization buttons, and hands
 * each login to LoginViewModel. Click handlers in initViews check the input and launch view-model
 * calls in lifecycleScope. The observers in initListeners then hide the loading indicator, store
 * the returned code, close the screen on success, or start the resend countdown. The fragment also
 * receives the third-party authorization callbacks itself. A main-looper Handler ticks once per
 * second while the get-code button is disabled. viewModel is lateinit, so onInit must set it
 * before any observer or click handler uses it.
 */
package com.selrario.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.hideKeyBoard
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.login.databinding.FragmentLoginBinding
import com.selrario.login.vm.LoginViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.util.ResourceHelper
import log.Logger
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LoginFragment : BaseVmFragment<FragmentLoginBinding>(), UMAuthListener {
    override fun getKeyboardMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    private lateinit var viewModel: LoginViewModel

    /**
     * Holds the code from the latest smsCodeResult. It is empty until a result arrives or when
     * that result is null, and it is passed to phoneLogin together with the typed code.
     */
    private var sentCode = ""

    // 倒计时
    private var countdown = 60
    // 倒计时Handler
    private val tickHandler = CountdownHandler()

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun getStatusBarView(): View = mBinding.navTopBar.statusView

    override fun onInit() {
        viewModel = getFragmentViewModel(LoginViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.navTopBar.tvTitle.text = ResourceHelper.getString(mContext, R.string.login)
        mBinding.navTopBar.ivBack.clickNoRepeat {
            hideKeyBoard(mContext, mBinding.etInputPhone)
            hideKeyBoard(mContext, mBinding.etInputCode)
            goBack()
        }
        mBinding.tvLogin.clickNoRepeat {
            if (mBinding.etInputPhone.text.toString().isEmpty()) {
                toast(ResourceHelper.getString(mContext, R.string.inputPhoneFirst))
                return@clickNoRepeat
            }
            // 该号码无需先获取验证码
            if (mBinding.etInputPhone.text.toString() != "19900000000") {
                // Without a stored code the login is refused, so every other number has to request
                // a code first.
                if (sentCode.isEmpty()) {
                    toast(ResourceHelper.getString(mContext, R.string.getCodeFirst))
                    return@clickNoRepeat
                }
            }
            if (mBinding.etInputCode.text.toString().isEmpty()) {
                toast(ResourceHelper.getString(mContext, R.string.inputCodeFirst))
                return@clickNoRepeat
            }
            hideKeyBoard(mContext, mBinding.etInputPhone)
            hideKeyBoard(mContext, mBinding.etInputCode)
            // 手机号登录
            lifecycleScope.launch {
                viewModel.phoneLogin(
                    mBinding.etInputPhone.text.toString(),
                    mBinding.etInputCode.text.toString(),
                    sentCode
                )
            }
        }
        // 获取验证码
        mBinding.tvGetCode.clickNoRepeat {
            if (mBinding.etInputPhone.text.toString().isEmpty()) {
                toast(ResourceHelper.getString(mContext, R.string.inputPhoneFirst))
                return@clickNoRepeat
            }
            // Loading stays visible until smsCodeResult fires and hides it.
            showLoading()
            // 获取短信验证码
            lifecycleScope.launch {
                viewModel.getSmsCode(mBinding.etInputPhone.text.toString())
            }
        }
        // QQ登录
        mBinding.llQQ.clickNoRepeat {
            AppThirdParty.getInstance().authorize(mActivity, SHARE_MEDIA.QQ, this)
        }
        // 微信登录
        mBinding.llWx.clickNoRepeat {
            AppThirdParty.getInstance().authorize(mActivity, SHARE_MEDIA.WEIXIN, this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        // Loading is hidden whatever the outcome, and only true closes the screen, so a failed
        // login leaves the form as it is.
        viewModel.loginSuccess.observe(this) {
            hideLoading()
            if (it) {
                goBack()
            }
        }
        viewModel.smsCodeResult.observe(this) {
            hideLoading()
            sentCode = it?.code ?: ""
            // 开始计时
            if (sentCode.isNotEmpty() && !tickHandler.hasMessages(1)) {
                tickHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
            }
        }
        LiveEventBus.get<String>("wxLoginCodeEvent").observe(this) {
            hideLoading()
            // 微信登录
            if (it.isNotEmpty()) {
                lifecycleScope.launch {
                    viewModel.wxLogin(it)
                }
            }
        }
    }

    override fun onStart(platform: SHARE_MEDIA) {
        showLoading()
    }

    /**
     * Only hides loading; the returned data map is not read here.
     */
    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
        hideLoading()
    }

    override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
        hideLoading()
        show(t)
    }

    override fun onCancel(platform: SHARE_MEDIA, action: Int) {
        hideLoading()
        toast(ResourceHelper.getString(mContext, R.string.cancelLogin))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending ticks means handleMessage does not run and touch the binding after
        // the fragment is destroyed.
        tickHandler.removeCallbacksAndMessages(null)
    }

    inner class CountdownHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 计时--
            countdown--
            Logger.tag("APS").log("----timeTick---$countdown")
            // The first tick turns 60 into 59 and shows "59s". Each later tick reschedules itself
            // until the one that reaches 0, which falls to the else branch, clears the messages,
            // restores 60 and re-enables the button.
            if (countdown in 1..59) {
                mBinding.tvGetCode.text = "${countdown}s"
                mBinding.tvGetCode.isEnabled = false
                this.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
            } else {
                this.removeCallbacksAndMessages(null)
                countdown = 60
                mBinding.tvGetCode.isEnabled = true
                mBinding.tvGetCode.text = ResourceHelper.getString(mContext, R.string.get_verification_code)
            }
        }
    }
}
