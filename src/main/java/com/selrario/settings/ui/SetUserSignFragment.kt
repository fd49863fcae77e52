/*
 * Edits the user's signature. The settings view model's content is seeded from the "userSign"
 * argument, bound to the layout, and then updated on every text change. On submit, non-empty text
 * is sent through updateAuthorInfo with the shared user's uid and token inside a coroutine. On
 * success, the text is posted as "updateSignatureEvent" so the profile screen's label changes, and
 * the screen goes back. On failure, the loading view is hidden and the error is shown.
 */
package com.selrario.settings.ui

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.afterTextChanged
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.show
import com.selrario.app.common.showKeyBoard
import com.selrario.app.common.toast
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentSetUserSignBinding
import com.selrario.settings.vm.SettingsViewModel
import com.rxlife.coroutine.RxLifeScope
import app.util.ResourceHelper

class SetUserSignFragment : BaseVmFragment<FragmentSetUserSignBinding>() {

    private lateinit var mSettingsVM: SettingsViewModel

    override fun onInit() {
        // initViews reads this lateinit field, so it must be assigned before then or access
        // throws.
        mSettingsVM = getFragmentViewModel(SettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_set_user_sign

    override fun getStatusBarView(): View {
        return mBinding.layoutNavTop.statusView
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //判断是否从个人信息里传递过来的旧数据，如果有则赋值
        arguments?.getString("userSign").let {
            // Seeding happens before the binding gets the view model, so the editor opens with the
            // old signature.
            if (it != null) {
                mSettingsVM.content.set(it)
            } else {
                mSettingsVM.content.set("")
            }
        }
        mBinding.viewModel = mSettingsVM
        mBinding.layoutNavTop.tvTitle.text = ResourceHelper.getString(mActivity, R.string.user_sign)
        mBinding.layoutNavTop.ivBack.clickNoRepeat { goBack() }
        mBinding.apply {
            // For an old signature "hello", the cursor lands at index 5, after the last character.
            etUserSign.setSelection(etUserSign.text.length)//将光标移至文字末尾
            etUserSign.requestFocus()
            mActivity.showKeyBoard(etUserSign)
            etUserSign.afterTextChanged {
                if (it != null) {
                    mSettingsVM.content.set(it.toString())
                } else {
                    mSettingsVM.content.set("")
                }
            }

            tvSubmit.clickNoRepeat {
                //如果为空则不请求
                if (mBinding.etUserSign.text.toString().isEmpty()) {
                    toast(ResourceHelper.getString(mActivity, R.string.empty_sign_tip))
                } else {
                    RxLifeScope().launch(
                        {
                            // Without a cached user, the block returns before the loading view
                            // appears, so nothing is sent.
                            val user = sharedViewModel.userLiveData.value ?: return@launch
                            showLoading()
                            val content = mBinding.etUserSign.text.toString()
                            // If this call throws, control jumps to the error block, skipping the
                            // event, goBack and the success toast.
                            mSettingsVM.updateAuthorInfo(user.uid, user.token, content)
                            hideLoading()
                            //发送更新事件
                            LiveEventBus.get<String>("updateSignatureEvent")
                                .post(mBinding.etUserSign.text.toString())
                            goBack()
                            toast(ResourceHelper.getString(mActivity, R.string.submitSuccess))
                        },
                        {
                            // This hides the loading view shown before the request, because the
                            // success path's hideLoading was skipped.
                            hideLoading()
                            it.show()
                        }
                    )
                }
            }

        }
    }

}
