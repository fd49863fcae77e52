/*
 * Draws textured particles that start below the visible area and drift upward on a GL surface.
 * onSurfaceCreated must run first, because it builds the shader program, the texture, the emitter
 * and a buffer of 1000 particles, all used later. onSurfaceChanged sets up a perspective camera
 * five units back. Each onDrawFrame emits at a random x and draws the buffer with
 * premultiplied-alpha blending. onTouchCancel releases the shader program.
 */
package emboss

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import app.particle.ParticleEmitter
import graphics.Geometry
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import graphics.shader.ParticleShaderProgram
import particles.ParticleBuffer
import wallpaper.BaseEffectFilter
import java.util.concurrent.ThreadLocalRandom

/**
 * Bubbles rising from below the screen, one per frame at a random x.
 */
class EmbossFilter(var context: Context) : BaseEffectFilter() {

    private var startTime: Long = 0
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val viewProjectionMatrix = FloatArray(16)
    private val riseDirection = floatArrayOf(0f, 0.4f, 0f, 0f)
    private val random = ThreadLocalRandom.current()

    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleSystem: ParticleBuffer
    private lateinit var bubbleEmitter: ParticleEmitter
    private var textureId = 0

    override fun onDrawFrame() {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        // Gives the seconds since onSurfaceCreated as a float; for example, 2.5e9 ns elapsed gives
        // 2.5. The shader receives this as its time.
        val currentTime = (System.nanoTime() - startTime) / 1000000000f
        // x lies in [-2, 2) and y is -3. On a 1080x1920 surface the camera sees about ±2.07
        // vertically and ±1.17 horizontally at this depth, so particles start just below the
        // bottom edge and may start past the sides.
        val position = Geometry.Point3(random.nextFloat() * 4 - 2f, -3f, 0f)
        bubbleEmitter.emit(particleSystem, position, riseDirection, currentTime)
        particleShaderProgram.use()
        particleShaderProgram.updateMatrixTimeAndTexture(viewProjectionMatrix, currentTime, textureId)
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        MatrixHelper.perspectiveM(projectionMatrix, 45f, width.toFloat() / height.toFloat(), 1f, 10f)
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -5f)
        // Multiplies projection by view, so vertices are first moved 5 units away from the camera
        // and then projected.
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
    }

    override fun onSurfaceCreated() {
        val vertexShader = ShaderLoader.readTextFromAssets("emboss/particle_vertex_shader.glsl", context.resources)
        val fragmentShader = ShaderLoader.readTextFromAssets("emboss/particle_fragment_shader.glsl", context.resources)
        particleShaderProgram = ParticleShaderProgram(context, vertexShader, fragmentShader)
        textureId = TextureLoader.loadTexture(context, "textures/bubble.png")
        bubbleEmitter = ParticleEmitter(10f, 1f)
        particleSystem = ParticleBuffer(1000)
        startTime = System.nanoTime()
    }

    override fun onTouchCancel() {
        GLES20.glDisable(GLES20.GL_BLEND)
        particleShaderProgram.release()
    }
}
