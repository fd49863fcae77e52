package app.util

import com.selrario.app.BaseApp
import java.io.File

/**
 * Where downloaded wallpapers and charging animations are kept. Every name below is the same
 * folder, so what a download writes is what the setters and the cached checks read.
 */
object DownloadConfig {

    private val dir: String
        get() = (BaseApp.context.getExternalFilesDir(null) ?: BaseApp.context.filesDir)
            .absolutePath + File.separator + "paper" + File.separator

    val CACHE_PATH: String get() = dir

    val LOCAL_PATH: String get() = dir

    val DOWNLOAD_DIR: String get() = dir

    val CHARGING_DIR: String get() = dir

    val downloadPath: String get() = dir

    val resourcePath: String get() = dir
}
