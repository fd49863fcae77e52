package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes the page title and loading progress on to the callback.
 */
class WebChromeClientImpl(private val callback: WebViewCallback) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        callback.setTitle(title ?: "")
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback.onProgressChanged(view, newProgress)
    }
}
