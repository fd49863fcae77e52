/*
 * Opens WebActivity on a page served by StandInServer and drives its WebView through Robolectric's
 * shadow: the chrome client, the JavaScript interface registered as jsBridge, and the back key.
 * Each event is checked by what it changes in the top bar, the progress bar or the activity's
 * finishing state.
 */
package com.selrario.web

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {

    @Test
    fun loadsTheLinkShowsTitleAndProgressAndGoesBackInHistory() {
        // start() returns the server's base address, and the file path is appended to it.
        val link = app.util.StandInServer.start() + "files/privacy.html"
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("webLink", link)
        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        val activity = controller.get()
        val b = activity.mBinding
        val web = shadowOf(b.webView)
        assertEquals(link, web.lastLoadedUrl)
        assertTrue(b.webView.settings.javaScriptEnabled)
        assertFalse(b.webView.settings.allowFileAccess)

        web.webChromeClient.onReceivedTitle(b.webView, "Privacy")
        assertEquals("Privacy", b.topBar.tvTitle.text)
        web.webChromeClient.onProgressChanged(b.webView, 40)
        assertEquals(View.VISIBLE, b.webProgress.visibility)
        web.webChromeClient.onProgressChanged(b.webView, 100)
        assertEquals(View.GONE, b.webProgress.visibility)

        (web.getJavascriptInterface("jsBridge") as jsbridge.JsBridge).setTitle("From page")
        // The bridge's title reaches the top bar through the main looper, so the looper is drained
        // first.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("From page", b.topBar.tvTitle.text)

        web.setCanGoBack(true)
        // With history to go back to, back steps the page back once and the activity stays open.
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
    }
}
