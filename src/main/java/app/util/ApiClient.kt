package app.util

import app.common.ApiEndpoints
import rxhttp.wrapper.param.RxHttp

/**
 * Entry point for the app's requests. Paths are relative to [ApiEndpoints.baseUrl]; the Java system property
 * `wallpaper.server` (e.g. http://127.0.0.1:PORT/) sends them to that server instead.
 */
object ApiClient {
    const val SERVER_PROPERTY = "wallpaper.server"

    val instance: ApiClient get() = this
    val rxHttp: ApiClient get() = this

    fun get(path: String) = RxHttp.get(path)

    fun request(path: String) = RxHttp.get(path)

    fun post(path: String) = RxHttp.postForm(path)

    fun postForm(path: String) = RxHttp.postForm(path)

    fun postBody(path: String) = RxHttp.postBody(path)

    /** A path (or a url on [ApiEndpoints.baseUrl]) becomes a full url on the server in use; other urls stay. */
    fun resolve(url: String): String {
        val base = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() }?.let {
            if (it.endsWith("/")) it else "$it/"
        } ?: ApiEndpoints.baseUrl
        return when {
            url.startsWith(ApiEndpoints.baseUrl) -> base + url.substring(ApiEndpoints.baseUrl.length)
            url.startsWith("http://") || url.startsWith("https://") -> url
            else -> base + url.removePrefix("/")
        }
    }
}
