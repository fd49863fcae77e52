/*
 * Holds author-screen state in LiveData and fills it from suspend network calls.
 * loadAuthorEffectList splits a ranked response into three top slots and a page holding only the
 * rest. loadAuthorPaperList keeps two maps keyed by author id: the latest page object, and a
 * wallpaper list that grows page by page and restarts on page 1. getAuthorInfo and getAuthorList
 * return parsed results to the caller instead of posting them.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.model.AuthorEffect
import app.util.ApiClient
import com.selrario.app.common.getErrorMsg
import com.selrario.app.common.show
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import com.selrario.main.bean.Author
import com.selrario.main.bean.Wallpaper
import rxhttp.awaitResult
import rxhttp.toParser

class AuthorViewModel : ViewModel() {
    val effectListData = MutableLiveData<PageList<MutableList<AuthorEffect>>>()
    val firstEffect = MutableLiveData<AuthorEffect?>()
    val secondEffect = MutableLiveData<AuthorEffect?>()
    val thirdEffect = MutableLiveData<AuthorEffect?>()
    val authorListData = MutableLiveData<List<Author>>()
    /**
     * Keyed by author id; each entry is only the most recent page response for that author.
     */
    val wallpaperPages = MutableLiveData<MutableMap<String, PageList<MutableList<Wallpaper>>?>>()
    /**
     * Keyed by author id; each list accumulates records across loaded pages.
     */
    val wallpaperLists = MutableLiveData<MutableMap<String, MutableList<Wallpaper>>?>()
    val errorMsg = MutableLiveData<String>()
    class AuthorPageParser: ResponseParser<PageList<MutableList<AuthorEffect>>>()
    /**
     * selfAuthorid is sent only when non-null; start and end are passed through unchanged.
     */
    suspend fun loadAuthorEffectList(selfAuthorid: String?, start:String, end:String){
        val map = mutableMapOf<String, String>()
        selfAuthorid?.let { map["selfAuthorid"] = it }
        map["start"] = start
        map["end"] = end
        ApiClient.rxHttp.get(ApiEndpoints.instance.authorHotListPath)
            .addAll(map)
            .toParser(AuthorPageParser())
            .awaitResult {
                // records is the same list object as it.records, so the top entries are read
                // before that list is cleared or refilled below. Example: five records get ranks 1
                // to 5, the first three fill the slots, and the page keeps only ranks 4 and 5.
                val size = it.records.size
                val records = it.records
                var effect: AuthorEffect
                val restList = mutableListOf<AuthorEffect>()
                // Ranks are 1-based positions in server order; any slot with no record is set to
                // null.
                when (size) {
                    0 -> { // 第一名没有，说明第二名和第三名也没有
                        firstEffect.value = null
                        secondEffect.value = null
                        thirdEffect.value = null
                        effectListData.value = it
                    }
                    1 -> { // 说明只有一名
                        records[0].apply {
                            rank = 1
                            firstEffect.value = this
                        }
                        secondEffect.value = null
                        thirdEffect.value = null
                        // The slots keep their own references, so clearing leaves the page empty
                        // and every record appears only in a slot.
                        it.records.clear()
                        effectListData.value = it
                    }
                    2 -> { // 说明有两名
                        records[0].apply {
                            rank = 1
                            firstEffect.value = this
                        }
                        records[1].apply {
                            rank = 2
                            secondEffect.value = this
                        }
                        thirdEffect.value = null
                        it.records.clear()
                        effectListData.value = it
                    }
                    3 -> { // 说明有三名
                        records[0].apply {
                            rank = 1
                            firstEffect.value = this
                        }
                        records[1].apply {
                            rank = 2
                            secondEffect.value = this
                        }
                        records[2].apply {
                            rank = 3
                            thirdEffect.value = this
                        }
                        it.records.clear()
                        effectListData.value = it
                    }
                    else -> {
                        // 这里大于三名，先进行排名设置，从第四名开始
                        firstEffect.value = records[0].apply { rank = 1 }
                        secondEffect.value = records[1].apply { rank = 2 }
                        thirdEffect.value = records[2].apply { rank = 3 }
                        // Index 3 gets rank 4, keeping rank equal to position plus one.
                        for (index in 3 until size) {
                            effect = records[index]
                            effect.rank = index + 1
                            restList.add(records[index])
                        }
                        it.records.clear()
                        // Clear then addAll keeps the same page object but drops the three records
                        // already shown in the slots.
                        it.records.addAll(restList)
                        effectListData.value = it
                    }
                }
            }
            .onFailure {
                // On failure no LiveData is updated, so earlier slots and pages stay visible.
                it.show()
            }
    }
    class AuthorInfoParser: ResponseParser<Author>()
    suspend fun getAuthorInfo(authorid: String, selfAuthorid: String?): Author {
        val map = mutableMapOf<String, String>()
        map["authorid"] = authorid
        selfAuthorid?.let { map["selfAuthorid"] = it }
        /**
         * Returns the parsed Author directly; any failure from await reaches the caller.
         */
        return ApiClient.rxHttp.get(ApiEndpoints.instance.authorDetailsPath).addAll(map).toParser(AuthorInfoParser()).await()
    }
    class AuthorListParser: ResponseParser<List<Author>>()
    suspend fun getAuthorList(): List<Author> {
        return ApiClient.rxHttp.get(ApiEndpoints.instance.authorListPath).toParser(AuthorListParser()).await()
    }
    class WallpaperPageParser: ResponseParser<PageList<MutableList<Wallpaper>>>()
    suspend fun loadAuthorPaperList(page: Int, type: Int, authorId: String) {
        val map = mutableMapOf<String, Any>()
        map["pageCurrent"] = page
        /**
         * Page size is fixed at 30 records per request.
         */
        map["limit"] = 30
        map["type"] = type
        map["authorid"] = authorId
        ApiClient.rxHttp.get(ApiEndpoints.instance.authorWorksListPath).addAll(map).toParser(WallpaperPageParser()).awaitResult {
            // The first response for any author creates both maps; later responses reuse the
            // stored maps.
            val value = wallpaperPages.value
            if (value != null) {
                value[authorId] = it
                // Setting the same map again is what notifies observers of the changed entry.
                wallpaperPages.value = value
                val wallpaperMap = wallpaperLists.value
                if (wallpaperMap != null) {
                    // For an author already stored, page 1 replaces the contents and later pages
                    // append, so pages 1 then 2 hold up to 60 items.
                    wallpaperMap[authorId]?.let { list ->
                        if (it.current == 1) {
                            list.clear()
                        }
                        list.addAll(it.records)
                        // Returning here skips the assignment below, which would replace the
                        // accumulated list with only this page.
                        return@awaitResult
                    }
                    // This author's first list is put into the existing map in place; only
                    // wallpaperPages was reassigned above.
                    wallpaperMap[authorId] = it.records
                } else {
                    wallpaperLists.value = mutableMapOf(authorId to it.records)
                }
            } else {
                wallpaperPages.value = mutableMapOf(authorId to it)
                wallpaperLists.value = mutableMapOf(authorId to it.records)
            }
        }.onFailure {
            it.printStackTrace()
            it.show()
            // Besides show(), the message is posted so observers can react to the failure.
            errorMsg.value = it.getErrorMsg()
        }
    }
}
