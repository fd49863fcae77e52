/*
 * Ties a key to a file, with a filename that defaults to the file's own name and a skip size.
 */
package app.data2

import java.io.File

class FileEntry @JvmOverloads constructor(
    val key: String,
    val file: File,
    var filename: String? = file.name,
    val skipSize: Long = 0
) {

    constructor(key: String, path: String) : this(key, File(path))
}
