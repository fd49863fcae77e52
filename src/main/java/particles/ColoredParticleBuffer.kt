/*
 * Keeps particles in a fixed-size ring of interleaved floats (position, RGB color, direction,
 * start time), copies each one into ClientVertexData, and draws them as GL points. addParticle
 * fills the next slot and wraps to the start once full, overwriting the oldest particle.
 * bindAttributes points four shader attributes into the shared layout and must run with the
 * program's locations before draw.
 */
package particles

import android.graphics.Color
import android.opengl.GLES20
import graphics.Geometry
import app.gl.ClientVertexData
import graphics.shader.ParticleShaderProgram

class ColoredParticleBuffer(maxParticleCount: Int) {

    /**
     * activeCount climbs to maxCount and then stays there; writeIndex is the slot the next
     * particle goes to.
     */
    private var activeCount = 0
    private var writeIndex = 0

    /**
     * The array is sized once from the constructor argument, not from this field.
     */
    var maxCount = maxParticleCount

    private val positionSize = 3
    private val colorSize = 3
    private val directionSize = 3
    private val startTimeSize = 1

    /**
     * 3 + 3 + 3 + 1 = 10 floats per particle, so the stride is 40 bytes.
     */
    private val floatsPerParticle =
        positionSize + colorSize + directionSize + startTimeSize
    // 4 bytes per float
    private val strideBytes = floatsPerParticle * 4

    private val particleData = FloatArray(maxParticleCount * floatsPerParticle)
    private val vertexBuffer = ClientVertexData(particleData)

    fun addParticle(
        position: Geometry.Point3,
        color: Int,
        direction: Geometry.Vector3,
        particleStartTime: Float
    ) {
        // With maxCount 3, writes go to slots 0, 1 and 2, then writeIndex wraps to 0 and a fourth
        // particle overwrites slot 0 while activeCount stays 3.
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

        // Each 0–255 channel is scaled to 0–1; the alpha channel is not stored.
        particleData[currentOffset++] = Color.red(color) / 255f
        particleData[currentOffset++] = Color.green(color) / 255f
        particleData[currentOffset++] = Color.blue(color) / 255f

        particleData[currentOffset++] = direction.x
        particleData[currentOffset++] = direction.y
        particleData[currentOffset++] = direction.z

        particleData[currentOffset++] = particleStartTime

        // Pushes only this particle's 10 floats, starting at its own offset.
        vertexBuffer.fillBufferRange(particleData, particleOffset, floatsPerParticle)
    }

    fun bindAttributes(particleProgram: ParticleShaderProgram) {
        // Offsets advance by each attribute's component count (0, 3, 6, 9) and all share the
        // 40-byte stride.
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
            particleProgram.colorAttribLocation,
            colorSize,
            strideBytes
        )
        dataOffset += colorSize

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
        // Draws slots 0 through activeCount − 1; after a wrap that covers every slot, so draw
        // order no longer follows age.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, activeCount)
    }

}
