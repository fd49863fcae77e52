/*
 * Receives WeChat SDK payment callbacks and reports the outcome on the "showPayResultEvent" bus
 * channel as a localized message. Intents flow as in login: onCreate and onNewIntent pass them to
 * handleIntent, and the SDK answers through onResp. Only COMMAND_PAY_BY_WX responses post a
 * result, but every response ends with finish().
 */
package com.zz.android.wallpaper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.main.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.KeyValueStore
import logging.Logger

/**
 * 微信支付回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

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
        // Replaces the stored intent so getIntent() matches the one being handled.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        // Cleared for every response type, not just payments.
        KeyValueStore.defaultStore.removeValueForKey("sfAppBackgroundAction")
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Logger.tag("APS").d("----支付成功----code:${baseResp.errCode}----")
                    // Subscribers receive display text, not the numeric error code.
                    LiveEventBus.get<String>("showPayResultEvent").post(getString(R.string.pay_success))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Logger.tag("APS").d("----支付取消----code:${baseResp.errCode}----")
                    LiveEventBus.get<String>("showPayResultEvent").post(getString(R.string.pay_cancel))
                }
                else -> {
                    Logger.tag("APS").d("----支付失败----${baseResp.errStr}----")
                    // Any code other than ERR_OK or ERR_USER_CANCEL lands here.
                    LiveEventBus.get<String>("showPayResultEvent").post(getString(R.string.pay_fail_retry))
                }
            }
        }
        // Other response types post nothing but still close the activity.
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }
}
