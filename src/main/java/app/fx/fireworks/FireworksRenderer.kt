/*
 * Draws the fireworks effect as additively blended, textured particles with OpenGL ES 2.0.
 * initialize must run first, since it fills the lateinit fields with the shader, texture, emitter
 * and a 10,000-particle buffer, and it starts the clock. resize sets the projection. Each draw may
 * spawn a burst and then renders all particles with the elapsed time in seconds. onTouchCancel
 * turns blending off and releases the shader program.
 */
package app.fx.fireworks

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import graphics.shader.ParticleShaderProgram
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import particles.ColoredParticleBuffer
import wallpaper.BaseEffectFilter

class FireworksRenderer constructor(
    var context: Context
) : BaseEffectFilter() {

    private var startTimeNanos = 0L
    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleBlowExplosion: FireworkExplosion
    private var textureId = 0
    private lateinit var particleSystem: ColoredParticleBuffer
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private fun drawParticles() {
        GLES20.glEnable(GLES20.GL_BLEND)
        // GL_ONE as the destination factor adds each particle's color onto what is already drawn,
        // so overlapping particles brighten.
        GLES20.glBlendFunc(GLES20.GL_SRC_COLOR, GLES20.GL_ONE);
        particleShaderProgram.use()
        // Nanoseconds since initialize are divided by 1e9, so 2,500,000,000 ns gives 2.5 s. This
        // same value stamps new particles and is passed to the shader.
        val currentTime = (System.nanoTime() - startTimeNanos) / 1000000000f
        Matrix.setIdentityM(viewMatrix, 0)
        // Moves the scene 5 units back, so the emitter's z = 0 plane lies between the near (1) and
        // far (10) planes set in resize.
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -5f)
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0,
            viewMatrix, 0)
        // Emission happens before the buffer is bound and drawn, so a new burst appears on the
        // frame it is made.
        particleBlowExplosion.emit(particleSystem, currentTime)
        particleShaderProgram.updateMatrixTimeAndTexture(mvpMatrix,
            currentTime, textureId)
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun draw() {
        drawParticles()
    }


    override fun resize(width: Int, height: Int) {
        // The aspect ratio is width / height as floats; for example, 1080 by 1920 gives 0.5625
        // with a 45 degree field of view.
        MatrixHelper.perspectiveM(projectionMatrix, 45f,
            width.toFloat() / height.toFloat(),
            1f, 10f)
    }

    override fun initialize() {
        val resources = context.resources
        val particleVertexShaderSource = ShaderLoader
            .readTextFromResource("fireworks/texture_vertex_shader.glsl", resources)
        val particleFragmentShaderSource = ShaderLoader
            .readTextFromResource("fireworks/texture_fragment_shader.glsl", resources)
        particleShaderProgram = ParticleShaderProgram(
            context, particleVertexShaderSource,
            particleFragmentShaderSource
        )
        textureId = TextureLoader
            .loadTexture(context, "textures/flare.png")
        particleBlowExplosion = FireworkExplosion()
        particleSystem = ColoredParticleBuffer(10000)
        startTimeNanos = System.nanoTime()
    }

    override fun onTouchCancel() {
        GLES20.glDisable(GLES20.GL_BLEND)
        particleShaderProgram.release()
    }


}
