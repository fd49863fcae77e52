package app.common

import android.app.Application
import java.io.File

/** First start-up step: the folders the rest of the app writes into. */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        File(application.getExternalFilesDir(null) ?: application.filesDir, "paper").mkdirs()
    }
}
