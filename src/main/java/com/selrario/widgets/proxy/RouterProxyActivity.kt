/*
 * Turns a router proxy bundle found in the launching intent's extras into a real navigation
 * through Router. Both the first launch and later intents delivered to the running instance go
 * through handleProxyIntent.
 */
package com.selrario.widgets.proxy

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selrario.widgets.R
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.Action

class RouterProxyActivity : AppCompatActivity() {

    private fun handleProxyIntent(bundle: Bundle?) {
        if (Router.isProxyIntentExist(bundle)) {
            // finish runs only after the forward has started its target, so an intent without
            // proxy data leaves this activity open on its layout.
            Router.with(this).proxyBundle(bundle!!).afterStartAction(object : Action {
                override fun run() {
                    finish()
                }
            }).forward()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router_proxy)
        val intent = intent
        handleProxyIntent(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleProxyIntent(intent.extras)
    }
}
