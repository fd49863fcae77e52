/*
 * Gates the app launch. On a fresh start it clears stored background keys, asks for user agreement
 * if not yet given, requests storage and phone-state permissions, and optionally shows a splash ad
 * before opening MainActivity. Refusing the agreement or denying permissions kills the process.
 */
package com.selrario.main.ui.main

import android.content.Intent
import android.os.Bundle
import app.util.KeyValueStore
import app.util.ResourceHelper
import ads.mediation.MediationAdManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.common.toast
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.ActivitySplashBinding
import com.selrario.main.util.DialogUtil
import com.selrario.web.WebActivity

class SplashActivity : BaseVmActivity<ActivitySplashBinding>() {

    /**
     * True while in the foreground after an onResume. navigateToMain also sets it as a pending
     * mark when called while paused. For example, if the ad finishes while paused, the flag goes
     * from false to true, and the next onResume sees true and navigates.
     */
    private var resumed = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData(savedInstanceState: Bundle?) {
        // 已被带到前台的任务栈中时直接结束
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        ImmersionBar.with(this).init()
        // These four keys are cleared on every fresh start, before the agreement check.
        KeyValueStore.store().removeValueForKey("sfAppBackgroundTag")
        KeyValueStore.store().removeValueForKey("sfAppBackgroundAction")
        KeyValueStore.store().removeValueForKey("sfAppIntentHome")
        KeyValueStore.store().removeValueForKey("sfAppBackgroundTime")
        checkAgreement()
    }

    override fun onDestroy() {
        // Releases the splash ad on every destroy, including after the early finish in initData.
        MediationAdManager.instance.destroySplash()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            navigateToMain()
        }
        resumed = true
    }

    /**
     * 进入主页；不在前台时只做标记，待 onResume 时再进入
     */
    private fun navigateToMain() {
        if (!resumed) {
            resumed = true
            return
        }
        // The launch intent is forwarded to MainActivity, and finish removes the splash from the
        // back stack.
        navigateToWithIntent(intent, MainActivity::class.java)
        finish()
    }

    private fun checkAgreement() {
        if (AppThirdParty.getInstance().isUserAgreed()) {
            requestPermissions()
        } else {
            DialogUtil.showUserAgreementDialog(this, {
                // Agreement is stored and AppThirdParty is initialized before permissions are
                // requested. The second callback exits the process, and the third opens the
                // privacy page in WebActivity under the webLink key.
                KeyValueStore.store().encode("sfUserAgreement", true)
                val appThirdParty = AppThirdParty.getInstance()
                appThirdParty.init(application)
                requestPermissions()
            }, {
                Utils.killProcess()
            }, {
                val bundle = Bundle()
                bundle.putString("webLink", "https://app.example/privacy")
                navigateToWithBundle(WebActivity::class.java, bundle)
            })
        }
    }

    private fun loadAd() {
        // Navigation continues from the ad manager's callback rather than immediately.
        MediationAdManager.instance.loadSplashAd(this, mBinding.flAdContainer) {
            navigateToMain()
        }
    }

    /**
     * 请求读取电话和存储权限
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .permission(Permission.READ_PHONE_STATE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (AppThirdParty.getInstance().isAdOpen()) {
                        loadAd()
                    } else {
                        navigateToMain()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    this@SplashActivity.toast(ResourceHelper.getString(this@SplashActivity, R.string.request_permission_fail))
                    Utils.killProcess()
                }
            })
    }

    override fun onBackPressed() {
        // 什么也不做
    }
}
