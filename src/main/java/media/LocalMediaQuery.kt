/*
 * Finds or creates the Downloads entry named fileName for a download writer. Before Android 10 it
 * works with the file path directly; from Android 10 on it goes through the MediaStore Downloads
 * collection.
 */
package media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory
import java.io.File

/**
 * A file named [fileName] in the public Downloads folder: through MediaStore from Android 10 on,
 * as a plain file before. query() finds an existing one; insert() makes it for a download.
 */
class LocalMediaQuery(context: Context, private val fileName: String) : UriFactory(context) {

    private val legacyFile: File
        get() = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName
        )

    override fun query(): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Only an existing file counts; null tells the caller there is no earlier download.
            return legacyFile.takeIf { it.exists() }?.let { Uri.fromFile(it) }
        }
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        context.contentResolver.query(
            collection, arrayOf(MediaStore.Downloads._ID),
            "${MediaStore.Downloads.DISPLAY_NAME} = ?", arrayOf(fileName), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The first row matching the name wins; for example, an _ID of 42 gives the
                // collection URI with /42 appended.
                return Uri.withAppendedPath(collection, cursor.getLong(0).toString())
            }
        }
        return null
    }

    override fun insert(response: Response): Uri {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            legacyFile.parentFile?.mkdirs()
            // Only the folder is made here; the file itself is not created.
            return Uri.fromFile(legacyFile)
        }
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            // RELATIVE_PATH places the new entry in the Downloads folder. A null insert result
            // becomes an exception, since the return type does not allow null.
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        return context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("MediaStore refused $fileName")
    }
}
