/*
 * Collects feedback text and submits it for the logged-in user. An empty field only shows a tip
 * toast. Otherwise a coroutine in a scope built from the view lifecycle owner sends uid, token and
 * text through settingsViewModel, then toasts success and navigates back. Any failure hides the
 * loading indicator and shows the error. settingsViewModel is assigned in onInit, which must
 * happen before submit is tapped.
 */
package com.selrario.settings.ui

import android.os.Bundle
import android.view.View
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentFeedbackBinding
import com.selrario.settings.vm.SettingsViewModel
import com.rxlife.coroutine.RxLifeScope
import app.util.ResourceHelper

class FeedbackFragment : BaseVmFragment<FragmentFeedbackBinding>() {

    private lateinit var settingsViewModel: SettingsViewModel

    override fun getStatusBarView(): View {
        return mBinding.layoutNavTop.statusView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val mToolBar = mBinding.layoutNavTop
        mToolBar.tvTitle.text = ResourceHelper.getString(mActivity, R.string.feedback)
        mToolBar.ivBack.clickNoRepeat {
            goBack()
        }
        mBinding.tvSubmit.clickNoRepeat {
            // Only truly empty text is rejected, so text made only of spaces is still submitted.
            if (mBinding.etFeedback.text.toString().isEmpty()) {
                toast(ResourceHelper.getString(mActivity, R.string.feedback_input_tip))
            } else {
                RxLifeScope(viewLifecycleOwner).launch({
                    // With no logged-in user the block is skipped entirely: no loading, no toast,
                    // and the screen stays open.
                    sharedViewModel.userLiveData.value?.let {
                        showLoading()
                        settingsViewModel.submitFeedback(it.uid,it.token,mBinding.etFeedback.text.toString())
                        // Loading is hidden here only after submitFeedback returns normally. If it
                        // throws, the success toast and goBack are skipped and the error callback
                        // hides the loading indicator instead.
                        hideLoading()
                        toast(ResourceHelper.getString(mActivity, R.string.submitSuccess))
                        goBack()
                    }
                }, {
                    hideLoading()
                    show(it)
                })
            }
        }
    }

    override fun onInit() {
        settingsViewModel = getFragmentViewModel(SettingsViewModel::class.java)
    }

}
