/*
 * Adds one particle to a ParticleBuffer per emit call. The particle's direction is the given
 * vector rotated by a random Euler angle, and its speed is scaled by a random factor. The rotation
 * matrix and the result vector are shared scratch arrays that every call overwrites.
 */
package app.particle

import android.opengl.Matrix
import graphics.Geometry.Point3
import graphics.Geometry.Vector3
import java.util.concurrent.ThreadLocalRandom
import particles.ParticleBuffer

class ParticleEmitter(angleVarianceInDegrees: Float, speedVariance: Float) {
    var angleVariance = 0.0f
    var speedVariance = 0.0f
    private val random: ThreadLocalRandom = ThreadLocalRandom.current()
    private val rotationMatrix = FloatArray(16)
    private val directionVector = FloatArray(4)

    fun emit(particleSystem: ParticleBuffer, position: Point3, directionVector: FloatArray, curTime: Float) {
        // Rotate the given direction by a random angle within the variance
        Matrix.setRotateEulerM(
            rotationMatrix,
            0,
            (random.nextFloat() - 0.5f) * angleVariance,
            (random.nextFloat() - 0.5f) * angleVariance,
            (random.nextFloat() - 0.5f) * angleVariance
        )
        // directionVector must hold at least four floats. Each rotation angle is in degrees and
        // lies in ±angleVariance/2; a variance of 10, for example, tilts each axis by up to 5.
        Matrix.multiplyMV(
            this.directionVector,
            0,
            rotationMatrix,
            0,
            directionVector,
            0
        )
        // The scale factor falls in [1, 1 + speedVariance), so a variance of 1 yields speeds
        // between 1x and 2x.
        val speedAdjustment = 1f + random.nextFloat() * speedVariance
        val thisDirection = Vector3(
            this.directionVector[0] * speedAdjustment,
            this.directionVector[1] * speedAdjustment,
            this.directionVector[2] * speedAdjustment
        )
        particleSystem.addParticle(position, thisDirection, curTime)
    }

    init {
        angleVariance = angleVarianceInDegrees
        this.speedVariance = speedVariance
    }
}
