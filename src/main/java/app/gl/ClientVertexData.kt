/*
 * Keeps vertex floats in a direct, native-order buffer in client memory and points GL vertex
 * attributes straight at it, with no buffer object.
 */
package app.gl

import android.opengl.GLES20.*

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ClientVertexData(var vertexData: FloatArray) {
    private val buffer = ByteBuffer.allocateDirect(vertexData.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(vertexData)

    fun bindAttribute(
        dataOffset: Int, attributeLocation: Int, componentCount: Int,
        stride: Int
    ) {
        // The pointer call reads from the buffer's current position, so dataOffset counts floats,
        // not bytes: an offset of 3 starts at byte 12.
        buffer.position(dataOffset)
        glVertexAttribPointer(attributeLocation, componentCount, GL_FLOAT, false, stride, buffer)
        glEnableVertexAttribArray(attributeLocation)
        buffer.position(0)
    }

    fun fillBuffer(vertexData: FloatArray) {
        // clear sets the position to zero and the limit to capacity, so the new array must fit the
        // size fixed at construction.
        buffer.clear()
        buffer.put(vertexData)
        buffer.position(0)
    }

    // Copies vertexData[start, start + count) into the same range of the buffer.
    fun fillBufferRange(vertexData: FloatArray, start: Int, count: Int) {
        buffer.position(start)
        buffer.put(vertexData, start, count)
        buffer.position(0)
    }
}
