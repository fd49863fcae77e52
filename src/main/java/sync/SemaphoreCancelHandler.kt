package sync

import g9.r_2

/**
 * When a waiting acquire is cancelled, this marks its cell in the segment as cancelled.
 */
internal class SemaphoreCancelHandler(private val segment: SemaphoreSegment, private val index: Int) : r_2() {
    override fun a(cause: Throwable?) { segment.markCancelled(index) }
    override fun toString() = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
