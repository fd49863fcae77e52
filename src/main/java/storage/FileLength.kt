package storage

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** The size in bytes of the file or content this Uri names, or -1 when it can't be read. */
fun Uri.fileLength(context: Context): Long {
    if (scheme == ContentResolver.SCHEME_FILE) return path?.let { File(it).length() } ?: -1L
    return context.contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)
        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else -1L } ?: -1L
}
