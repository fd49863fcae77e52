// Stand-in for RxHttp 2.6.5's generated rxhttp.wrapper.param.RxHttp (not served by the registry): request builders
// over OkHttp. A url without a scheme is taken relative to the app's server (app.util.ApiClient.resolve).
package rxhttp.wrapper.param

import app.data2.EncodedField
import app.util.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.IRxHttp
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress

@Suppress("UNCHECKED_CAST")
abstract class RxHttp<R : RxHttp<R>> protected constructor(
    val url: String,
    @JvmField val method: Method
) : IRxHttp {
    protected val params = ArrayList<EncodedField>()
    private val headers = Headers.Builder()

    /** GET: a query parameter; form: a form field. A null value is sent empty. */
    open fun add(key: String, value: Any?): R {
        params.add(EncodedField(key, value ?: ""))
        return this as R
    }

    fun addAll(map: Map<String, *>): R {
        map.forEach { (k, v) -> add(k, v) }
        return this as R
    }

    fun addHeader(key: String, value: String): R {
        headers.add(key, value)
        return this as R
    }

    protected open fun buildRequestBody(): RequestBody? = null

    protected open fun buildUrl(): String = ApiClient.resolve(url)

    fun buildRequest(): Request =
        Request.Builder().url(buildUrl()).headers(headers.build()).method(method.name, buildRequestBody()).build()

    override fun newCall(): Call = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())

    companion object {
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(format(url, formatArgs), Method.GET)

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(format(url, formatArgs), Method.POST)

        @JvmStatic
        fun postBody(url: String, vararg formatArgs: Any?) = RxHttpBodyParam(format(url, formatArgs), Method.POST)

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)
    }
}

/** GET and other body-less requests: parameters go into the query string. */
class RxHttpNoBodyParam(url: String, method: Method) : RxHttp<RxHttpNoBodyParam>(url, method) {
    override fun buildUrl(): String {
        val builder = super.buildUrl().toHttpUrl().newBuilder()
        params.forEach { builder.addQueryParameter(it.key, it.value.toString()) }
        return builder.build().toString()
    }
}

/** Form POST: fields as a url-encoded form, or multipart once a part is added. */
class RxHttpFormParam(url: String, method: Method) : RxHttp<RxHttpFormParam>(url, method) {
    private val parts = ArrayList<MultipartBody.Part>()
    internal var progressScope: CoroutineScope? = null
    internal var progressCallback: (suspend (Progress) -> Unit)? = null

    fun addFormDataPart(name: String, fileName: String?, requestBody: RequestBody): RxHttpFormParam {
        parts.add(MultipartBody.Part.createFormData(name, fileName, requestBody))
        return this
    }

    override fun buildRequestBody(): RequestBody {
        val body: RequestBody = if (parts.isEmpty()) {
            FormBody.Builder().apply { params.forEach { add(it.key, it.value.toString()) } }.build()
        } else {
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { addFormDataPart(it.key, it.value.toString()) }
                parts.forEach { addPart(it) }
            }.build()
        }
        val scope = progressScope
        val callback = progressCallback
        return if (scope != null && callback != null) ProgressRequestBody(body, scope, callback) else body
    }
}

/** POST of one body set with [setBody]. */
class RxHttpBodyParam(url: String, method: Method) : RxHttp<RxHttpBodyParam>(url, method) {
    private var body: RequestBody? = null

    fun setBody(requestBody: RequestBody?): RxHttpBodyParam {
        body = requestBody
        return this
    }

    override fun buildRequestBody(): RequestBody = body ?: ByteArray(0).toRequestBody()
}

/** Reports upload progress to [progress], launched in [coroutine]. */
fun RxHttpFormParam.upload(coroutine: CoroutineScope, progress: suspend (Progress) -> Unit): RxHttpFormParam {
    progressScope = coroutine
    progressCallback = progress
    return this
}

private class ProgressRequestBody(
    private val delegate: RequestBody,
    private val scope: CoroutineScope,
    private val callback: suspend (Progress) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var done = 0L
        var lastPercent = -1
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                done += byteCount
                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                if (percent > lastPercent) {
                    lastPercent = percent
                    val p = Progress(percent, done, total)
                    scope.launch { callback(p) }
                }
            }
        }.buffer()
        delegate.writeTo(counting)
        counting.flush()
    }
}
