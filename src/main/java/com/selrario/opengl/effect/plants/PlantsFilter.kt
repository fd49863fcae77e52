/*
 * Draws a stream of textured succulent-plant particles that follows the finger, blended so each
 * particle covers what lies under it by its alpha. onSurfaceCreated loads the shaders, texture,
 * emitter and a 1000-particle buffer; onSurfaceChanged sets the projection and camera and combines
 * them once. Each onDraw inverts that matrix for the touch handlers, emits from touchPoint along
 * directionVector, then draws with a clock in seconds. Every touch callback updates touchPoint,
 * touchVector and the shared directionVector together, and onTouchUp parks the emitter at a rest
 * point. On the first frame a coroutine plays a scripted swipe, guarded by the same lock that
 * onDraw takes around emit.
 */
package com.selrario.opengl.effect.plants

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import com.selrario.opengl.uitls.GLUtil
import app.particle.ParticleEmitter
import graphics.Geometry
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import particles.ParticleBuffer
import graphics.shader.ParticleShaderProgram
import wallpaper.BaseEffectFilter

class PlantsFilter(var context: Context) : BaseEffectFilter() {

    private var startTime: Long = 0
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val viewProjectionMatrix = FloatArray(16)

    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleSystem: ParticleBuffer
    private lateinit var particleTouch: ParticleEmitter

    private val touchSizeX = 5f
    private val touchSizeY = 1f

    private val inverseViewProjectionMatrix = FloatArray(16)

    private var textureId = 0

    private lateinit var touchPoint: Geometry.Point3
    private lateinit var touchVector: Geometry.Vector3
    /**
     * The direction handed to emit: entries 0 to 2 mirror touchVector, entry 3 stays 0, and the
     * one array is changed in place rather than replaced.
     */
    private lateinit var directionVector: FloatArray

    /**
     * Reset only by construction; onSurfaceCreated does not set it back, so the demo swipe plays
     * once per filter instance.
     */
    private var firstShow = true

    // 首次触摸展示
    private fun playFirstShow() {
        if (firstShow) {
            firstShow = false
            GlobalScope.launch {
                synchronized(this@PlantsFilter) {
                    touchPoint = Geometry.Point3(-0.8f, 0f, 0f)
                    touchVector = Geometry.Vector3(0f, 0f, 0f)
                }
                // Sixteen steps 30 ms apart; step i adds 0.05·i to x and 0.01·i to y of the
                // current point, for example 0.25 and 0.05 at step 5, before passing them to
                // onTouchMove, which swaps in the unprojected ray origin.
                for (i in 0..15) {
                    synchronized(this@PlantsFilter) {
                        touchPoint.x += 0.05f * i
                        touchPoint.y += 0.01f * i
                        onTouchMove(touchPoint.x, touchPoint.y)
                    }
                    delay(30)
                }
                // Ends the swipe by returning the emitter to rest.
                synchronized(this@PlantsFilter) { onTouchUp() }
            }
        }
    }

    override fun onDraw() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glEnable(GLES20.GL_ALPHA)
        // Source color is added at full strength while the destination is scaled by one minus
        // source alpha, so a particle with alpha 0.25 keeps 75% of the color under it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        // Seconds since onSurfaceCreated; 1.5e9 ns elapsed gives 1.5.
        val currentTime = (System.nanoTime() - startTime) / 1000000000f

        // 触摸处屏幕射线和平面求交
        synchronized(this) {
            // The matrix itself only changes in onSurfaceChanged, but its inverse is refreshed
            // here each frame for the touch handlers.
            Matrix.invertM(inverseViewProjectionMatrix, 0, viewProjectionMatrix, 0)

            // Under the lock the coroutine also takes, so the point and direction come from one
            // update.
            particleTouch.emit(particleSystem, touchPoint,
                directionVector,
                currentTime)
        }

        particleShaderProgram.use()
        particleShaderProgram.updateMatrixTimeAndTexture(viewProjectionMatrix, currentTime, textureId)
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()

        playFirstShow()
        GLES20.glDisable(GLES20.GL_ALPHA)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        MatrixHelper.perspectiveM(projectionMatrix, 45f,
            width.toFloat() / height.toFloat(), 1f, 10f)
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -5f)
        // Combined here only, so every onDraw uses it unchanged until the surface size changes.
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0,
            viewMatrix, 0)
    }

    override fun onSurfaceCreated() {
        val particleVertexShader = ShaderLoader.loadShaderSource("plants/particle_vertex_shader.glsl", context.resources)
        val particleFragmentShader = ShaderLoader.loadShaderSource("plants/particle_fragment_shader.glsl", context.resources)

        particleShaderProgram = ParticleShaderProgram(context, particleVertexShader, particleFragmentShader)
        particleTouch = ParticleEmitter(touchSizeX, touchSizeY)
        textureId = TextureLoader.loadTexture(context, "textures/SucculentPlants.png")

        // At most 1000 particles, against 10000 in the colorful spray.
        particleSystem = ParticleBuffer(1000)
        startTime = System.nanoTime()
        touchPoint = Geometry.Point3(-2f, -2f, 0f)
        touchVector = Geometry.Vector3(0f, 0.5f, 0f)
        // Built once from the rest vector, giving (0, 0.5, 0, 0).
        directionVector = floatArrayOf(touchVector.x, touchVector.y, touchVector.z, 0f)
    }

    override fun onTouchDown(normalizedX: Float, normalizedY: Float) {
        val ray = GLUtil.instance.unprojectToRay(normalizedX, normalizedY, inverseViewProjectionMatrix)
        touchPoint = ray.point
        touchVector = ray.vector
        // Copied into the existing array, so the next emit call sees the new direction without a
        // new allocation.
        directionVector[0] = touchVector.x
        directionVector[1] = touchVector.y
        directionVector[2] = touchVector.z
    }

    override fun onTouchMove(normalizedX: Float, normalizedY: Float) {
        val ray = GLUtil.instance.unprojectToRay(normalizedX, normalizedY, inverseViewProjectionMatrix)
        touchPoint = ray.point
        touchVector = ray.vector
        directionVector[0] = touchVector.x
        directionVector[1] = touchVector.y
        directionVector[2] = touchVector.z
    }

    override fun onTouchUp() {
        // Rest state: the emitter sits at (-2, -2, 0) and sprays along +y, matching
        // onSurfaceCreated.
        touchPoint = Geometry.Point3(-2f, -2f, 0f)
        touchVector = Geometry.Vector3(0f, 0.5f, 0f)
        directionVector[0] = touchVector.x
        directionVector[1] = touchVector.y
        directionVector[2] = touchVector.z
    }

    /**
     * Releases the shader program, so onSurfaceCreated has to run again before drawing.
     */
    override fun onTouchCancel() {
        GLES20.glDisable(GLES20.GL_ALPHA)
        GLES20.glDisable(GLES20.GL_BLEND)
        particleShaderProgram.release()
    }
}
