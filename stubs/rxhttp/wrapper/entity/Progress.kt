// Stand-in for RxHttp 2.6.5 (not served by the registry): upload/download progress.
package rxhttp.wrapper.entity

/** progress is the percent done (0..100), currentSize/totalSize are in bytes (totalSize -1 when unknown). */
open class Progress(var progress: Int, var currentSize: Long, var totalSize: Long) {
    override fun toString() = "Progress(progress=$progress, currentSize=$currentSize, totalSize=$totalSize)"
}

/** Download progress; T is the download's result type. */
class ProgressT<T>(progress: Int, currentSize: Long, totalSize: Long) : Progress(progress, currentSize, totalSize)
