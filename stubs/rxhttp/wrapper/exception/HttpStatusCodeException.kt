// Stand-in for RxHttp 2.6.5 (not served by the registry): thrown when the HTTP status is not 2xx.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class HttpStatusCodeException(response: Response) : IOException(response.message) {
    val statusCode: String = response.code.toString()
    val requestUrl: String = response.request.url.toString()
    val result: String? = response.body?.string()

    override fun toString() = "${javaClass.name}: $statusCode $requestUrl $result"
}
