// Stand-in for RxHttp 2.6.5 (not served by the registry): thrown by a parser when the server's envelope says failure.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

open class ParseException(
    val errorCode: String,
    message: String?,
    response: Response?
) : IOException(message) {
    val requestMethod: String? = response?.request?.method
    val requestUrl: String? = response?.request?.url?.toString()

    override fun toString() = "${javaClass.name}: code=$errorCode, message=$message, $requestMethod $requestUrl"
}
