/*
 * Shows a web page inside a WebView. initData first styles the status bar, then configures the
 * WebView, registers a JsBridge under the name "jsBridge" and loads the URL from the "webLink"
 * extra. Load progress arriving through onProgressChanged drives the webProgress bar, and that
 * bar's finish callback ends the pull-to-refresh that reloads the page. setTitle copies non-empty
 * titles into the top bar, and back navigation walks the WebView history before leaving the
 * activity.
 */
package com.selrario.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.common.clickNoRepeat
import com.selrario.web.databinding.ActivityWebBinding
import com.selrario.web.widget.WebProgress
import jsbridge.JsBridge
import webclient.WebChromeClientImpl
import webclient.WebViewCallback

class WebActivity : BaseVmActivity<ActivityWebBinding>(), WebViewCallback {

    private lateinit var mJsBridge: JsBridge

    override fun getLayoutId() = R.layout.activity_web

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(mBinding.topBar.statusView)
            .statusBarColor(R.color.color_ffffff)
            .apply {
                // Dark status bar text is requested in both branches; on devices without dark-font
                // support the extra 0.2f argument makes ImmersionBar apply that alpha to the bar
                // instead.
                when {
                    //黑色字体
                    ImmersionBar.isSupportStatusBarDarkFont() -> statusBarDarkFont(true)
                    else -> statusBarDarkFont(true, 0.2f)
                }
            }
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            .init()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        mBinding.webView.run {
            webChromeClient = WebChromeClientImpl(this@WebActivity)
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // URLs to another app.
            webViewClient = WebViewClient()
            settings.run {
                loadWithOverviewMode = false
                saveFormData = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                //缓存模式如下：
                //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
                //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
                //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
                //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
                cacheMode = WebSettings.LOAD_DEFAULT
                //设置可视区域
                useWideViewPort = true
                // Fixes the starting zoom at 100 percent instead of letting the wide viewport pick
                // a scale.
                mBinding.webView.setInitialScale(100)
                //设置支持js
                javaScriptEnabled = true
                //设置js可以直接打开窗口，如window.open()，默认为false
                javaScriptCanOpenWindowsAutomatically = true
                //设置是否阻止加载网络图片
                blockNetworkImage = false
                //设置是否开启本地DOM存储
                domStorageEnabled = true
                //设置布局算法
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                //禁止在HTTPS页面中加载HTTP内容
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                //设置字体显示大小(%)
                textZoom = 100
                //设置是否允许WebView使用File协议
                allowFileAccess = false
            }
        }
        mJsBridge = JsBridge(this, this)
        // Page scripts reach the bridge as window.jsBridge; on current API levels only methods
        // annotated with @JavascriptInterface are callable from JavaScript.
        mBinding.webView.addJavascriptInterface(mJsBridge, "jsBridge")
        //加载
        intent.getStringExtra("webLink")?.let {
            // Without a webLink extra nothing is loaded and the WebView stays blank.
            mBinding.webView.loadUrl(it)
        }
    }

    override fun setTitle(title: String) {
        // Null or empty titles are ignored, so a page without a title keeps whatever text the bar
        // already shows.
        if (!TextUtils.isEmpty(title)) {
            mBinding.topBar.tvTitle.text = title
        }
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar()
        initWebView()
        // The top-bar back icon closes the activity at once, unlike the system back key, which
        // first steps through page history.
        mBinding.topBar.ivBack.clickNoRepeat { finish() }
        mBinding.smartRefresh.run {
            setOnRefreshListener {
                mBinding.webView.reload()
            }
        }
        mBinding.webProgress.setOnFinishStateListener(object : WebProgress.OnFinishStateListener {
            override fun onStart() {

            }

            // Ends the refresh animation once the progress bar reports completion, whether the
            // load came from the first loadUrl or from a pull-to-refresh reload.
            override fun onFinish() {
                mBinding.smartRefresh.finishRefresh()
            }
        })
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        mBinding.webProgress.setWebProgress(newProgress)
    }
}
