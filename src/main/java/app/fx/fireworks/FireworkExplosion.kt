/*
 * Spawns a firework burst: a random start point with many particles flying off in random
 * directions and random hues. Each emit call fires with probability 2/100, so about once per 50
 * calls. A burst adds 100 particles that share one position, reusing the scratch matrix and
 * vectors each time.
 */
package app.fx.fireworks

import android.graphics.Color
import android.opengl.Matrix
import graphics.Geometry
import particles.ColoredParticleBuffer
import java.util.concurrent.ThreadLocalRandom

class FireworkExplosion {
    private val particleCount = 100
    private val random: ThreadLocalRandom = ThreadLocalRandom.current()
    private val rotationMatrix = FloatArray(16)
    private val initialDirection = floatArrayOf(0f, 0f, 0.5f, 1f)
    private val resultVector = FloatArray(4)
    private val hsvColor = floatArrayOf(0f, 1f, 1f)
    fun emit(particleSystem: ColoredParticleBuffer, curTime: Float) {
        // The chance is 2.0 / 100 = 0.02 per call.
        if (random.nextFloat() < 2.0f / particleCount) {
            // x falls in [-1, 1) and y in [-2, 2); z stays 0.
            val x = random.nextFloat() * 2 - 1.0f
            val y = random.nextFloat() * 4 - 2.0f
            for (i in 0 until particleCount) {
                // Rotating the fixed (0, 0, 0.5) vector by random Euler angles keeps every
                // direction at length 0.5; only its heading varies.
                Matrix.setRotateEulerM(
                    rotationMatrix, 0,
                    random.nextFloat() * 360f,
                    random.nextFloat() * 360f,
                    random.nextFloat() * 360f
                )
                Matrix.multiplyMV(
                    resultVector, 0, rotationMatrix, 0,
                    initialDirection, 0
                )
                hsvColor[0] = random.nextInt(360).toFloat()
                val color = Color.HSVToColor(hsvColor)
                val position = Geometry.Point3(x, y, 0f)
                val direction = Geometry.Vector3(
                    resultVector[0],
                    resultVector[1],
                    resultVector[2]
                )
                particleSystem.addParticle(position, color, direction, curTime)
            }
        }
    }
}
