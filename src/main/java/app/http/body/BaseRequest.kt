package app.http.body

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.Method

/**
 * A request to [url] with [method]; subclasses say how parameters and the body are built.
 */
abstract class BaseRequest<P : BaseRequest<P>>(val url: String, val method: Method) {

    abstract fun addParam(key: String, value: Any): P

    abstract fun buildRequestBody(): RequestBody

    /** Sends [value] as JSON. */
    protected fun convertToRequestBody(value: Any): RequestBody =
        Gson().toJson(value).toRequestBody("application/json; charset=utf-8".toMediaType())
}
