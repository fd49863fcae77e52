package app.common

import android.app.Application
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/** First start-up step: the HTTP client every request of the app goes through. */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        RxHttpPlugins.init(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        )
    }
}
