package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString

/**
 * Request bodies from text, bytes or a ByteString, with an optional media type.
 */
object RequestBodies {
    @JvmStatic
    fun create(mediaType: MediaType?, content: String): RequestBody = content.toRequestBody(mediaType)

    @JvmStatic
    fun create(mediaType: MediaType?, content: ByteString): RequestBody = content.toRequestBody(mediaType)

    @JvmStatic
    fun create(mediaType: MediaType?, content: ByteArray, offset: Int, byteCount: Int): RequestBody =
        content.toRequestBody(mediaType, offset, byteCount)
}
