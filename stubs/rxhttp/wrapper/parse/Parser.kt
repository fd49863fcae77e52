// Stand-in for RxHttp 2.6.5 (not served by the registry): turns an OkHttp response into T.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T

    /** Throws HttpStatusCodeException on a non-2xx status, else reads the body as JSON of [type]. */
    @Throws(IOException::class)
    fun <R> convert(response: Response, type: Type): R {
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val body = response.body?.string() ?: throw IOException("empty body: ${response.request.url}")
        return gson.fromJson<R>(body, type)
    }

    companion object {
        @JvmField
        val gson = Gson()
    }
}
