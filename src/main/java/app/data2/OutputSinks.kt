/*
 * Extension helpers pair an output stream with a result value, such as the Uri being written,
 * inside a StreamResult.
 */
package app.data2

import android.content.Context
import android.net.Uri
import java.io.OutputStream

fun Uri.wrapSink(os: OutputStream) = StreamResult(this, os)

fun Uri.openSink(context: Context, append: Boolean = false): StreamResult<Uri> {
    // Mode "wa" appends to the existing content, while "w" writes it anew.
    val os = context.contentResolver.openOutputStream(this, if (append) "wa" else "w")
    return StreamResult(this, os)
}

fun <T> OutputStream.wrapResult(result: T) = StreamResult(result, this)
