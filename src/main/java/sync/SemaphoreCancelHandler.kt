/*
 * Whatever cause it is invoked with, marks one cell of its segment as cancelled; the suppressions
 * let it extend the library-internal CancelHandler of kotlinx.coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sync

import kotlinx.coroutines.CancelHandler

internal class SemaphoreCancelHandler(private val segment: SemaphoreSegment, private val index: Int) : CancelHandler() {
    override fun invoke(cause: Throwable?) { segment.markCancelled(index) }
    override fun toString() = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
