/*
 * Loads a user's paged message list and message counts from the server and publishes them through
 * LiveData, and can clear messages. Every request sends the user id as selfAuthorid with the token
 * header and is decoded by a ResponseParser subclass.
 */
package com.selrario.msg.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.show
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import message.MsgRecord
import message.MsgStats
import okhttp3.MultipartBody
import rxhttp.awaitResult
import rxhttp.toParser
import app.util.ApiClient

class MsgViewModel : ViewModel() {
    val messages = MutableLiveData<PageList<List<MsgRecord>>>()
    val msgNum = MutableLiveData<MsgStats>()
    val errorMsg = MutableLiveData<String>()
    
    class MessagePageParser : ResponseParser<PageList<List<MsgRecord>>>()
    class VoidParser : ResponseParser<Any>()
    
    /**
     * Requests one page of up to 20 messages of msgType. On failure the previous page is left in
     * place, the error is shown and its text goes to errorMsg.
     */
    suspend fun loadMessages(uid: String, token: String, page: Int, msgType: Int) {
        ApiClient.postForm(ApiEndpoints.INFORM_LOG_LIST)
            .add("pageCurrent", page)
            .add("selfAuthorid", uid)
            .add("type", msgType)
            .add("limit", 20)
            .addHeader(ApiEndpoints.TOKEN_KEY, token)
            .toParser(MessagePageParser())
            .awaitResult { pageList: PageList<List<MsgRecord>> ->
                pageList.records.forEach { msg: MsgRecord ->
                    msg.title = when (msg.type) {
                        2 -> "签到翻倍奖励"
                        3 -> "任务完成奖励通知"
                        4 -> "粉丝点赞"
                        5 -> "粉丝关注"
                        6 -> "下载信息"
                        else -> "签到奖励"
                    }
                }
                // Setting value rather than calling postValue needs this coroutine to resume on
                // the main thread.
                messages.value = pageList
            }.exceptionOrNull()?.let { 
                show(it)
                errorMsg.value = getErrorMsg(it)
            }
    }
    
    suspend fun loadMsgNum(uid: String, token: String) {
        ApiClient.get(ApiEndpoints.INFORM_LOG_DETAIL)
            .add("selfAuthorid", uid)
            .addHeader(ApiEndpoints.TOKEN_KEY, token)
            .toParser(MsgNumParser())
            .awaitResult { num: MsgStats ->
            msgNum.value = num
            // Example: sign 2, task 0, like 5 and follow 1 give a total of 8, which is posted on
            // msgNumEvent.
            val totalNum = num.signNum + num.taskNum + num.likeNum + num.followNum
            LiveEventBus.get<Int>("msgNumEvent").post(totalNum)
        }.exceptionOrNull()?.let { show(it) }
    }
    
    class MsgNumParser : ResponseParser<MsgStats>()
    
    suspend fun clearMessages(uid: String, token: String): Any {
        val body = MultipartBody.Builder()
            .addFormDataPart("selfAuthorid", uid)
            .build()
        /**
         * Unlike the two loaders, this does not catch failures. await throws, so the caller must
         * handle errors.
         */
        return ApiClient.postBody(ApiEndpoints.INFORM_LOG_SE)
            .setBody(body)
            .addHeader(ApiEndpoints.TOKEN_KEY, token)
            .toParser(VoidParser())
            .await()
    }
}
