package webclient

import android.webkit.WebView

/**
 * What a page reports back to its screen: its title and its loading progress.
 */
interface WebViewCallback {
    fun setTitle(title: String)

    fun onProgressChanged(webView: WebView, newProgress: Int)
}
