/*
 * Sends SMS-code and login requests and reports their outcomes to observers through LiveData.
 * getSmsCode fills smsCodeResult. phoneLogin and wxLogin share one success path: set loginSuccess,
 * post the message count on the "msgNumEvent" bus, store the returned user, then set a push alias
 * from its user id. Every failure clears the matching LiveData and toasts the error message.
 */
package com.selrario.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.config.UserResponse
import app.util.ApiClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.toast
import com.selrario.app.db.UserDbUtil
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.thirdparty.AppThirdParty
import bean.SmsCodeResponse
import okhttp3.MultipartBody
import rxhttp.awaitResult
import rxhttp.toParser

class LoginViewModel: ViewModel() {

    val loginSuccess = MutableLiveData<Boolean>()
    /**
     * Null means the request failed, so observers must read null as an error and not as "no data
     * yet".
     */
    val smsCodeResult = MutableLiveData<SmsCodeResponse?>()

    suspend fun getSmsCode(phone: String){
        val request = ApiClient.postForm(ApiEndpoints.sendTelePath)
                .add("phone",phone)
        // The lambda runs only on success; the failure branch below takes the error instead.
        request.toParser(SmsCodeParser()).awaitResult {
            smsCodeResult.value = it
        }.onFailure {
            smsCodeResult.value = null
            it.getErrorMsg().toast()
        }
    }


    /**
     * 手机号登录
     */
    suspend fun phoneLogin(phone: String, code: String, sessionid: String){
        val request = ApiClient.postForm(ApiEndpoints.phoneLoginPath)
                .add("phone",phone)
                .add("code",code)
                .add("sessionid",sessionid)
           request.toParser(PhoneLoginParser()).awaitResult {
                loginSuccess.value = true
               LiveEventBus.get<Int>("msgNumEvent").post(it.inform.msgNum)  //EventBus更新msgNum
                // The returned user is stored locally so it can be read after this call returns.
                UserDbUtil.insertUser(it.userInfo)
                AppThirdParty.getInstance().setPushAlias(it.userInfo.userId)
            }.onFailure {
                loginSuccess.value = false
                it.getErrorMsg().toast()
            }
    }


    /**
     * 微信登录
     */
     suspend fun wxLogin(code: String){
         // The WeChat code is sent as a multipart form part, unlike the plain form fields of the
         // phone login.
         val body = MultipartBody.Builder().addFormDataPart("code", code).build()
         val request = ApiClient.postBody(ApiEndpoints.wxLoginPath).setBody(body)
         request.toParser(WxLoginParser()).awaitResult {
             loginSuccess.value = true
            LiveEventBus.get<Int>("msgNumEvent").post(it.inform.msgNum)  //EventBus更新msgNum
             UserDbUtil.insertUser(it.userInfo)
             AppThirdParty.getInstance().setPushAlias(it.userInfo.userId)
         }.onFailure {
             loginSuccess.value = false
             it.getErrorMsg().toast()
         }
    }


    /**
     * Each parser subclass only fixes the type argument of ResponseParser for its request.
     */
    class SmsCodeParser: ResponseParser<SmsCodeResponse>()

    class PhoneLoginParser: ResponseParser<UserResponse>()

    class WxLoginParser: ResponseParser<UserResponse>()

}
