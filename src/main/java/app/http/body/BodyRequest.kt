/*
 * Builds an HTTP request whose body comes from one of two sources: a raw value converted when the
 * request is built, or a prepared RequestBody set through the setBody helpers. The two sources
 * exclude each other, because setBodyValue clears the stored body and setRequestBody clears the
 * value, so the last call wins. buildRequestBody converts the value if one is present, otherwise
 * returns the stored body, and fails if neither was set. Every setBody helper ends in
 * setRequestBody, and parameters passed to addParam are dropped.
 */
package app.http.body

import app.data2.FileRequestBody
import app.http.RequestBodies
import java.io.File
import java.util.Objects
import media.MediaTypes
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.ByteString
import rxhttp.wrapper.param.Method

class BodyRequest : BaseRequest<BodyRequest> {
    private var requestBody: RequestBody? = null
    private var value: Any? = null

    constructor(url: String, method: Method) : super(url, method)

    fun setBodyValue(value: Any): BodyRequest {
        this.value = value
        requestBody = null
        return this
    }

    /**
     * 该方法在RxHttp时，参数无意义
     */
    override fun addParam(key: String, value: Any): BodyRequest {
        // Ignores both arguments and returns this, so chained calls still work.
        return this
    }

    override fun buildRequestBody(): RequestBody {
        if (value != null) {
            // The value is converted again on every build, and the result replaces whatever body
            // was stored.
            requestBody = convertToRequestBody(value!!)
        }
        // Throws NullPointerException when neither setBodyValue nor any setBody method has run.
        return Objects.requireNonNull<RequestBody>(requestBody, "requestBody cannot be null, please call the setBody series methods")
    }

    ///////////////////////////////////////////////////////////////////////////
    // setBody方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 提交file
     *
     * @param file      普通file
     * @param mediaType MediaType
     */
    @JvmOverloads
    fun setBodyFile(file: File, mediaType: MediaType? = MediaTypes.getMediaType(file.name)): BodyRequest {
        // Offset 0L makes the body start at the beginning of the file. By default the media type
        // is looked up from the file name.
        return setRequestBody(FileRequestBody(file, 0L, mediaType))
    }

    /**
     * 设置文本数据
     *
     * @param content   正文
     * @param mediaType MediaType
     */
    @JvmOverloads
    fun setBodyString(content: String, mediaType: MediaType? = null): BodyRequest {
        return setRequestBody(RequestBodies.create(mediaType, content))
    }

    /**
     * 设置序列化数据
     *
     * @param content   正文
     * @param mediaType MediaType
     */
    @JvmOverloads
    fun setBodyByteString(content: ByteString, mediaType: MediaType? = null): BodyRequest {
        return setRequestBody(RequestBodies.create(mediaType, content))
    }

    /**
     * 设置二进制数据
     * @param content       正文
     * @param mediaType     MediaType
     * @param offset        offset
     * @param byteCount     提交数据大小
     */
    @JvmOverloads
    fun setBodyBytes(content: ByteArray, mediaType: MediaType? = null, offset: Int = 0, byteCount: Int = content.size): BodyRequest {
        // offset plus byteCount should stay within content.size. The default byteCount is the
        // whole array length, so it fits only when offset is 0.
        return setRequestBody(RequestBodies.create(mediaType, content, offset, byteCount))
    }

    fun setRequestBody(requestBody: RequestBody): BodyRequest {
        this.requestBody = requestBody
        // Clearing value matters here: otherwise buildRequestBody would convert the old value and
        // overwrite this body.
        value = null
        return this
    }
}
