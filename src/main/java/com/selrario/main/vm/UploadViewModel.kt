/*
 * Fetches the category list and sends user content to the server, using multipart form uploads
 * that report progress. The upload methods return an UploadFileInfo, and that info is then passed
 * to submitFeedback and publishWork as url and size entries. uploadImgPaperFile and
 * uploadVideoPaperFile run their uploads one after another and give the results to callbacks. The
 * only shared state is classifyList, which loadClassify sets. loadClassify shows its own failures,
 * while the other methods leave the error thrown by await to the caller.
 */
package com.selrario.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrario.app.common.show
import com.selrario.app.network.parser.ResponseParser
import com.selrario.app.utils.PictureSelectorUtils
import com.selrario.app.utils.Utils
import app.common.ApiEndpoints
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import java.io.File
import app.model.ChannelItem
import app.model.UploadFileInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.upload
import app.util.ApiClient
import rxhttp.wrapper.entity.Progress

class UploadViewModel : ViewModel() {
    /**
     * Each parser subclass fixes the response type that toParser decodes into for one endpoint, so
     * ImageParser and FileParser both yield UploadFileInfo.
     */
    class ClassifyParser : ResponseParser<List<ChannelItem>>()
    class FeedbackParser : ResponseParser<Any>()
    class ImageParser : ResponseParser<UploadFileInfo>()
    class FileParser : ResponseParser<UploadFileInfo>()
    class PublishParser : ResponseParser<Any>()


    /**
     * Holds the most recently loaded categories and is assigned only when loadClassify succeeds.
     */
    val classifyList = MutableLiveData<List<ChannelItem>>()


    /**
     * 获取列表
     * @param result 结果
     */
    suspend fun loadClassify(result: (List<ChannelItem>,List<List<ChannelItem>>)->Unit) {
        ApiClient.get(ApiEndpoints.instance.conClassifyListPath)
            .toParser(ClassifyParser())
            .awaitResult { response ->
                classifyList.value = response
                // Collects each category's child list in response order, so index i matches
                // response[i], e.g. two categories with 3 and 0 children give [[3 items], []].
                val list = arrayListOf<List<ChannelItem>>()
                response.forEach {
                    list.add(it.list)
                }
                // Runs after classifyList is updated, so observers and the callback see the same
                // data.
                result.invoke(response,list)
            }.onFailure {
                // On failure the error is only shown and not rethrown, and result is never
                // invoked.
                it.show()
            }
    }

    /**
     * 意见反馈
     * @param imgFile 图片
     * @param content 内容
     * @param contact 联系方式
     * @param backContentId 内容id
     */
    suspend fun submitFeedback(imgFile: UploadFileInfo, content: String, contact: String, backContentId: Long) {
        // The img part is a JSON array holding a single object with url and size taken from
        // picPath and picSize.
        val fileList=JSONArray()
        val fireData=JSONObject()
        fireData.put("url",imgFile.picPath)
        fireData.put("size",imgFile.picSize)
        fileList.put(fireData)

        // The lambda is invoked immediately and only builds the multipart form body.
        val body={
            val multipartBodyBuilder=MultipartBody.Builder()
                .addFormDataPart("img", fileList.toString())
                .addFormDataPart("content", content)
                .addFormDataPart("contact", contact)
                .addFormDataPart("backContentId", backContentId.toString())
                .build()
            multipartBodyBuilder
        }.invoke()


        // The parsed response is discarded, so a successful call returns nothing and a failed one
        // throws from await.
        ApiClient.postBody(ApiEndpoints.instance.addBackReportPath)
            .setBody(body)
            .toParser(FeedbackParser())
            .await()
    }

    /**
     * 上传为位图图片
     * @param bitmapByte 位图
     * @param uploadProgress 进度
     * @return 上传文件信息
     */
    suspend fun uploadBitmap(
        coroutineScope: CoroutineScope,
        bitmapByte: ByteArray,
        uploadProgress: (Progress) -> Unit
    ): UploadFileInfo {
        val response = ApiClient.postForm(ApiEndpoints.instance.uploadFileToQiNiuPath)
            .addFormDataPart(
                "file",
                "thum.jpg",
                bitmapByte.toRequestBody("image/*".toMediaTypeOrNull())
            ).upload(coroutineScope) {
                uploadProgress(it)
            }
            .toParser(ImageParser())
            .await()
        return response
    }

