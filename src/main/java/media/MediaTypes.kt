package media

import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Media types guessed from file names.
 */
object MediaTypes {
    /** The media type for [fileName]'s extension, or null when unknown. */
    fun getMediaType(fileName: String): MediaType? =
        URLConnection.guessContentTypeFromName(fileName)?.toMediaTypeOrNull()
}
