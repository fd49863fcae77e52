/*
 * Draws falling rain as a wallpaper filter using OpenGL ES 2.0. onSurfaceCreated loads the shaders
 * and texture, creates the emitter and a 10000-particle buffer, and starts the clock.
 * onSurfaceChanged sets the perspective projection. Each onDrawFrame emits three new particles and
 * redraws the buffer with additive blending, passing elapsed seconds to the shader.
 * onSurfaceCreated must run before any frame is drawn, because the lateinit fields are assigned
 * only there.
 */
package app.rain

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import graphics.shader.ParticleShaderProgram
import particles.ParticleBuffer
import wallpaper.BaseEffectFilter

class RainRenderer(var context: Context) : BaseEffectFilter() {

    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleSystem: ParticleBuffer
    private lateinit var particleRainExplosion: ParticleRainExplosion
    private var startTime: Long = 0
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val modelViewProjectionMatrix = FloatArray(16)
    private var textureId = 0

    private fun drawRain() {
        // Converts nanoseconds since onSurfaceCreated into seconds; for example, 2,500,000,000 ns
        // becomes 2.5.
        val currentTime: Float = (System.nanoTime() - startTime) / 1000000000f * 1.0f
        Matrix.setIdentityM(viewMatrix, 0)
        // Moving the scene back 5 units puts particles near z = 0 between the near plane (1) and
        // the far plane (10).
        Matrix.translateM(viewMatrix, 0, 0.0f, 0.0f, -5.0f)
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
        particleRainExplosion.emit(particleSystem, currentTime)
        GLES20.glEnable(GLES20.GL_BLEND)
        // GL_ONE as the destination factor adds each particle's color to what is already drawn, so
        // streaks brighten the scene instead of covering it.
        GLES20.glBlendFunc(GLES20.GL_SRC_COLOR, GLES20.GL_ONE)
        particleShaderProgram.use()
        particleShaderProgram.updateMatrixTimeAndTexture(
            modelViewProjectionMatrix,
            currentTime,
            textureId
        )
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun onDrawFrame() {
       drawRain()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // The aspect ratio is width/height, a 45-degree vertical field of view, and depth clipped
        // to the 1–10 range.
        MatrixHelper.perspectiveM(
            /*m = */projectionMatrix,
            /*yFovInDegrees = */45.0f,
            /*aspect = */width.toFloat() / height,
            /*n = */1f,
            /*f = */10f
        )
    }

    override fun onSurfaceCreated() {
        val vTextureShader = ShaderLoader.loadRawResource(
            "rain/texture_vertex_shader.glsl", context.resources
        )
        val fTextureShader = ShaderLoader.loadRawResource(
            "rain/texture_fragment_shader.glsl", context.resources
        )
        particleShaderProgram = ParticleShaderProgram(context, vTextureShader, fTextureShader)
        textureId = TextureLoader.loadTexture(context, "textures/slash.png")
        particleRainExplosion = ParticleRainExplosion()
        particleSystem = ParticleBuffer(10000)
        startTime = System.nanoTime()
    }

    override fun onTouchCancel() {
        GLES20.glDisable(GLES20.GL_BLEND)
        // Frees the shader program built in onSurfaceCreated and switches off blending.
        particleShaderProgram.release()
    }


}
