/*
 * Loads paged wallpaper topics, and the wallpapers inside one topic, with HTTP GET requests, and
 * publishes the results to LiveData. Both suspend functions work the same way: they build a
 * request with the page number and a page size, await the parsed result, and then set either the
 * success LiveData or errorMessage. Setting `.value` on LiveData must happen on the main thread,
 * so callers need a main-thread coroutine.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.model.WallpaperTopic
import app.util.ApiClient
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.toast
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import com.selrario.main.bean.Wallpaper
import rxhttp.awaitResult
import rxhttp.toParser

class WallpaperTopicViewModel : ViewModel() {

    val topicList = MutableLiveData<PageList<List<WallpaperTopic>>>()
    val topicDetailList = MutableLiveData<PageList<List<Wallpaper>>>()
    val errorMessage = MutableLiveData<String>()

    suspend fun getTopic(page: Int) {
        var url = ApiClient.get(ApiEndpoints.sendThemeListPath)
            .add("pageCurrent", page)
            .add("limit", 20)
        // awaitResult gives back a Result. On success, topicList receives the parsed page; on
        // failure, the same error text goes both to errorMessage and to a toast.
        url.toParser(TopicPageParser()).awaitResult {
            topicList.value = it
        }.onFailure {
            errorMessage.value = it.getErrorMsg()
            toast(it.getErrorMsg())
        }
    }

    suspend fun getTopicDetail(page: Int, sendId: String) {
        var url = ApiClient.get(ApiEndpoints.sendContentListPath)
            .add("pageCurrent", page)
            .add("limit", 30)
            .add("sendid", sendId)
        url.toParser(WallpaperPageParser()).awaitResult {
            topicDetailList.value = it
        }.onFailure {
            errorMessage.value = it.getErrorMsg()
            toast(it.getErrorMsg())
        }
    }

    /**
     * The empty subclasses fix the generic type that toParser uses to parse the response.
     */
    class TopicPageParser : ResponseParser<PageList<List<WallpaperTopic>>>()

    class WallpaperPageParser : ResponseParser<PageList<List<Wallpaper>>>()

}
