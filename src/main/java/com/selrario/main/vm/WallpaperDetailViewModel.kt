/*
 * Loads one wallpaper's detail into LiveData and sends like, purchase, revenue-share, share and
 * download reports, each request authenticated with a token header and some signed with an MD5 of
 * their fields. It also downloads a wallpaper's files into a directory named after its id. Two
 * LiveData fields hold the shared state: wallpaperDetail is filled by fetchWallpaperDetail, and
 * resourcePaths is filled by prepare3DResource. Both are written with setValue, so the suspend
 * functions that touch them must resume on the main thread.
 */
package com.selrario.main.vm

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import com.selrario.app.common.downloadSourceFile
import com.selrario.app.common.downloadSourceFile2
import com.selrario.app.common.show
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.utils.Utils
import com.selrario.main.bean.WallpaperDetail
import logging.Logger
import app.model.Recharge
import rxhttp.awaitResult
import rxhttp.toParser
import app.util.ApiClient
import app.util.DownloadConfig
import app.util.Md5Util
import java.io.File

class WallpaperDetailViewModel : ViewModel() {
    /**
     * Set only when fetchWallpaperDetail succeeds; a failed fetch leaves the previous value in
     * place.
     */
    val wallpaperDetail = MutableLiveData<WallpaperDetail>()
    /**
     * Maps a wallpaper id to the directory prepare3DResource downloaded its files into.
     */
    val resourcePaths = MutableLiveData<MutableMap<Long, String>>()

    /**
     * Returns the same LiveData instance as wallpaperDetail.
     */
    fun detailData() = wallpaperDetail

    // 获取壁纸详情
    suspend fun fetchWallpaperDetail(wpId: String, userID: String?) {
        // authorid is sent only when userID is non-null, so fetchWallpaperDetail("42", null) sends
        // just id=42.
        val params = mutableMapOf<String, String>().apply {
            put("id", wpId)
            userID?.let { put("authorid", it) }
        }
        ApiClient.get(ApiEndpoints.backContentDetailPath).addAll(params)
            .toParser(WallpaperDetailParser())
            .awaitResult {
                wallpaperDetail.value = it
            }.onFailure {
                // Errors are shown to the user here instead of thrown, so callers cannot tell
                // success from failure.
                it.show()
            }
    }

    // 提交分成
    suspend fun reportSelfPercent(
        selfPercent: Float,
        selfAuthorid: String,
        backContentId: String,
        token: String
    ): Any {
        // Converts toward zero, so 12.9f becomes 12; the same truncated value goes into both the
        // signature and the selfPercent field, which keeps them matching.
        val i = selfPercent.toInt()
        // The sign is the MD5 of selfAuthorid, the truncated percent, backContentId and a constant
        // suffix joined with no separators. For example, "a7", 12 and "99" hash "a71299" plus the
        // suffix.
        val md5 = Md5Util.md5("${selfAuthorid}${i}${backContentId}${"<SIGN_SALT>"}")
        Logger.tag("APS").d("-----md5-----$md5")
        // await() throws on a network or parse failure, unlike the awaitResult-based calls in this
        // class.
        return ApiClient.postForm(ApiEndpoints.addChargeLogPath)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .add("sign", md5)
            .add("selfPercent", selfPercent.toInt())
            .add("selfAuthorid", selfAuthorid)
            .add("backContentId", backContentId)
            .toParser(ReportPercentParser())
            .await()
    }

    // 提交壁纸点赞状态
    suspend fun updateWallpaperStatus(
        authorId: String,
        wallpaperId: String,
        status: Int,
        token: String
    ): Any {
        val params = mutableMapOf<String, Any>().apply {
            put("authorid", authorId)
            put("id", wallpaperId)
            put("status", status)
        }

        return ApiClient.postForm(
            ApiEndpoints.addBackContentLikePath
        )
            .addAll(params)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .toParser(UpdateStatusParser())
            .await()
    }

