/*
 * Keeps particles in a fixed-size ring of interleaved floats (position, direction, start time),
 * copies each one into ClientVertexData, and draws them as GL points. addParticle writes the next
 * slot and wraps to overwrite the oldest once full. bindAttributes must map the three attributes
 * with the program's locations before draw.
 */
package particles

import android.opengl.GLES20
import graphics.Geometry
import app.gl.ClientVertexData
import graphics.shader.ParticleShaderProgram

class ParticleBuffer(maxParticleCount: Int) {

    /**
     * activeCount never exceeds maxCount; writeIndex is the slot the next particle is written to.
     */
    private var activeCount = 0
    private var writeIndex = 0

    var maxCount = maxParticleCount

    private val positionSize = 3
    private val directionSize = 3
    private val startTimeSize = 1

    /**
     * 3 + 3 + 1 = 7 floats per particle, giving a 28-byte stride.
     */
    private val floatsPerParticle =
        positionSize + directionSize + startTimeSize

    // 4 bytes per float
    private val strideBytes = floatsPerParticle * 4

    /**
     * The array is sized once from the constructor argument; later changes to maxCount do not
     * resize it.
     */
    private val particleData = FloatArray(maxParticleCount * floatsPerParticle)
    private val vertexBuffer = ClientVertexData(particleData)

    fun addParticle(
        position: Geometry.Point3, direction: Geometry.Vector3,
        particleStartTime: Float
    ) {
        // With maxCount 2, particles go to slots 0, 1, then 0 again, while activeCount stops at 2.
        val particleOffset = writeIndex * floatsPerParticle
        var currentOffset = particleOffset
        writeIndex++

        val next = writeIndex
        if (activeCount < maxCount) activeCount++
        if (next == maxCount) {
            writeIndex = 0
        }

        particleData[currentOffset++] = position.x
        particleData[currentOffset++] = position.y
        particleData[currentOffset++] = position.z

        particleData[currentOffset++] = direction.x
        particleData[currentOffset++] = direction.y
        particleData[currentOffset++] = direction.z

        particleData[currentOffset++] = particleStartTime

        // Copies only the 7 floats just written, not the whole array.
        vertexBuffer.fillBufferRange(particleData, particleOffset, floatsPerParticle)
    }

    fun bindAttributes(particleProgram: ParticleShaderProgram) {
        // Attribute offsets step 0, 3, 6 by component count, matching the write order in
        // addParticle.
        var dataOffset = 0
        vertexBuffer.bindAttribute(
            dataOffset,
            particleProgram.positionAttribLocation,
            positionSize,
            strideBytes
        )

        dataOffset += positionSize
        vertexBuffer.bindAttribute(
            dataOffset,
            particleProgram.directionAttribLocation,
            directionSize,
            strideBytes
        )

        dataOffset += directionSize
        vertexBuffer.bindAttribute(
            dataOffset,
            particleProgram.startTimeAttribLocation,
            startTimeSize,
            strideBytes
        )
    }

    fun draw() {
        // Draws every filled slot, oldest and newest mixed once the ring has wrapped.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, activeCount)
    }

}
