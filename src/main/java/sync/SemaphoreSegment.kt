@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sync

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.Symbol

// The values kotlinx.coroutines.sync keeps private: cells per segment, and the mark of a cancelled cell.
private val SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16)
private val CANCELLED = Symbol("CANCELLED")

/**
 * Segment of the semaphore's waiting queue, holding a fixed number of cells.
 */
internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * The cell count is SEGMENT_SIZE, the same value numberOfSlots reports.
     */
    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    // number of cells in one segment
    override val numberOfSlots: Int get() = SEGMENT_SIZE

    /**
     * Writes the CANCELLED marker into the cell, then calls onSlotCleaned().
     */
    fun markCancelled(index: Int) {
        setCell(index, CANCELLED)
        onSlotCleaned()
    }

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) = markCancelled(index)

    /**
     * Compare-and-set lets concurrent threads race for a cell, and only one succeeds.
     */
    fun casCell(index: Int, expected: Any?, value: Any?): Boolean = cells.compareAndSet(index, expected, value)
    fun getCell(index: Int): Any? = cells.get(index)
    fun setCell(index: Int, value: Any?) = cells.set(index, value)
    fun getAndSetCell(index: Int, value: Any?): Any? = cells.getAndSet(index, value)

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
