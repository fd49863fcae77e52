/*
 * Draws a falling-snow wallpaper effect with OpenGL ES 2.0. onSurfaceCreated loads the shaders,
 * the snow texture and the particle buffer. onSurfaceChanged builds the perspective projection,
 * and each onDrawFrame emits new particles along the current wind and draws them all with additive
 * blending. Scroll offsets set the wind vector that the emitter reads on each frame. The lateinit
 * fields make onSurfaceCreated a precondition for drawing, and the projection stays all zeros
 * until onSurfaceChanged runs.
 */
package app.snow

import android.content.Context
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_ONE
import android.opengl.GLES20.GL_SRC_COLOR
import android.opengl.GLES20.glBlendFunc
import android.opengl.GLES20.glDisable
import android.opengl.GLES20.glEnable
import android.opengl.Matrix.invertM
import android.opengl.Matrix.multiplyMM
import android.opengl.Matrix.setIdentityM
import android.opengl.Matrix.translateM
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import graphics.shader.ParticleShaderProgram
import particles.ParticleBuffer
import wallpaper.BaseEffectFilter

class SnowRenderer(var context: Context) : BaseEffectFilter() {

    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val viewProjectionMatrix = FloatArray(16)
    /**
     * w is 0, so the emitter's multiplyMV treats this as a direction and ignores translation. This
     * starting wind holds until the first onScroll.
     */
    private val windDirection = floatArrayOf(0.3f, -0.2f, 0f, 0f)
    private val inverseViewProjection = FloatArray(16)

    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleSystem: ParticleBuffer
    private lateinit var touchDirection: ParticleTouchDirection
    private var startTime: Long = 0
    private var snowTexture = 0

    private fun drawParticles() {
        glEnable(GL_BLEND)
        // Adds the source, scaled by its own colour, onto the framebuffer, so overlapping flakes
        // brighten.
        glBlendFunc(GL_SRC_COLOR, GL_ONE)

        // Seconds since onSurfaceCreated; for example, 2.5e9 ns gives 2.5.
        val curTime = (System.nanoTime() - startTime) / 1000_000_000f

        setIdentityM(viewMatrix, 0)
        // Moves the scene 5 units back, so particles near z 0 sit between the near plane at 1 and
        // the far plane at 10.
        translateM(viewMatrix, 0, 0f, 0f, -5f)
        multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
        invertM(inverseViewProjection, 0, viewProjectionMatrix, 0)

        touchDirection.emit(particleSystem, windDirection, curTime)

        particleShaderProgram.use()
        particleShaderProgram.updateMatrixTimeAndTexture(viewProjectionMatrix, curTime, snowTexture)
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()

        glDisable(GL_BLEND)
    }


    override fun onDrawFrame() {
        drawParticles()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        MatrixHelper.perspectiveM(projectionMatrix, 45f, width.toFloat() / height.toFloat(), 1f, 10f)
    }

    override fun onSurfaceCreated() {
        val vertexShaderSource = ShaderLoader.readTextFromAssets("snow/texture_vertex_shader.glsl", context.resources)
        val fragmentShaderSource = ShaderLoader.readTextFromAssets("snow/texture_fragment_shader.glsl", context.resources)

        particleShaderProgram = ParticleShaderProgram(context, vertexShaderSource, fragmentShaderSource)

        snowTexture = TextureLoader.loadTexture(context, "textures/snow.png")
        touchDirection = ParticleTouchDirection()

        particleSystem = ParticleBuffer(10000)
        startTime = System.nanoTime()
    }


    override fun onScroll(offsetX: Float) {
        // Offsets beyond ±50 tilt the wind that way and speed up its fall. For example, 80 gives
        // (0.3, -0.5), -80 gives (-0.3, -0.5) and 20 gives (0, -0.2).
        if (offsetX > 50) {
            windDirection[0] = 0.3f
            windDirection[1] = -0.5f
        } else if (offsetX < -50) {
            windDirection[0] = -0.3f
            windDirection[1] = -0.5f
        } else {
            windDirection[0] = 0f
            windDirection[1] = -0.2f
        }
    }

    override fun onTouchCancel() {
        glDisable(GL_BLEND);
        particleShaderProgram.release();
    }

}
