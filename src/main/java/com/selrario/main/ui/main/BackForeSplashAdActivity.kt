/*
 * Shows a full-screen splash ad on return to the foreground, then closes itself. The isFirstResume
 * flag turns closing into a two-step handshake: the ad-finished callback and a resume must both
 * happen, in either order, before finish runs, and onPause resets the flag.
 */
package com.selrario.main.ui.main

import android.os.Bundle
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.main.R
import com.selrario.main.databinding.ActivityBackForeSplashAdBinding
import ads.mediation.MediationAdManager

class BackForeSplashAdActivity : BaseVmActivity<ActivityBackForeSplashAdBinding>() {

    private var isFirstResume = false

    override fun getLayoutId(): Int = R.layout.activity_back_fore_splash_ad

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        //判断此次打开应用后是否展示开屏广告
        if (AppThirdParty.instance.isAdOpen()) {
            //加载前后台切换广告
            loadSplashAd()
        } else {
            //关闭当前页面
            checkFinish()
        }
    }

    /**
     * 首次调用只做标记，之后再调用才关闭页面
     */
    private fun checkFinish() {
        if (!isFirstResume) {
            isFirstResume = true
            return
        }
        finish()
    }

    private fun loadSplashAd() {
        MediationAdManager.instance.loadSplashAd(this, mBinding.flAdContainer) {
            checkFinish()
        }
    }

    override fun onBackPressed() {
        // 广告页屏蔽返回键
    }

    override fun onDestroy() {
        MediationAdManager.instance.destroySplash()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // If the user leaves mid-ad, for example by tapping it, this clears the flag. The ad
        // callback alone then only sets it again, and the later resume is what finishes the
        // screen.
        isFirstResume = false
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            checkFinish()
        }
        isFirstResume = true
    }
}
