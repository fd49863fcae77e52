package jsbridge

import android.app.Activity
import android.webkit.JavascriptInterface
import webclient.WebViewCallback

/**
 * Object the page reaches as window.jsBridge. Calls arrive on a WebView thread and are handed to
 * the UI thread.
 */
class JsBridge(private val activity: Activity, private val callback: WebViewCallback) {

    @JavascriptInterface
    fun setTitle(title: String) {
        activity.runOnUiThread { callback.setTitle(title) }
    }

    @JavascriptInterface
    fun closePage() {
        activity.runOnUiThread { activity.finish() }
    }
}