    /**上传文件
     * @param filePath 路径
     * @param fileType 类型
     * @param uploadProgress 进度
     */
    suspend fun uploadFile(
        coroutineScope: CoroutineScope,
        filePath: String,
        fileName: String,
        fileType: String,
        uploadProgress: (Progress) -> Unit
    ): UploadFileInfo {
        // The file is streamed from disk through asRequestBody, and toMediaTypeOrNull yields null
        // if fileType cannot be parsed.
        val response = ApiClient.postForm(ApiEndpoints.instance.uploadFileToQiNiuPath)
            .addFormDataPart(
                "file",
                fileName,
                File(filePath).asRequestBody(fileType.toMediaTypeOrNull())
            ).upload(coroutineScope) {
                uploadProgress(it)
            }
            .toParser(FileParser())
            .await()
        return response
    }

    /**
     * 上传图文信息
     * @param filePath 文件路径
     * @param uploadProgress 进度
     * @param result 结果信息
     */
    suspend fun uploadImgPaperFile(
        coroutineScope: CoroutineScope,
        filePath: String,
        uploadProgress: (Progress) -> Unit,
        result: (UploadFileInfo) -> Unit)
    {
        val fileInfo= uploadFile(coroutineScope,filePath,"thum.jpg","image/*") {
            uploadProgress(it)
        }
        Logger.tag("APS").log("-----${fileInfo.picPath}----")
        result.invoke(fileInfo)
    }


    /**
     * 发布作品
     * @param imgFile 图片
     * @param videoFile 视频
     * @param uid 用户ID
     * @param token token
     * @param name 名称
     * @param type 类型
     * @param searLabel 标签
     * @param classifyId 分类ID
     * @param payType 支付类型
     * @param integral 积分
     */
    suspend fun publishWork(
        imgFile: UploadFileInfo?,
        videoFile: UploadFileInfo?,
        uid: String,
        token: String,
        name: String,
        type: Int,
        searLabel: String,
        classifyId: String,
        payType: Int,
        integral: Int
    ) {
        // Holds zero to two entries with the image first and then the video, so passing both as
        // null sends "[]".
        val fileList=JSONArray()
        imgFile?.let {
            val fileData=JSONObject()
            fileData.put("url",it.picPath)
            fileData.put("size",it.picSize)
            fileList.put(fileData)
        }
        videoFile?.let {
            val fileData=JSONObject()
            fileData.put("url",it.picPath)
            fileData.put("size",it.picSize)
            fileList.put(fileData)
        }
        val body={
            val multipartBodyBuilder=MultipartBody.Builder()
                .addFormDataPart("fireStr", fileList.toString())
                .addFormDataPart("selfAuthorid", uid)
                .addFormDataPart("name", name)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("searLabel", searLabel)
                .addFormDataPart("classifyId", classifyId)
                .addFormDataPart("payType", payType.toString())
                .addFormDataPart("integral", integral.toString())
                .build()
            multipartBodyBuilder
        }.invoke()



        // The token goes only in the header named by tokenKey, while uid travels in the
        // selfAuthorid form field.
        ApiClient.postBody(ApiEndpoints.instance.addBackContentPath)
            .setBody(body)
            .addHeader(ApiEndpoints.instance.tokenKey,token)
            .toParser(PublishParser())
            .await()
    }


    /**
     * 上传视频信息
     * @param filePath 文件路径
     * @param uploadProgress 进度
     * @param result 封面与视频的文件信息
     */
    suspend fun uploadVideoPaperFile(
        coroutineScope: CoroutineScope,
        filePath: String,
        uploadProgress: (Progress) -> Unit,
        result: (thumbInfo: UploadFileInfo, videoInfo: UploadFileInfo) -> Unit
    ) {
        val videoFile = File(filePath)
        // If no frame bitmap can be taken from the video, the method returns without uploading
        // anything or calling result.
        val thumb=PictureSelectorUtils.getVideoFile(filePath).getFrameBitmap()?:return
        val bitmapByteArray = Utils.instance.bitmapToByteArray(thumb)
        // The thumbnail is uploaded first and the video second, and both report to the same
        // uploadProgress, so the callback sees two progress runs in a row.
        val thumbInfo = uploadBitmap(coroutineScope,bitmapByteArray) {
            uploadProgress(it)
        }
        val videoInfo=uploadFile(coroutineScope,filePath,videoFile.name,"video/*") {
            uploadProgress(it)
        }
        // Called only after both uploads succeed, and a failure in either one propagates from
        // await instead.
        result.invoke(thumbInfo,videoInfo)
    }

}