    //查询壁纸状态
    suspend fun fetchBackContentStatus(
        selfAuthorid: String,
        backContentId: String,
        token: String
    ): Recharge {
        // The body is parsed into a Recharge; a failure throws out of await().
        return ApiClient.get(ApiEndpoints.randomHeadPath)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .add("selfAuthorid", selfAuthorid)
            .add("backContentId", backContentId)
            .toParser(BackContentStatusParser()).await()
    }

    //提交购买状态
    suspend fun submitBackContent(
        backContentId: String,
        selfAuthorid: String,
        token: String
    ): Any {
        return ApiClient.postForm(ApiEndpoints.buyBackContentPath)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .add("selfAuthorid", selfAuthorid)
            .add("backContentId", backContentId)
            .toParser(BackContentParser())
            .await()
    }

    suspend fun downloadFile(url: String, context: Context): Uri? {
        // The Uri returned by downloadSourceFile2 is passed through, and it may be null.
        val baseFileName = Utils.getBaseFileName(url)
        return downloadSourceFile2(context, baseFileName, url)
    }

    suspend fun downloadPaperResources(detail: WallpaperDetail):String {
        // The id is appended with no separator, so downloadPath "/d/" and id 7 give files under
        // "/d/7/".
        val path = DownloadConfig.downloadPath + detail.id
        detail.fileStrList.forEach {
            val file = path + File.separator + Utils.getBaseFileName(it)
           // Files are downloaded one after another; each result is only logged, and the path is
           // returned whatever they were.
           val bl = downloadSourceFile(file,it)
            Logger.tag("APS").d("download----$bl")
        }
        return path
    }

    /**
     * awaitResult wraps a failure in the Result instead of throwing it.
     */
    suspend fun addShareNum(wallpaperId: String): Result<Any> {
        return ApiClient.get(ApiEndpoints.addShareLogPath).add("id", wallpaperId)
            .toParser(AddShareNumParser()).awaitResult()
    }

    suspend fun addDownShareNum(
        type: Int,
        wallpaperId: String,
        token: String,
        selfAuthorId: String
    ): Result<Any> {
        // The signature covers selfAuthorId, wallpaperId, the token and a constant suffix; type is
        // sent but not signed.
        val md5 = Md5Util.md5("${selfAuthorId}${wallpaperId}${token}${"<DOWN_SIGN_SALT>"}")
        return ApiClient.postForm(ApiEndpoints.addDownLogPath)
            .addHeader(ApiEndpoints.HEADER_TOKEN, token)
            .add("type", type)
            .add("id", wallpaperId)
            .add("selfAuthorId", selfAuthorId)
            .add("sign", md5)
            .toParser(AddDownShareNumParser())
            .awaitResult()
    }

    suspend fun prepare3DResource(detail: WallpaperDetail) {
        // Same download loop as downloadPaperResources, but under resourcePath, and the directory
        // is then recorded in resourcePaths.
        val path = DownloadConfig.resourcePath + detail.id
        detail.fileStrList.forEach {
            val file = path + File.separator + Utils.getBaseFileName(it)
            val bl = downloadSourceFile(file,it)
            Logger.tag("APS").d("download----$bl")
        }
        // Remember where this wallpaper's resources were stored, keyed by its id
        val map = resourcePaths.value
        // Adds the entry to the existing map in place and assigns the same instance back, so
        // observers are notified again.
        map?.let {
            it[detail.id] = path
            resourcePaths.value = map
        } ?: run {
            // The first call creates the map with this wallpaper's entry.
            resourcePaths.value = mutableMapOf<Long, String>().apply {
                put(detail.id, path)
            }
        }
    }




    // 响应解析器实现
    private class WallpaperDetailParser : ResponseParser<WallpaperDetail>()
    /**
     * Each parser fixes the result type of one request; the Any-typed ones serve endpoints whose
     * response body is not read.
     */
    private class ReportPercentParser : ResponseParser<Any>()
    private class UpdateStatusParser : ResponseParser<Any>()
    private class BackContentParser : ResponseParser<Any>()
    private class BackContentStatusParser : ResponseParser<Recharge>()
    private class AddShareNumParser : ResponseParser<Any>()
    private class AddDownShareNumParser : ResponseParser<Any>()


}
