/*
 * Holds one fixed reference, locked, and prints it as Empty[locked].
 */
package sync

import kotlin.jvm.JvmField

internal class SemaphoreEmpty(
    @JvmField val locked: Any
) {
    override fun toString(): String = "Empty[$locked]"
}
