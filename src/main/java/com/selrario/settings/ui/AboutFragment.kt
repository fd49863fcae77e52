/*
 * Shows the About screen: a title and back button, the app version, a row that copies a group
 * number and opens another app if it is installed, a privacy row that opens WebActivity, and an
 * account-deletion row. The deletion row is shown only while sharedViewModel.userLiveData holds a
 * user. It is set once from the current value and then kept in step by an observer. onInit must
 * assign settingsViewModel before the deletion confirmation can run, because that callback calls
 * it.
 */
package com.selrario.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.copy
import com.selrario.app.common.show
import com.selrario.app.common.showConfirmDialog
import com.selrario.app.common.toast
import com.selrario.app.db.UserDbUtil
import com.selrario.app.utils.Utils
import com.selrario.settings.R
import com.selrario.settings.databinding.FragmentAboutBinding
import com.selrario.settings.vm.SettingsViewModel
import com.selrario.web.WebActivity
import app.util.ResourceHelper

class AboutFragment : BaseVmFragment<FragmentAboutBinding>() {

    private lateinit var settingsViewModel: SettingsViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_about
    }

    override fun getStatusBarView(): View {
        return mBinding.layoutNavTop.statusView
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val mToolBar = mBinding.layoutNavTop
        mToolBar.tvTitle.text = ResourceHelper.getString(mActivity, R.string.about_us)
        mToolBar.ivBack.clickNoRepeat {
            goBack()
        }
        // The label is the localized prefix joined straight to the version name, so a prefix of
        // "Version " and a version name of "1.2.0" give "Version 1.2.0".
        mBinding.tvAppVersion.text = ResourceHelper.getString(mActivity, R.string.currentVer) + Utils.getVersionName(mActivity)
        mBinding.rlQQGroup.clickNoRepeat {
            // The number is copied and the app launched only when the hard-coded package is
            // installed; otherwise the user just gets the install tip toast.
            if (Utils.isPackageInstalled(mActivity, "com.tencent.mobileqq")) {
                mActivity.copy(
                    ResourceHelper.getString(
                        mActivity,
                        R.string.qq_group_number
                    )
                )
                try {
                    // If the package has no launch intent, this falls back to an Intent whose
                    // action is the package name. Any exception from starting it is only printed,
                    // so the user sees nothing.
                    val intent = mActivity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                        ?: Intent("com.tencent.mobileqq")
                    mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                toast(ResourceHelper.getString(mActivity, R.string.qqInstallTip))
            }
        }
        // Sets the row's visibility at once from the current value, so it is right before any
        // observer callback. A null user hides the row.
        sharedViewModel.userLiveData.value?.let {
            mBinding.rlReleaseAccount.visibility = View.VISIBLE
        } ?: run {
            mBinding.rlReleaseAccount.visibility = View.GONE
        }

        sharedViewModel.userLiveData.observe(this, Observer {
            it?.let {
                mBinding.rlReleaseAccount.visibility = View.VISIBLE
            } ?: run {
                mBinding.rlReleaseAccount.visibility = View.GONE
            }
        })

        mBinding.rlReleaseAccount.clickNoRepeat {

            // run uses the current user as receiver, so uid and token below come from it. With no
            // user logged in, the click does nothing.
            sharedViewModel.userLiveData.value?.run {
                mActivity.showConfirmDialog(
                    "",
                    ResourceHelper.getString(mActivity, R.string.deleteAccountTip),
                    "", "",
                    {
                        // The server deletion comes first, then the local user table is cleared.
                        // If deleteAuthor throws, local users are kept and the error callback
                        // shows the error and hides the loading indicator.
                        rxLifeScope.launch({
                            showLoading()
                            settingsViewModel.deleteAuthor(uid, token)
                            UserDbUtil.deleteAllUser()
                            hideLoading()
                        }, {
                            show(it)
                            hideLoading()
                        })
                    }, {

                    })
            }

        }

        mBinding.rlPrivacyAgreement.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("webLink", "https://app.example/privacy")
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
    }

    /**
     * Runs before any click can reach settingsViewModel, which is lateinit and would throw if read
     * unassigned.
     */
    override fun onInit() {
        settingsViewModel = getFragmentViewModel(SettingsViewModel::class.java)
    }

}
