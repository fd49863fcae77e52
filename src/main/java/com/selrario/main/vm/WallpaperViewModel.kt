/*
 * Loads wallpaper lists, topic pages, per-type counts and follow actions from the backend through
 * ApiClient, and publishes each result into MutableLiveData fields that screens observe. Each
 * loader builds its query parameters and decodes the reply with one of the nested parser classes.
 * On success it either replaces a page holder or appends the page's records to a running list,
 * clearing that list first when the reply's current is 1. getList keeps separate classId-keyed
 * maps per type and may splice ad entries into the records, while getZanUsedList keeps one list
 * per state. Because LiveData.value is assigned directly, the suspend functions must run on the
 * main thread.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.util.ApiClient
import app.model.PaperNum
import app.model.WallpaperTopic
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.admob.util.StreamAd
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.show
import com.selrario.app.common.toast
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.thirdparty.AppThirdParty
import com.selrario.main.bean.Wallpaper
import rxhttp.awaitResult
import rxhttp.toParser

/**
 * Lists are kept as mutable objects inside LiveData so later pages can be appended in place;
 * observers hear of a change only when a value is assigned, which is why the code reassigns
 * containers it has already mutated.
 */
class WallpaperViewModel : ViewModel() {
    // getZanUsedList 按 state 分别缓存（state=1/2/3）
    val listType1 = MutableLiveData<MutableList<Wallpaper>>()
    /**
     * The page holder is replaced by each response's PageList, while listType1 accumulates records
     * across pages.
     */
    val pageType1 = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    val listType2 = MutableLiveData<MutableList<Wallpaper>>()
    val pageType2 = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    val listType3 = MutableLiveData<MutableList<Wallpaper>>()
    val pageType3 = MutableLiveData<PageList<MutableList<Wallpaper>>>()

    // state 为其他值时使用
    val listDefault = MutableLiveData<MutableList<Wallpaper>>()
    /**
     * Filled by getZanUsedList when state is outside 1 to 3, in the same replace-and-accumulate
     * way.
     */
    val pageDefault = MutableLiveData<PageList<MutableList<Wallpaper>>>()

    // 话题列表分页
    val topicPage = MutableLiveData<PageList<List<WallpaperTopic>>>()

    // 话题详情分页
    val topicDetailPage = MutableLiveData<PageList<MutableList<Wallpaper>>>()
    /**
     * Accumulates records across getTopicDetail pages; topicDetailPage holds only the latest page.
     */
    val topicDetailList = MutableLiveData<MutableList<Wallpaper>>()

    // ---------- getList 按 type（1/2/3）分别缓存，键为 classId ----------
    val pageMapType1 = MutableLiveData<MutableMap<String, PageList<MutableList<Wallpaper>>>>()
    val pageMapType2 = MutableLiveData<MutableMap<String, PageList<MutableList<Wallpaper>>>>()
    val pageMapType3 = MutableLiveData<MutableMap<String, PageList<MutableList<Wallpaper>>>>()
    /**
     * List maps hold the accumulated records per classId, and page maps hold only the last
     * PageList received for that classId.
     */
    val listMapType1 = MutableLiveData<MutableMap<String, MutableList<Wallpaper>>>()
    val listMapType2 = MutableLiveData<MutableMap<String, MutableList<Wallpaper>>>()
    val listMapType3 = MutableLiveData<MutableMap<String, MutableList<Wallpaper>>>()

    // 各类型数量
    val pageTypeNum = MutableLiveData<PaperNum>()

    // 错误信息
    val errorMessage = MutableLiveData<String>()

    // 响应解析器
    class WallpaperPageParser : ResponseParser<PageList<MutableList<Wallpaper>>>()
    /**
     * Each subclass fixes the result type handed to awaitResult; FollowAuthorParser's result type
     * is Any?, so it may decode to null.
     */
    class TopicPageParser : ResponseParser<PageList<List<WallpaperTopic>>>()
    class TopicDetailParser : ResponseParser<PageList<MutableList<Wallpaper>>>()
    class PageTypeNumParser : ResponseParser<PaperNum>()
    class FollowAuthorParser : ResponseParser<Any?>()
    class ZanUsedListParser : ResponseParser<PageList<MutableList<Wallpaper>>>()

