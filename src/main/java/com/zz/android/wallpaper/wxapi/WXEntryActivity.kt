/*
 * Receives WeChat SDK callbacks for login and sharing, turns each response into an app event or
 * toast, then closes itself. onCreate builds the API object and hands it the launching intent,
 * onNewIntent does the same for a reused instance, and the SDK reports back through onResp on this
 * handler. onResp always calls finish(), whatever the response type.
 */
package com.zz.android.wallpaper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.toast
import com.selrario.main.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.KeyValueStore
import logging.Logger

/**
 * 微信登录分享回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate; onNewIntent relies on that having already run.
     */
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        try {
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent() calls return it rather than the launching
        // one.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        // Cleared on every response, before the type is checked.
        KeyValueStore.defaultStore.removeValueForKey("sfAppBackgroundAction")
        // 微信登录回调
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast holds because this branch only runs for COMMAND_SENDAUTH
                        // responses.
                        val code = (baseResp as SendAuth.Resp).code
                        // The real code is masked in the log; only the bus post below carries it.
                        Logger.tag("APS").d("code:---***")
                        LiveEventBus.get<String>("wxLoginCodeEvent").post(code)
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        toast(getString(R.string.login_cancel))
                        // An empty string means cancelled or failed, so subscribers must treat ""
                        // as no code.
                        LiveEventBus.get<String>("wxLoginCodeEvent").post("")
                    }
                    else -> {
                        toast(getString(R.string.login_fail_retry))
                        LiveEventBus.get<String>("wxLoginCodeEvent").post("")
                    }
                }
            }
            // The loading dismissal is posted before any toast, whatever the error code.
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                //微信分享回调
                LiveEventBus.get<String>("dismissLoadingEvent").post("")
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> toast(getString(R.string.shareSuccess)) //分享成功
                    BaseResp.ErrCode.ERR_USER_CANCEL -> toast(getString(R.string.shareCancel)) //分享取消
                    else -> {
                        toast(baseResp.errStr) //分享失败
                        Logger.tag("APS").d("----分享失败----${baseResp.errStr}----")
                    }
                }
            }
        }
        // Also reached for response types neither branch handles.
        finish()
    }
}
