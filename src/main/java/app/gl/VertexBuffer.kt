/*
 * Copies vertex floats once into a GL array buffer at construction and later points vertex
 * attributes at byte offsets inside it. Construction needs a current GL context and throws if GL
 * returns no buffer id.
 */
package app.gl

import android.opengl.GLES20.*

import java.nio.ByteBuffer
import java.nio.ByteOrder

class VertexBuffer(var vertexData: FloatArray) {
    private val bufferIds = IntArray(1)
    private var bufferId: Int

    init {
        glGenBuffers(bufferIds.size, bufferIds, 0)
        if (bufferIds[0] == 0) {
            throw RuntimeException("Could not create a new vertex buffer object.")
        }
        bufferId = bufferIds[0]
        glBindBuffer(GL_ARRAY_BUFFER, bufferIds[0])
        val vertexDataBuffer = ByteBuffer.allocateDirect(vertexData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertexData)
            .also { it.position(0) }
        // The size is in bytes, so 6 floats upload 24 bytes.
        glBufferData(
            GL_ARRAY_BUFFER, vertexDataBuffer.capacity() * 4, vertexDataBuffer,
            GL_STATIC_DRAW
        )
        glBindBuffer(GL_ARRAY_BUFFER, 0)
    }

    // dataOffset is a byte offset into the buffer object.
    fun bindAttribute(
        dataOffset: Int, attributeLocation: Int, componentCount: Int,
        stride: Int
    ) {
        // The offset form of glVertexAttribPointer reads from whichever array buffer is bound, so
        // binding must come first; the attribute keeps referring to this buffer after the unbind.
        glBindBuffer(GL_ARRAY_BUFFER, bufferId)
        glVertexAttribPointer(
            attributeLocation, componentCount, GL_FLOAT,
            false, stride, dataOffset
        )
        glEnableVertexAttribArray(attributeLocation)
        glBindBuffer(GL_ARRAY_BUFFER, 0)
    }
}
