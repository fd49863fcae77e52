/*
 * Holds the payment and withdrawal requests for the charge screens. Each suspend request posts a
 * multipart form with the token header to an ApiEndpoints path and parses the reply with its
 * matching parser. loadPayList publishes price lists into two LiveData fields, which are read
 * through the getters. sendAliPay takes an order String and sendWechatPay takes a PayInfo, the
 * types these requests return, and each hands its input to the Alipay or WeChat SDK.
 */
package com.selrario.vip.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.sdk.app.PayTask
import com.selrario.app.common.show
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.ApiEndpoints
import app.util.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing.CoinPrice
import app.billing.PayInfo
import okhttp3.MultipartBody
import rxhttp.toParser

class ChargeVM : ViewModel(){

    /**
     * Price list for every loadPayList type other than 1.
     */
    private val payList = MutableLiveData<List<CoinPrice>>()

    /**
     * Price list for loadPayList type 1.
     */
    private val vipPayList = MutableLiveData<List<CoinPrice>>()

    /**
     * Posts the user id and payId to aliPayPath and parses the reply into a String with
     * OrderStringParser. Request errors propagate from await() to the caller.
     */
    suspend fun requestPayOrder(uid: String, payId: String, token: String): String {
        val params: MultipartBody? = MultipartBody.Builder()
            .addFormDataPart("selfAuthorid", uid)
            .addFormDataPart("payId", payId)
            .build()
        return ApiClient.postBody(ApiEndpoints.aliPayPath)
            .setBody(params)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(OrderStringParser())
            .await()
    }


    /**
     * Sends the same form as requestPayOrder, but to aliPayVipPath, and parses the reply with
     * PayStringParser.
     */
    suspend fun requestPayOrderV2(uid: String, payId: String, token: String): String {
        val params: MultipartBody? = MultipartBody.Builder()
            .addFormDataPart("selfAuthorid", uid)
            .addFormDataPart("payId", payId)
            .build()
        return ApiClient.postBody(ApiEndpoints.aliPayVipPath)
            .setBody(params)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(PayStringParser())
            .await()
    }


    /**
     * Returns the MutableLiveData itself, so callers can both observe and overwrite it.
     */
    fun getPayList(): MutableLiveData<List<CoinPrice>> {
        return payList
    }

    fun getVipPayList(): MutableLiveData<List<CoinPrice>> {
        return vipPayList
    }



    /**
     * Fetches the list for the given type and stores it by type. For example, type 1 fills
     * vipPayList, while type 0 or 2 fills payList. Any network or parsing failure is shown via
     * show() and not rethrown, which leaves both lists unchanged.
     */
    suspend fun loadPayList(type: Int) {
        runCatching {
            val rest: List<CoinPrice> = ApiClient.get(ApiEndpoints.payListPath)
                .add("type", type)
                .toParser(PayListParser())
                .await()
            when(type){
                // LiveData.setValue must run on the main thread, so this coroutine has to resume
                // there after await().
                1-> vipPayList.value = rest
                else-> payList.value = rest
            }

        }.onFailure { it.show() }
    }

    suspend fun sendAliPay(activity: Activity, orderInfo: String): Map<String, String> {
        // PayTask.payV2 blocks until the payment flow finishes, so it runs on the IO dispatcher.
        // Passing true asks the SDK to show its loading view, and the returned map holds the SDK's
        // result fields.
        return withContext(Dispatchers.IO) {
            val alipay = PayTask(activity)
            alipay.payV2(orderInfo, true);
        }
    }


    fun sendWechatPay(activity: Activity, payInfo: PayInfo ) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        // Copies the PayInfo fields one to one into the request. Any exception is printed and
        // swallowed, and sendReq's boolean result is ignored, so the caller gets no signal of
        // failure.
        try {
            val payReq = PayReq()
            payReq.appId = payInfo.appid
            payReq.partnerId = payInfo.partnerid
            payReq.prepayId= payInfo.prepayid
            payReq.nonceStr = payInfo.noncestr
            payReq.timeStamp = payInfo.timestamp
            payReq.packageValue = payInfo.package_
            payReq.sign = payInfo.sign
            api.sendReq(payReq)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Numbers are sent as decimal text; for example, amount 500 becomes "500". The reply is parsed
     * as a String by WithdrawStringParser but returned as Any?.
     */
    suspend fun submitWithdrawal(token: String, selfAuthorid: String,  amount: Int,  identity: String, username: String,type: Int): Any? {
        return ApiClient.postBody(ApiEndpoints.withdrawPath)
            .setBody(
                MultipartBody.Builder()
                    .addFormDataPart("selfAuthorid", selfAuthorid)
                    .addFormDataPart("amount", amount.toString())
                    .addFormDataPart("identity", identity)
                    .addFormDataPart("username", username)
                    .addFormDataPart("type", type.toString())
                    .build()
            )
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(WithdrawStringParser())
            .await()
    }

    /**
     * Posts the same uid and payId form to wxPayByOrderPath and parses the reply into a PayInfo,
     * the type sendWechatPay copies into a PayReq.
     */
    suspend fun requestPayDetail(uid: String, payId: String, token: String): PayInfo {
        val params: MultipartBody? = MultipartBody.Builder()
            .addFormDataPart("selfAuthorid", uid)
            .addFormDataPart("payId", payId)
            .build()
        return ApiClient.postBody(ApiEndpoints.wxPayByOrderPath)
            .setBody(params)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(PayInfoParser())
            .await()
    }



    /**
     * Sends the same form to wxPayVipPath and parses the reply into a PayInfo with
     * PayDetailParser.
     */
    suspend fun requestPayStatus(uid: String, payId: String, token: String): PayInfo {
        val params: MultipartBody? = MultipartBody.Builder()
            .addFormDataPart("selfAuthorid", uid)
            .addFormDataPart("payId", payId)
            .build()
        return ApiClient.postBody(ApiEndpoints.wxPayVipPath)
            .setBody(params)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(PayDetailParser())
            .await()
    }

}
