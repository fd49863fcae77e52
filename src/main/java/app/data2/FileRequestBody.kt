/*
 * Streams a file's tail to OkHttp; the declared length and the written bytes both leave out the
 * first offset bytes, so they match.
 */
package app.data2

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source

/**
 * Sends [file] from byte [offset] on, e.g. to resume an upload.
 */
class FileRequestBody(
    private val file: File,
    private val offset: Long,
    private val mediaType: MediaType?
) : RequestBody() {

    override fun contentType(): MediaType? = mediaType

    /**
     * A 1000-byte file with offset 400 declares 600.
     */
    override fun contentLength(): Long = file.length() - offset

    override fun writeTo(sink: BufferedSink) {
        file.source().buffer().use {
            it.skip(offset)
            sink.writeAll(it)
        }
    }
}
