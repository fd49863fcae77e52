/*
 * Turns a video url into a playable url: either the file already in the cache directory, or the
 * url itself while a background download fills the cache. getInstance builds one shared instance
 * on the application context. One single-thread executor runs the downloads one at a time, and the
 * locked pending set keeps a url from being queued twice.
 */
package app.util

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Caches played videos on disk: a video already cached plays from its file, any other one plays
 * from its url while a copy is fetched into the cache for the next time.
 */
class VideoProxyCache private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, "video-cache").apply { mkdirs() }
    private val client = OkHttpClient()
    private val pending = HashSet<String>()

    fun getProxyUrl(url: String): String {
        if (!url.startsWith("http")) return url
        val file = File(cacheDir, Md5Util.md5(url))
        if (file.isFile) return file.toURI().toString()
        synchronized(pending) {
            // add returns false when this url is already queued, so a second call starts no second
            // download.
            if (!pending.add(url)) return url
        }
        executor.execute {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        // The copy goes to a .part file and is renamed only when complete, so the
                        // isFile check above never sees a half-written video.
                        val part = File(cacheDir, file.name + ".part")
                        response.body!!.byteStream().use { input ->
                            part.outputStream().use { input.copyTo(it) }
                        }
                        part.renameTo(file)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Removed after success and failure alike, so a failed url is tried again on the
                // next call.
                synchronized(pending) { pending.remove(url) }
            }
        }
        return url
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @Volatile
        private var instance: VideoProxyCache? = null

        @JvmStatic
        fun getInstance(context: Context): VideoProxyCache =
            instance ?: synchronized(this) {
                instance ?: VideoProxyCache(context.applicationContext).also { instance = it }
            }
    }
}
