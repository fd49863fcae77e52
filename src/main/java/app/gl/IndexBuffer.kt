/*
 * Uploads 16-bit indices once into a GL element array buffer and exposes its id for indexed
 * drawing; construction needs a current GL context.
 */
package app.gl

import android.opengl.GLES20.*

import java.nio.ByteBuffer
import java.nio.ByteOrder

class IndexBuffer(indexData: ShortArray) {
    private val bufferIds = IntArray(1)
    val bufferId: Int

    init {
        glGenBuffers(bufferIds.size, bufferIds, 0)
        if (bufferIds[0] == 0) {
            throw RuntimeException("Could not create a new vertex buffer object.")
        }
        bufferId = bufferIds[0]
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, bufferIds[0])
        // Each short takes two bytes, and the position goes back to zero so the upload reads from
        // the start.
        ByteBuffer.allocateDirect(indexData.size * 2)
            .order(ByteOrder.nativeOrder()).asShortBuffer()
            .put(indexData).also { it.position(0) }.let {
                glBufferData(GL_ELEMENT_ARRAY_BUFFER, it.capacity() * 2, it, GL_STATIC_DRAW)
            }
        // Unbinding keeps later element-array calls from changing this buffer.
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
    }
}
