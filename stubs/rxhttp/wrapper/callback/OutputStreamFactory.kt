// Stand-in for RxHttp 2.6.5 (not served by the registry): where a download is written.
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import app.data2.StreamResult
import app.data2.openSink
import app.data2.wrapResult
import java.io.File
import java.io.FileOutputStream
import okhttp3.Response

abstract class OutputStreamFactory<T> {
    abstract fun openOutputStream(response: Response): StreamResult<T>
}

/** Writes to a file path; the result is the path. */
class FileOutputStreamFactory(private val localPath: String) : OutputStreamFactory<String>() {
    override fun openOutputStream(response: Response): StreamResult<String> {
        val file = File(localPath)
        file.parentFile?.mkdirs()
        return FileOutputStream(file).wrapResult(localPath)
    }
}

/** Writes to a content Uri: [query] an existing one, else [insert] a new one. */
abstract class UriFactory(@JvmField val context: Context) : OutputStreamFactory<Uri>() {
    open fun query(): Uri? = null

    abstract fun insert(response: Response): Uri

    override fun openOutputStream(response: Response): StreamResult<Uri> =
        insert(response).openSink(context)
}
