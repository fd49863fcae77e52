/*
 * Spawns four snow particles per call. Each one flies along a slightly and randomly rotated copy
 * of the given direction and is pushed into the particle buffer with the current time.
 */
package app.snow

import android.opengl.Matrix
import graphics.Geometry
import particles.ParticleBuffer
import java.util.concurrent.ThreadLocalRandom

class ParticleTouchDirection {

    private val random = ThreadLocalRandom.current()

    private val rotationMatrix = FloatArray(16)
    private val transformedDirection = FloatArray(4)

    fun emit(particleSystem: ParticleBuffer, directionVector: FloatArray, curTime: Float) {
        val count = 4
        for (i in 0 until count) {
            // Euler angles are in degrees, so each axis turns by a random amount between -2.5 and
            // 2.5.
            Matrix.setRotateEulerM(
                rotationMatrix, 0,
                (random.nextFloat() - 0.5f) * 5,
                (random.nextFloat() - 0.5f) * 5,
                (random.nextFloat() - 0.5f) * 5
            )
            Matrix.multiplyMV(
                transformedDirection, 0,
                rotationMatrix, 0,
                directionVector, 0
            )
            // Speed scale runs from 1 to 2, so a direction of length 0.36 yields speeds from 0.36
            // to 0.72.
            val speedFactor = random.nextFloat() + 1
            val velocity = Geometry.Vector3(
                transformedDirection[0] * speedFactor,
                transformedDirection[1] * speedFactor,
                transformedDirection[2] * speedFactor
            )
            // Spawn x spans -3 to 5 at height 2.5.
            val xPos = random.nextFloat() * 8 - 3
            particleSystem.addParticle(Geometry.Point3(xPos, 2.5f, 0f), velocity, curTime)
        }
    }
}
