/*
 * Fetches the channel classify list with a suspend request and publishes the outcome through two
 * LiveData fields. The parsed list goes to channelList. On failure, the error message goes to
 * errorMsg and is also shown as a toast.
 */
package com.selrario.main.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.model.ChannelItem
import app.util.ApiClient
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.toast
import com.selrario.app.network.parser.ResponseParser
import rxhttp.awaitResult
import rxhttp.toParser

/**
 * 一级频道 ViewModel
 */
class OneLevelChannelVM : ViewModel() {

    val channelList: MutableLiveData<List<ChannelItem>> = MutableLiveData<List<ChannelItem>>()

    val errorMsg: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * 加载分类列表，失败时记录并提示错误信息
     */
    suspend fun loadChannels() = getClassify()

    suspend fun getClassify() {
        ApiClient.request(ApiEndpoints.classifyListPath).toParser(ChannelListParser()).awaitResult {
            // LiveData value assignment must happen on the main thread, so callers must run this
            // from a main-thread coroutine.
            channelList.value = it
        }.onFailure {
            errorMsg.value = it.getErrorMsg()
            it.getErrorMsg().toast()
        }
    }
}

class ChannelListParser : ResponseParser<List<ChannelItem>>()
