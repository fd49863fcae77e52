/*
 * Adds three rain particles per emit call. Each one starts at height 3.5 with a random x and moves
 * along a fixed base direction that is slightly rotated at random and sped up.
 */
package app.rain

import android.opengl.Matrix
import graphics.Geometry.Point3
import graphics.Geometry.Vector3
import java.util.concurrent.ThreadLocalRandom
import particles.ParticleBuffer

class ParticleRainExplosion {
    private val random = ThreadLocalRandom.current()
    private val rotationMatrix = FloatArray(16)
    /**
     * w is 0, so multiplyMV applies only the rotation to this vector.
     */
    private val direction = floatArrayOf(0.2f, -0.6f, 0.0f, 0.0f)
    private val resultVector = FloatArray(4)

    fun emit(particleSystem: ParticleBuffer, currentTime: Float) {
        val num = 3
        for (i in 0 until num) {
            Matrix.setRotateEulerM(
                rotationMatrix, 0,
                (random.nextFloat() - 0.5f) * 5.0f,
                (random.nextFloat() - 0.5f) * 5.0f,
                (random.nextFloat() - 0.5f) * 5.0f
            )

            Matrix.multiplyMV(
                resultVector, 0,
                rotationMatrix, 0,
                direction, 0,
            )

            // The factor falls in [1, 2), and x and y are also multiplied by 10. A factor of 1.5
            // turns the unrotated (0.2, -0.6) into (3, -9), so the particle falls steeply to the
            // right.
            val speedAdjustment = random.nextFloat() + 1.0f
            val v3Dir = Vector3(
                /*x = */resultVector[0] * speedAdjustment * 10f,
                /*y = */resultVector[1] * speedAdjustment * 10f,
                /*z = */resultVector[2] * speedAdjustment
            )

            // Spawn above the view at a random horizontal offset
            val particlePos = Point3(random.nextFloat() * 4 - 3.0f, 3.5f, .0f)
            // random*4 - 3 puts the start x in [-3, 1).
            particleSystem.addParticle(particlePos, v3Dir, currentTime)
        }
    }

}
