/*
 * Shows one draw-style express ad inside a container, and keeps it only while the fragment is in
 * the foreground. onResume requests an ad through MediationAdManager when none is held, or
 * reattaches the held one. onPause destroys the ad, clears the reference and empties the
 * container, so every return to this screen loads a new ad. The loading indicator starts before
 * the request and closes when the result is displayed.
 */
package com.selrario.main.ui.ad

import android.os.Bundle
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import ads.mediation.MediationAdManager
import com.selrario.app.base.BaseVmFragment
import com.selrario.app.utils.Utils
import com.selrario.main.R
import com.selrario.main.databinding.FragmentAdBinding

class AdFragment : BaseVmFragment<FragmentAdBinding>() {

    private var ad : TTNativeExpressAd? = null // 广告对象

    override fun getLayoutId(): Int = R.layout.fragment_ad

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        ad?.destroy()
    }

    override fun onPause() {
        super.onPause()
        ad?.destroy()
        ad = null
        binding.flAdContainer.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        if (ad == null) {
            loadAd()
        } else {
            showAdView()
        }
    }

    private fun loadAd() {
        Utils.showLoading(binding.ivProgress)
        MediationAdManager.instance.loadDrawAd(mActivity){ ad ->
            if (this.ad !== ad) this.ad?.destroy()
            this.ad = ad
            showAdView()
        }
    }

    private fun showAdView() {
        Utils.closeLoading(binding.ivProgress)
        if (ad == null) return
        binding.flAdContainer.removeAllViews()
        val expressView = ad!!.expressAdView
        // A view can have only one parent, so the express view is detached from any earlier
        // container first; otherwise addView throws IllegalStateException.
        if (expressView.parent != null) {
            (expressView.parent as ViewGroup).removeAllViews()
        }
        binding.flAdContainer.addView(expressView)
    }
}
