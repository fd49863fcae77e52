/*
 * Sends the sign-in requests for a user through coroutines and decodes each response with a small
 * parser subclass. Every request carries the token as a header, and all but the week-list request
 * also send the uid as a form field. loadSignDetail and requestSelfAuth return their results
 * directly. The other methods report through callbacks, turning a failure into a score of 0 with
 * false, or into a null list. The two LiveData fields keep the most recently loaded detail and
 * week list.
 */
package com.selrario.signin.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import com.selrario.app.common.show
import app.util.ApiClient
import com.selrario.app.network.parser.ResponseParser
import sign.SignDay
import sign.SignDetail
import rxhttp.awaitResult
import rxhttp.toParser

class SignViewModel : ViewModel() {
    val signDayList = MutableLiveData<List<SignDay>>()
    val signDetail = MutableLiveData<SignDetail>()

    suspend fun loadSignDetail(token: String, uid: String): SignDetail {
        val signDetail = ApiClient.postForm(ApiEndpoints.selectSignDetailPath).addHeader(
            ApiEndpoints.tokenKey,
            token
        ).add("selfAuthorid", uid).toParser(SignDetailParser()).await()
        // Assigning value rather than posting it requires this to resume on the main thread.
        this.signDetail.value = signDetail
        return signDetail
    }

    /**
     * Returns the decoded body untyped and updates no LiveData.
     */
    suspend fun requestSelfAuth(uid: String, token: String): Any {
        return ApiClient.postForm("${ApiEndpoints.wanTaskPath}").addHeader(ApiEndpoints.tokenKey, token)
            .add("selfAuthorid", uid).toParser(SelfAuthParser()).await()
    }

    suspend fun doubleSign(uid: String, token: String, signResult: (score: Int, success: Boolean) -> Unit) {
        ApiClient.postForm(ApiEndpoints.addDoubleSignLogPath).addHeader(
            ApiEndpoints.tokenKey,
            token
        ).add("selfAuthorid", uid).toParser(DoubleSignParser()).awaitResult {
            // The score is read from the SignDay that DoubleSignParser decodes.
            signResult(it.score, true)
        }.onFailure {
            it.printStackTrace()
            show(it)
            signResult(0, false)
        }
    }

    /**
     * The type argument is sent as an extra form field next to the uid.
     */
    suspend fun getIntegral(uid: String, token: String, type: Int, signResult: (score: Int, success: Boolean) -> Unit) {
        ApiClient.postForm(ApiEndpoints.integralPath).addHeader(
            ApiEndpoints.tokenKey,
            token
        ).add("selfAuthorid", uid).add("type", type).toParser(IntegralParser()).awaitResult {
            signResult(it.score, true)
        }.onFailure {
            it.printStackTrace()
            show(it)
            signResult(0, false)
        }
    }

    suspend fun loadSignDayList(token: String, uid: String, result: (List<SignDay>?) -> Unit) {
        // The detail is fetched first because its sign count decides which days are marked. A
        // failure here propagates, so result is never called.
        val signDetail = loadSignDetail(token, uid)
        ApiClient.get(ApiEndpoints.signListPath).addHeader(ApiEndpoints.tokenKey, token)
            .toParser(SignDayListParser()).awaitResult {
                // For example, a signCount of 3 marks positions 0 to 2 as signed and positions 3
                // to 6 as unsigned.
                val signCount = signDetail.signCount
                // Mark the first signCount days of the week as signed
                for (index in 1..7) {
                    val pos = index - 1
                    // A list with fewer than seven entries throws here, and entries past the
                    // seventh are left untouched.
                    val signDay = it[pos]
                    signDay.isSigned = signCount > 0 && index <= signCount
                    signDay.position = pos
                }
                signDayList.value = it
                result(it)
            }.onFailure {
                it.printStackTrace()
                result(null)
            }
    }

    suspend fun sign(token: String, uid: String, signResult: (score: Int, success: Boolean) -> Unit): Unit {
        ApiClient.postForm(ApiEndpoints.addSignLogPath).addHeader(ApiEndpoints.tokenKey, token)
            .add("selfAuthorid", uid).toParser(SignParser()).awaitResult {
                signResult(it.score, true)
            }.onFailure {
                it.printStackTrace()
                show(it)
                signResult(0, false)
            }
    }

    /**
     * Empty subclasses that fix the response type for each request. The sign, integral and
     * double-sign responses all decode to SignDay, and only its score is read.
     */
    class SignParser : ResponseParser<SignDay>()

    class IntegralParser : ResponseParser<SignDay>()

    class DoubleSignParser : ResponseParser<SignDay>()

    class SelfAuthParser : ResponseParser<Any>()

    class SignDetailParser : ResponseParser<SignDetail>()

    class SignDayListParser : ResponseParser<List<SignDay>>()
}
