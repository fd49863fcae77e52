/*
 * Emits a small spray of particles from one given point by spreading a base direction with random
 * rotation and speed. Each emit call adds four particles, each with its own random hue. Each
 * particle is turned by up to half of angleVarianceInDegrees about each axis and scaled by a
 * random speed factor.
 */
package app.fx.particle

import android.graphics.Color
import android.opengl.Matrix
import graphics.Geometry
import particles.ColoredParticleBuffer
import java.util.concurrent.ThreadLocalRandom

/**
 * Burst particle emitter.
 */
class SprayEmitter(var angleVarianceInDegrees: Float, var speedVariance: Float) {
    private val random: ThreadLocalRandom = ThreadLocalRandom.current()
    private val rotationMatrix = FloatArray(16)
    private val resultVector = FloatArray(4)
    private val hsvColor = floatArrayOf(0f, 1f, 1f)

    /** Emits the particles.  */
    fun emit(particleSystem: ColoredParticleBuffer,
             position: Geometry.Point3,
             directionVector: FloatArray,
             curTime: Float) {
        // 0..3 is inclusive, so each call adds four particles.
        for (i in 0..3) {
            // Each angle is (r - 0.5) * variance, so a variance of 20 gives angles in [-10, 10)
            // degrees.
            Matrix.setRotateEulerM(
                rotationMatrix, 0,
                (random.nextFloat() - 0.5f) * angleVarianceInDegrees,
                (random.nextFloat() - 0.5f) * angleVarianceInDegrees,
                (random.nextFloat() - 0.5f) * angleVarianceInDegrees)
            // directionVector must hold at least four floats (x, y, z, w), because multiplyMV
            // reads a 4-component vector.
            Matrix.multiplyMV(resultVector, 0, rotationMatrix, 0,
                directionVector, 0)
            // The factor lies in [1, 1 + speedVariance); with a variance of 0.5, a direction grows
            // to at most 1.5 times its length.
            val speedAdjustment = 1f + (random.nextFloat() * speedVariance)
            val thisDirection = Geometry.Vector3(
                resultVector[0] * speedAdjustment,
                resultVector[1] * speedAdjustment,
                resultVector[2] * speedAdjustment)
            hsvColor[0] = random.nextInt(360).toFloat()
            val color = Color.HSVToColor(hsvColor)
            val r = random.nextFloat()
            val g = random.nextFloat()
            particleSystem.addParticle(position, color,
                thisDirection, curTime)
        }
    }
}
