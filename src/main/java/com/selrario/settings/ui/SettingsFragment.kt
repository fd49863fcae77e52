/*
 * Builds the settings screen. The logout entry is visible only while the shared view model holds a
 * user, and the rows route to other screens, sending user-info and feedback taps to login when no
 * user is present. A push checkbox is kept in step with the stored sfPushState flag and the
 * third-party push service. initViews sets the first logout visibility, and the observer from
 * initListeners updates it afterwards.
 */
package com.selrario.settings.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.util.KeyValueStore
import app.util.ResourceHelper
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.db.UserDbUtil
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentSettingsBinding
import dialog.DialogHelper

/**
 * 设置
 */
class SettingsFragment : BaseVmFragment<FragmentSettingsBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun getStatusBarView(): View = mBinding.layoutNavTop.statusView

    override fun initViews(savedInstanceState: Bundle?) {

        // This sets visibility once from the current value. Later changes arrive through the
        // observer in initListeners.
        if (sharedViewModel.userLiveData.value != null) {
            mBinding.tvLogout.visibility = View.VISIBLE
        } else {
            mBinding.tvLogout.visibility = View.GONE
        }

        mBinding.layoutNavTop.tvTitle.text = ResourceHelper.getString(mContext, R.string.settings)

        mBinding.layoutNavTop.ivBack.clickNoRepeat { goBack() }

        mBinding.rlWallpaperSettings.clickNoRepeat {
            navController.navigate(R.id.action_signInFragment_to_wallpaperSettings)
        }


        mBinding.rlUserInfoSet.clickNoRepeat {
            // This row and feedback both need a signed-in user. With none, the tap opens login
            // instead.
            if (sharedViewModel.userLiveData.value != null) {
                navController.navigate(R.id.action_settingsFragment_to_setUserInfoFragment)
            } else {
                navController.navigate(R.id.action_settingsFragment_to_loginFragment)
            }
        }

        mBinding.rlFeedback.clickNoRepeat {
            if (sharedViewModel.userLiveData.value != null) {
                navController.navigate(R.id.action_settingsFragment_to_feedbackFragment)
            } else {
                navController.navigate(R.id.action_settingsFragment_to_loginFragment)
            }
        }

        mBinding.rlAbout.clickNoRepeat {
            navController.navigate(R.id.action_settingsFragment_to_aboutFragment)
        }

        mBinding.tvLogout.clickNoRepeat {
            // Nothing here hides the row; it is hidden only when the observer sees a null user.
            UserDbUtil.deleteAllUser()
        }

        // Shows the saved push state. Checking the box again turns push back on.
        mBinding.cbPushState.isChecked = KeyValueStore.store().decodeBool("sfPushState", true)
        mBinding.cbPushState.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // The first callback keeps push on by re-ticking the box. That fires this listener
                // again with true, but the stored flag is still true, so the else-if adds nothing.
                DialogHelper.showPushConfirm(mContext, {
                    mBinding.cbPushState.isChecked = true
                    KeyValueStore.store().encode("sfPushState", true)
                    AppThirdParty.getInstance().enablePush(mContext)
                }, {
                    KeyValueStore.store().encode("sfPushState", false)
                    AppThirdParty.getInstance().disablePush(mContext)
                })
            } else if (!KeyValueStore.store().decodeBool("sfPushState", true)) {
                KeyValueStore.store().encode("sfPushState", true)
                AppThirdParty.getInstance().enablePush(mContext)
            }
        }

    }

    override fun initListeners() {
        // The observer is bound to this fragment's lifecycle. A non-null user shows logout and
        // null hides it.
        sharedViewModel.userLiveData.observe(this, Observer {
            it?.let {
                mBinding.tvLogout.visibility = View.VISIBLE
            } ?: let {
                mBinding.tvLogout.visibility = View.GONE
            }
        })
    }
}