    /**
     * 获取壁纸列表，按 type 存入以 classId 为键的缓存
     */
    suspend fun getList(page: Int, type: Int, state: Long?, classId: String) {
        // The page size is 30, and state is left out of the request entirely when it is null.
        val params = mutableMapOf<String, Any?>().apply {
            put("pageCurrent", page)
            put("limit", 30)
            put("type", type)
            if (state != null) put("state", state)
            put("classId", classId)
        }

        ApiClient.instance.get(ApiEndpoints.instance.backContentListPath)
            .addAll(params)
            .toParser(WallpaperPageParser())
            .awaitResult { data ->
                // 广告开启且多于6条时穿插广告条目
                if (AppThirdParty.instance().isAdOpen() && data.records.size > 6) {
                    // The records are swapped for a new list with ad entries; with 8 records, one
                    // ad follows the sixth record, giving 9 entries.
                    data.records = insertAds(data.records, StreamAd.adList())
                }
                // A type other than 1, 2 or 3 matches no branch, so the response is parsed and
                // dropped without updating any field.
                when (type) {
                    1 -> {
                        val pageMap = pageMapType1.value
                        if (pageMap != null) {
                            pageMap[classId] = data
                            val listMap = listMapType1.value
                            if (listMap != null) {
                                val list = listMap[classId]
                                if (list != null) {
                                    // Page 1 restarts the list: page 1 with 30 records gives 30,
                                    // page 2 brings it to 60, and requesting page 1 again drops it
                                    // back to 30.
                                    if (data.current == 1) list.clear()
                                    list.addAll(data.records)
                                } else {
                                    // A new classId is added to the existing map without
                                    // reassigning listMapType1; the pageMapType1 reassignment
                                    // below is the notification on this path.
                                    listMap[classId] = data.records
                                }
                            } else {
                                // Covers the case where the page map exists but the list map does
                                // not, creating the list map with only this classId.
                                listMapType1.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                    put(classId, data.records)
                                }
                            }
                            // Reassigning the same map instance notifies observers; changing an
                            // entry alone would not. It comes after the list map is updated, so
                            // observers read both maps for this response.
                            pageMapType1.value = pageMap
                        } else {
                            // The first response for this type creates both maps together, each
                            // with one entry, the list map first.
                            listMapType1.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                put(classId, data.records)
                            }
                            pageMapType1.value = mutableMapOf<String, PageList<MutableList<Wallpaper>>>().apply {
                                put(classId, data)
                            }
                        }
                    }
                    // Types 2 and 3 repeat the type-1 logic against their own pair of maps, with
                    // the same ordering of list map before page map.
                    2 -> {
                        val pageMap = pageMapType2.value
                        if (pageMap != null) {
                            pageMap[classId] = data
                            val listMap = listMapType2.value
                            if (listMap != null) {
                                val list = listMap[classId]
                                if (list != null) {
                                    if (data.current == 1) list.clear()
                                    list.addAll(data.records)
                                } else {
                                    listMap[classId] = data.records
                                }
                            } else {
                                listMapType2.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                    put(classId, data.records)
                                }
                            }
                            pageMapType2.value = pageMap
                        } else {
                            listMapType2.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                put(classId, data.records)
                            }
                            pageMapType2.value = mutableMapOf<String, PageList<MutableList<Wallpaper>>>().apply {
                                put(classId, data)
                            }
                        }
                    }
                    3 -> {
                        val pageMap = pageMapType3.value
                        if (pageMap != null) {
                            pageMap[classId] = data
                            val listMap = listMapType3.value
                            if (listMap != null) {
                                val list = listMap[classId]
                                if (list != null) {
                                    if (data.current == 1) list.clear()
                                    list.addAll(data.records)
                                } else {
                                    listMap[classId] = data.records
                                }
                            } else {
                                listMapType3.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                    put(classId, data.records)
                                }
                            }
                            pageMapType3.value = pageMap
                        } else {
                            listMapType3.value = mutableMapOf<String, MutableList<Wallpaper>>().apply {
                                put(classId, data.records)
                            }
                            pageMapType3.value = mutableMapOf<String, PageList<MutableList<Wallpaper>>>().apply {
                                put(classId, data)
                            }
                        }
                    }
                }
            }
            .onFailure { throwable ->
                val msg = throwable.getErrorMsg()
                msg.toast()
                // getErrorMsg produces the text used both for the toast and for errorMessage.
                errorMessage.value = msg
            }
    }

    /**
     * 获取用户相关的壁纸列表，按 state 分别缓存
     */
    suspend fun getZanUsedList(page: Int, type: Int, state: Int, userId: String, token: String) {
        // Unlike getList, state is always sent here, the user id goes under selfAuthorid, and the
        // token travels as a header.
        val params = mutableMapOf<String, Any?>().apply {
            put("pageCurrent", page)
            put("limit", 30)
            put("type", type)
            put("state", state)
            put("selfAuthorid", userId)
        }

        ApiClient.instance.get(ApiEndpoints.instance.myContentListPath)
            .addHeader(ApiEndpoints.instance.tokenKey, token)
            .addAll(params)
            .toParser(ZanUsedListParser())
            .awaitResult { data ->
                when (state) {
                    1 -> {
                        // The page holder is set before the list; when a list already exists it is
                        // mutated in place and listType1 itself is not reassigned.
                        pageType1.value = data
                        listType1.value?.let {
                            if (data.current == 1) it.clear()
                            it.addAll(data.records)
                        } ?: run { listType1.value = data.records }
                    }
                    2 -> {
                        pageType2.value = data
                        listType2.value?.let {
                            if (data.current == 1) it.clear()
                            it.addAll(data.records)
                        } ?: run { listType2.value = data.records }
                    }
                    3 -> {
                        pageType3.value = data
                        listType3.value?.let {
                            if (data.current == 1) it.clear()
                            it.addAll(data.records)
                        } ?: run { listType3.value = data.records }
                    }
                    else -> {
                        // Every state value other than 1, 2 and 3 shares this one default slot.
                        pageDefault.value = data
                        listDefault.value?.let {
                            if (data.current == 1) it.clear()
                            it.addAll(data.records)
                        } ?: run { listDefault.value = data.records }
                    }
                }
            }
            .onFailure { throwable ->
                errorMessage.value = throwable.message
                // errorMessage receives throwable.message, which may be null, rather than the
                // getErrorMsg text used elsewhere.
                throwable.show()
            }
    }

    /**
     * 每隔6条穿插一个广告条目（从第6条之后开始）
     * @return 穿插后的新 list；没有广告时返回原 list
     */
    private fun insertAds(contentList: MutableList<Wallpaper>, adList: List<Any>): MutableList<Wallpaper> {
        // With no ads available, the input list is returned as is, and neither the clear nor the
        // reload event below happens.
        if (adList.isEmpty()) return contentList
        var adStartPos = 5
        val newList = ArrayList<Wallpaper>()
        var adIndex = 0
        for (i in contentList.indices) {
            newList.add(contentList[i])
            // Ads follow indices 5, 11, 17 and so on: 30 records produce 5 ads and 35 entries in
            // total.
            if (adStartPos == i) {
                // Ads are reused in rotation; with 2 ads, the five slots of a 30-record page take
                // ads 0, 1, 0, 1, 0.
                if (adIndex > adList.size - 1) adIndex = 0
                val adWallpaper = Wallpaper().apply {
                    // Type 6 marks an ad entry, and the ad object itself is carried in extra.
                    type = 6
                    extra = adList[adIndex]
                }
                newList.add(adWallpaper)
                adIndex++
                adStartPos += 6
            }
        }
        // 清空已用广告并通知重新加载
        StreamAd.adList().clear()
        LiveEventBus.get<String>("loadAdEvent").post("")
        // The copies are already in newList, so clearing StreamAd.adList(), which is the same list
        // passed in as adList, does not affect the result.
        return newList
    }

    /**
     * 重置所有按 state 缓存的分页数据
     */
    fun resetPages() {
        // A single PageList with current 1, pages 0 and no records is assigned to all four page
        // fields, so they hold the same object; the listType lists are left untouched.
        val page = PageList<MutableList<Wallpaper>>()
        page.current = 1
        page.pages = 0
        page.records = mutableListOf()
        pageType1.value = page
        pageType2.value = page
        pageType3.value = page
        pageDefault.value = page
    }

    /**
     * 创建 type 为 4 / 5 的占位项
     */
    fun createPlaceholderType4() = Wallpaper().apply { type = 4 }
    /**
     * Placeholder types 4 and 5 differ from type 6, which insertAds uses for ad entries.
     */
    fun createPlaceholderType5() = Wallpaper().apply { type = 5 }

    /**
     * Both fetch functions pass their arguments straight to getPageTypeNum and getTopicDetail.
     */
    suspend fun fetchPageTypeNum(type: Int, selfAuthorId: String, token: String) =
        getPageTypeNum(type, selfAuthorId, token)

    suspend fun fetchTopicDetail(page: Int, sendId: String) = getTopicDetail(page, sendId)

    /**
     * 获取各类型数量
     */
    suspend fun getPageTypeNum(type: Int, selfAuthorId: String, token: String) {
        // On failure the stack trace is only printed, so pageTypeNum keeps its previous value and
        // errorMessage is not set.
        ApiClient.instance.get(ApiEndpoints.instance.selectThemeSumPath)
            .add("selfAuthorid", selfAuthorId)
            .add("type", type)
            .addHeader(ApiEndpoints.instance.tokenKey, token)
            .toParser(PageTypeNumParser())
            .awaitResult { pageTypeNum.value = it }
            .onFailure { it.printStackTrace() }
    }

    /**
     * 获取话题列表
     */
    suspend fun getTopic(page: Int) {
        // Topic pages use a limit of 20, and topicPage is replaced by each page rather than
        // accumulated.
        ApiClient.instance.get(ApiEndpoints.instance.sendThemeListPath)
            .add("pageCurrent", page)
            .add("limit", 20)
            .toParser(TopicPageParser())
            .awaitResult { data ->
                topicPage.value = data
            }
            .onFailure { throwable ->
                val msg = throwable.getErrorMsg()
                errorMessage.value = msg
                msg.toast()
            }
    }

    /**
     * 获取话题详情列表
     */
    suspend fun getTopicDetail(page: Int, sendId: String) {
        // Results are filtered by sendid, and records accumulate into topicDetailList, cleared
        // when current is 1.
        ApiClient.instance.get(ApiEndpoints.instance.sendContentListPath)
            .add("pageCurrent", page)
            .add("limit", 30)
            .add("sendid", sendId)
            .toParser(TopicDetailParser())
            .awaitResult { data ->
                topicDetailPage.value = data
                topicDetailList.value?.let {
                    if (data.current == 1) it.clear()
                    it.addAll(data.records)
                } ?: run { topicDetailList.value = data.records }
            }
            .onFailure { throwable ->
                val msg = throwable.getErrorMsg()
                errorMessage.value = msg
                msg.toast()
            }
    }

    /**
     * 关注/取关作者，请求完成后发送 followTaskEvent 事件并返回结果
     */
    suspend fun followAuthor(type: Int, authorId: String, selfAuthorId: String, token: String): Any? {
        val params = mutableMapOf<String, Any?>().apply {
            put("type", type)
            put("authorId", authorId)
            put("selfAuthorId", selfAuthorId)
        }
        // await() throws on failure, so the event below is posted only after success, and errors
        // reach the caller instead of errorMessage.
        val res = ApiClient.instance.postForm(ApiEndpoints.instance.addAttentionPath)
            .addHeader(ApiEndpoints.instance.tokenKey, token)
            .addAll(params)
            .toParser(FollowAuthorParser())
            .await()
        // 发送关注事件
        LiveEventBus.get<String>("followTaskEvent").post("")
        // Returns whatever FollowAuthorParser decoded, which may be null.
        return res
    }
}
