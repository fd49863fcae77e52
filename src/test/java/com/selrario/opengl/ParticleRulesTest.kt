/*
 * Checks the particle system's storage and emitters from the outside. Private fields of the
 * buffers are read by reflection, so each assertion sees the raw float array and counters.
 * Emitters are driven with fixed inputs, and their output is checked against ranges rather than
 * exact values, since placement and direction are random. The last test feeds scroll offsets to
 * the snow renderer and reads back the wind vector it keeps.
 */
package com.selrario.opengl

import android.app.Application
import app.fx.fireworks.FireworkExplosion
import app.fx.particle.SprayEmitter
import app.particle.ParticleEmitter
import app.rain.ParticleRainExplosion
import app.snow.ParticleTouchDirection
import app.snow.SnowRenderer
import graphics.Geometry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import particles.ColoredParticleBuffer
import particles.ParticleBuffer
import kotlin.math.sqrt

/** Ring buffers, their float layout, the emitters that fill them and the snow wind table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticleRulesTest {

    /**
     * getDeclaredField looks only at the runtime class itself, so these helpers fail if a field is
     * renamed or moves to a superclass.
     */
    private fun Any.int(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(this)
    private fun Any.floats(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as FloatArray
    /**
     * A plain particle takes 7 floats: position x, y, z, then a direction vector, then the time
     * passed to addParticle, as the layout assertion below shows.
     */
    private fun ParticleBuffer.particle(i: Int) = floats("particleData").copyOfRange(i * 7, i * 7 + 7)
    /**
     * A coloured particle takes 10 floats: position, colour as 0..1 channels, direction, then
     * time.
     */
    private fun ColoredParticleBuffer.particle(i: Int) = floats("particleData").copyOfRange(i * 10, i * 10 + 10)
    private fun len(x: Float, y: Float, z: Float) = sqrt(x * x + y * y + z * z)

    @Test
    fun ringBufferWrapsAndKeepsLayout() {
        val buffer = ParticleBuffer(3)
        // Particle i sits at x = i with time 10·i, so each slot shows which call wrote it.
        for (i in 1..5) buffer.addParticle(Geometry.Point3(i.toFloat(), 0f, 0f), Geometry.Vector3(0f, 1f, 2f), i * 10f)
        // Capacity 3 after 5 adds: the count stops at 3, and the write index is 5 mod 3 = 2.
        assertEquals(3, buffer.int("activeCount"))
        assertEquals(2, buffer.int("writeIndex"))
        // slots 0 and 1 were overwritten by particles 4 and 5
        assertEquals(listOf(4f, 0f, 0f, 0f, 1f, 2f, 40f), buffer.particle(0).toList())
        // Slot 2 was written once, by the third particle, and is the next to be overwritten.
        assertEquals(3f, buffer.particle(2)[0])

        val colored = ColoredParticleBuffer(2)
        colored.addParticle(Geometry.Point3(1f, 2f, 3f), android.graphics.Color.rgb(255, 0, 51), Geometry.Vector3(4f, 5f, 6f), 7f)
        // Colour channels are divided by 255: 51 becomes 0.2 and 255 becomes 1.
        assertEquals(listOf(1f, 2f, 3f, 1f, 0f, 0.2f, 4f, 5f, 6f, 7f), colored.particle(0).toList())
    }

    @Test
    fun emittersSpawnTheirCountWhereTheyShould() {
        val rain = ParticleBuffer(100)
        // With time 1, three drops appear at height 3.5 with x in [-3, 1) and a downward y speed.
        ParticleRainExplosion().emit(rain, 1f)
        assertEquals(3, rain.int("activeCount"))
        for (i in 0 until 3) {
            val p = rain.particle(i)
            assertTrue(p[0] >= -3f && p[0] < 1f)
            assertEquals(3.5f, p[1])
            assertTrue(p[4] < 0f) // falling
        }

        val snow = ParticleBuffer(100)
        val wind = floatArrayOf(0.3f, -0.2f, 0f, 0f)
        ParticleTouchDirection().emit(snow, wind, 2f)
        assertEquals(4, snow.int("activeCount"))
        // Wind (0.3, -0.2) has length sqrt(0.13) ≈ 0.36, and each flake's speed must stay near it,
        // up to about twice it.
        val windLength = len(0.3f, -0.2f, 0f)
        for (i in 0 until 4) {
            val p = snow.particle(i)
            assertTrue(p[0] >= -3f && p[0] < 5f)
            assertEquals(2.5f, p[1])
            val speed = len(p[3], p[4], p[5])
            // the ±2.5° jitter goes through Matrix.setRotateEulerM, which changes a vector's length by up to ~2%
            assertTrue(speed >= windLength * 0.97f && speed < windLength * 2.06f)
            // The last float is the time passed to emit.
            assertEquals(2f, p[6])
        }

        val plants = ParticleBuffer(10)
        // One particle per call, and its speed lies between roughly the wind length (0.5) and 1.
        ParticleEmitter(5f, 1f).emit(plants, Geometry.Point3(1f, 1f, 0f), floatArrayOf(0f, 0.5f, 0f, 0f), 0f)
        assertEquals(1, plants.int("activeCount"))
        val speed = plants.particle(0).let { len(it[3], it[4], it[5]) }
        assertTrue(speed >= 0.5f * 0.97f && speed < 1.03f)

        val spray = ColoredParticleBuffer(10)
        // Four spray particles per call, each with a fully saturated colour.
        SprayEmitter(5f, 1f).emit(spray, Geometry.Point3(0f, 0f, 4f), floatArrayOf(0f, 0f, -9f, 0f), 0f)
        assertEquals(4, spray.int("activeCount"))
        for (i in 0 until 4) {
            val rgb = spray.particle(i).copyOfRange(3, 6)
            // full saturation and value: one channel at 1, one at 0
            assertEquals(1f, rgb.max())
            assertEquals(0f, rgb.min())
        }
    }

    @Test
    fun fireworkBurstIsHundredParticlesAtOneOrigin() {
        val buffer = ColoredParticleBuffer(10000)
        val explosion = FireworkExplosion()
        var calls = 0
        // Bursts are random, so emit is called until one appears, at most 5000 times; a single
        // call adds the whole burst.
        while (buffer.int("activeCount") == 0 && calls++ < 5000) explosion.emit(buffer, 1f)
        assertEquals(100, buffer.int("activeCount"))
        val origin = buffer.particle(0)
        // All particles share the first one's origin, which must lie in x [-1, 1) and y [-2, 2).
        assertTrue(origin[0] >= -1f && origin[0] < 1f && origin[1] >= -2f && origin[1] < 2f)
        for (i in 0 until 100) {
            val p = buffer.particle(i)
            assertEquals(origin[0], p[0]); assertEquals(origin[1], p[1]); assertEquals(0f, p[2])
            // Matrix.setRotateEulerM is not orthonormal: its z column's length is in [0, sqrt(2)], so speeds lie in [0, 0.71]
            assertTrue(len(p[6], p[7], p[8]) in 0f..0.71f)
        }
        // More than 50 distinct x speeds shows that the burst spreads in many directions rather
        // than copying one vector.
        assertTrue((0 until 100).map { buffer.particle(it)[6] }.toSet().size > 50)
    }

    @Test
    fun snowWindFollowsTheScroll() {
        // The wind vector starts at (0.3, -0.2); offsets 120, -51 and 50 give (0.3, -0.5), (-0.3,
        // -0.5) and (0, -0.2).
        val snow = SnowRenderer(RuntimeEnvironment.getApplication())
        val wind = { snow.floats("windDirection").copyOfRange(0, 2).toList() }
        assertEquals(listOf(0.3f, -0.2f), wind())
        snow.onScroll(120f)
        assertEquals(listOf(0.3f, -0.5f), wind())
        snow.onScroll(-51f)
        assertEquals(listOf(-0.3f, -0.5f), wind())
        snow.onScroll(50f)
        assertEquals(listOf(0f, -0.2f), wind())
    }
}
