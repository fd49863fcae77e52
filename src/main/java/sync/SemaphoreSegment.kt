package sync

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.sync.e
import kotlinx.coroutines.sync.h
import n9.f0_2

/**
 * Segment of the semaphore's waiting queue, holding a fixed number of cells.
 */
internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : f0_2<SemaphoreSegment>(id, prev, pointers) {
    /**
     * The cell count is h(), the same value p() reports.
     */
    val cells = AtomicReferenceArray<Any?>(h())

    // number of cells in one segment
    override fun p(): Int = h()

    /**
     * Writes the e() marker into the cell, then calls q().
     */
    fun markCancelled(index: Int) {
        setCell(index, e())
        q()
    }

    /**
     * Compare-and-set lets concurrent threads race for a cell, and only one succeeds.
     */
    fun casCell(index: Int, expected: Any?, value: Any?): Boolean = cells.compareAndSet(index, expected, value)
    fun getCell(index: Int): Any? = cells.get(index)
    fun setCell(index: Int, value: Any?) = cells.set(index, value)
    fun getAndSetCell(index: Int, value: Any?): Any? = cells.getAndSet(index, value)

    override fun toString() = "SemaphoreSegment[id=${o()}, hashCode=${hashCode()}]"
}
