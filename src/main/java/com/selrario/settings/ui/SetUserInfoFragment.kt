/*
 * Shows the signed-in user's profile screen. When the view is set up, it fills the avatar,
 * nickname and signature from the shared view model's user value, and it opens the signature
 * editor with the current signature passed as the "userSign" argument. After that, the signature
 * label is kept current by "updateSignatureEvent" strings on the event bus, not by re-reading the
 * shared user.
 */
package com.selrario.settings.ui

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.loadUrl
import com.selrario.app.common.toast
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentSetUserInfoBinding
import app.util.ResourceHelper

class SetUserInfoFragment : BaseVmFragment<FragmentSetUserInfoBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_set_user_info

    override fun getStatusBarView(): View {
        return mBinding.layoutNavTop.statusView
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.run {
            layoutNavTop.tvTitle.text = ResourceHelper.getString(mActivity, R.string.personal_information)
            layoutNavTop.ivBack.clickNoRepeat { goBack() }
            rlUserSign.clickNoRepeat {
                navController.navigate(R.id.action_setUserInfoFragment_to_setUserSignFragment, Bundle().apply {
                    // A null signature is passed as a null argument, which the editor turns into
                    // empty text.
                    putString("userSign", sharedViewModel.userLiveData.value?.signature)
                })
            }
            rlUpApply.clickNoRepeat {
                toast("up认证")
            }
            // With no cached user, nothing is filled and the views keep their layout defaults.
            sharedViewModel.userLiveData.value?.let {
                sivHeader.loadUrl(mActivity, it.avatar)
                tvNickname.text = it.nickname
                tvUserSign.text = it.signature
            }
        }
    }

    override fun initListeners() {
        LiveEventBus.get<String>("updateSignatureEvent")
            .observe(this, {
                mBinding.tvUserSign.text = it
            })
    }
}
