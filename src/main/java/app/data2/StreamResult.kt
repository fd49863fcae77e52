/*
 * Pairs a result with an output stream; toString prints both in parentheses.
 */
package app.data2

import java.io.OutputStream

data class StreamResult<T>(
    val result: T,
    val os: OutputStream
) {

    override fun toString(): String = "($result, $os)"
}
