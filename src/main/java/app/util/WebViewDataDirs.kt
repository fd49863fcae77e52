/*
 * On Android 9 and later, gives each non-main process its own WebView data directory and then
 * checks that directory's lock file. setWebViewDataDirectorySuffix builds the suffix from the
 * process name and passes "_suffix" to clearStaleWebViewLock. That method opens webview_data.lock;
 * if it can take the lock it releases it, and otherwise it deletes the file and recreates it
 * empty. Errors are printed and ignored.
 */
package app.util

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import java.io.File
import java.io.RandomAccessFile

object WebViewDataDirs {

    val instance get() = this

    private fun ensureFileExists(file: File, deleted: Boolean) {
        try {
            if (deleted && !file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun clearStaleWebViewLock(context: Context, processSuffix: String) {
        val file =
            File(context.dataDir.absolutePath + "/app_webview" + processSuffix + "/webview_data.lock")
        if (file.exists()) {
            try {
                RandomAccessFile(file, "rw").use { raf ->
                    val lock = raf.channel.tryLock()
                    if (lock != null) {
                        lock.close()
                    } else {
                        ensureFileExists(file, file.delete())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ensureFileExists(file, if (file.exists()) file.delete() else false)
            }
        }
    }

    /**
     * Android 9 起为非主进程设置独立的 WebView 数据目录后缀，并处理对应目录下的锁文件。
     */
    fun setWebViewDataDirectorySuffix(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            val processName = Application.getProcessName()
            var processSuffix = ""
            // The main process, whose name equals the package name, keeps the default directory
            // and an empty suffix.
            if (!TextUtils.equals(context.packageName, processName)) {
                val suffix = if (!TextUtils.isEmpty(processName)) processName else context.packageName
                WebView.setDataDirectorySuffix(suffix)
                processSuffix = "_$suffix"
            }
            clearStaleWebViewLock(context, processSuffix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
