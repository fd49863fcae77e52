/*
 * Holds search-screen state as LiveData: the hot tag list and, for each of three result groups,
 * the latest page metadata plus a list of items built up across pages. loadSearchList fetches one
 * page for one group and either resets or extends that group's list, while failures record the
 * group in searchType and show the error. clearResults nulls all page and item state so the next
 * load starts a fresh list. Search history is written to the local database on a background
 * coroutine, apart from the LiveData.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import com.selrario.app.common.show
import com.selrario.app.db.AppDatabase
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import com.selrario.main.bean.Wallpaper
import app.data.SearchHistory
import app.util.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toParser

class SearchViewModel : ViewModel() {

    val hotTags = MutableLiveData<List<String>>()
    val typeOnePages = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    val typeTwoPages = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    val typeThreePages = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    /**
     * Only set when a search request fails, to the group number whose load failed.
     */
    val searchType = MutableLiveData<Int>()

    /**
     * Later pages are added to the existing list in place without reassigning the LiveData, so on
     * those loads only the matching pages LiveData emits.
     */
    val typeOneItems = MutableLiveData<MutableList<Wallpaper>>()
    val typeTwoItems = MutableLiveData<MutableList<Wallpaper>>()
    val typeThreeItems = MutableLiveData<MutableList<Wallpaper>>()

    class HotTagParser : ResponseParser<List<String>>() {}

    /**
     * 热门标签
     */
    suspend fun loadHotTags() {
        val path = ApiEndpoints.instance.searchHotListPath
        // Both blocks assign LiveData.value, so this must be called from a coroutine on the main
        // thread.
        ApiClient.get(path).toParser(HotTagParser()).awaitResult {
            hotTags.value = it
        }.onFailure {
            it.show()
        }
    }

    class SearchListParser : ResponseParser<PageList<MutableList<Wallpaper>>>() {}

    /*
     * 搜索结果
     * type 1,2,3 分别对应三组壁纸
     */
    suspend fun loadSearchList(page: Int, type: Int, sear: String, userId: String?) {
        // The user id is sent as selfAuthorid only when it is non-null.
        val arg = LinkedHashMap<String, Any?>().apply {
            this["pageCurrent"] = page
            this["limit"] = 30
            this["type"] = type
            this["sear"] = sear
            userId?.let {
                this["selfAuthorid"] = it
            }
        }
        val path = ApiEndpoints.instance.searchBackContentListPath
        ApiClient.get(path).addAll(arg).toParser(SearchListParser()).awaitResult {
            // With an existing list, page 1 clears it and then adds the records, while page 2
            // appends to it. With no list yet, the records become the list whatever the page. A
            // type other than 1, 2 or 3 drops the response.
            when (type) {
                1 -> {
                    typeOnePages.value = it
                    typeOneItems.value?.apply {
                        if (it.current == 1) {
                            clear()
                        }
                        this.addAll(it.records)
                    } ?: run {
                        typeOneItems.value = it.records
                    }
                }
                2 -> {
                    typeTwoPages.value = it
                    typeTwoItems.value?.apply {
                        if (it.current == 1) {
                            clear()
                        }
                        this.addAll(it.records)
                    } ?: run {
                        typeTwoItems.value = it.records
                    }
                }
                3 -> {
                    typeThreePages.value = it
                    typeThreeItems.value?.apply {
                        if (it.current == 1) {
                            clear()
                        }
                        this.addAll(it.records)
                    } ?: run {
                        typeThreeItems.value = it.records
                    }
                }
            }
        }.onFailure {
            searchType.value = type
            it.show()
        }
    }

    /**
     * 添加或更新搜索记录
     * 将当前搜索内容记录到本地数据库中（未登录时用户id为-1），如果存在关键字那么仅仅更新更新时间updateTime字段
     */
    fun insertOrUpdateHistory(content: String, uid: String?) {
        // Room calls run on the IO dispatcher. An existing (userId, content) row only gets its
        // timestamp refreshed, so each keyword is kept once per user.
        GlobalScope.launch(Dispatchers.IO) {
            val userId = uid ?: "-1"
            val history = AppDatabase.getInstance()
                .getConfigDao()
                .findHistory(userId, content)
            if (history != null) {
                history.updateTime = System.currentTimeMillis()
                AppDatabase.getInstance().getConfigDao().update(history)
            } else {
                val searchHistory = SearchHistory(userId, content, System.currentTimeMillis())
                AppDatabase.getInstance().getConfigDao().insertHistories(searchHistory)
            }
        }
    }

    /**
     * 清除关键字搜索结果
     */
    fun clearResults() {
        typeOnePages.value = null
        typeTwoPages.value = null
        typeThreePages.value = null

        // Nulling the lists sends the next loadSearchList down the branch that assigns the records
        // directly.
        typeOneItems.value = null
        typeTwoItems.value = null
        typeThreeItems.value = null
    }
}
