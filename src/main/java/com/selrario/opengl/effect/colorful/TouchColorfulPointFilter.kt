/*
 * Draws a perspective particle spray that follows the finger and brightens where particles
 * overlap. onSurfaceCreated loads the shaders, the flare texture, the emitter and a 10000-particle
 * buffer, and onSurfaceChanged sets the projection and camera. Each onDraw rebuilds the
 * view-projection matrix and its inverse, emits from the current touch point and vector, then
 * draws with a clock in seconds. The touch callbacks turn screen coordinates into a world ray
 * through that inverse matrix, and onTouchUp parks the emitter at a rest point. On the first frame
 * a coroutine plays a short scripted swipe, sharing touchPoint and touchVector with onDraw under
 * the filter's own lock.
 */
package com.selrario.opengl.effect.colorful

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import com.selrario.opengl.uitls.GLUtil
import graphics.Geometry
import graphics.MatrixHelper
import graphics.ShaderLoader
import graphics.TextureLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import particles.ColoredParticleBuffer
import graphics.shader.ParticleShaderProgram
import app.fx.particle.SprayEmitter
import wallpaper.BaseEffectFilter

class TouchColorfulPointFilter(var mContext: Context) : BaseEffectFilter() {

    private var startTime: Long = 0
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val viewProjectionMatrix = FloatArray(16)

    private lateinit var particleShaderProgram: ParticleShaderProgram
    private lateinit var particleSystem: ColoredParticleBuffer
    private lateinit var colorfulTouch: SprayEmitter

    private val touchSizeX = 5f
    private val touchSizeY = 1f

    /**
     * Written in onDraw and read by the touch handlers to unproject screen coordinates.
     */
    private val inverseViewProjectionMatrix = FloatArray(16)

    private var textureId = 0

    private lateinit var touchPoint: Geometry.Point3
    private lateinit var touchVector: Geometry.Vector3

    /**
     * Cleared as soon as the demo swipe starts, so it plays once for each onSurfaceCreated, which
     * sets it back to true.
     */
    private var firstShow = true

    // 首次触摸展示
    private fun playFirstShow() {
        if (firstShow) {
            firstShow = false
            GlobalScope.launch {
                synchronized(this@TouchColorfulPointFilter) {
                    touchPoint = Geometry.Point3(-0.8f, 0f, 0f)
                    touchVector = Geometry.Vector3(0f, 0f, 0f)
                }
                // Sixteen steps 30 ms apart, about half a second. Step i adds 0.05·i to x and
                // 0.01·i to y (step 3 adds 0.15 and 0.03), then hands the result to onTouchMove as
                // normalized coordinates, which replaces the point with the unprojected ray
                // origin.
                for (i in 0..15) {
                    synchronized(this@TouchColorfulPointFilter) {
                        touchPoint.x += 0.05f * i
                        touchPoint.y += 0.01f * i
                        onTouchMove(touchPoint.x, touchPoint.y)
                    }
                    delay(30)
                }
                synchronized(this@TouchColorfulPointFilter) {
                    onTouchUp()
                }
            }
        }
    }

    override fun onDraw() {
        // 启用混合模式
        GLES20.glEnable(GLES20.GL_BLEND)
        // The destination is kept whole and the source is weighted by its own color, so
        // overlapping particles add up.
        GLES20.glBlendFunc(
            GLES20.GL_SRC_COLOR,
            GLES20.GL_ONE
        )

        // Seconds since onSurfaceCreated; 2.5e9 ns elapsed gives 2.5.
        val currentTime = (System.nanoTime() - startTime) / 1000000000f
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0,
            viewMatrix, 0)

        // Same lock as the demo coroutine, so emit reads a point and vector from one update.
        synchronized(this) {
            // 触摸处屏幕射线和平面求交
            Matrix.invertM(inverseViewProjectionMatrix, 0, viewProjectionMatrix, 0)

            // A w of 0 marks the direction as a vector rather than a position; a new array is
            // built each frame.
            colorfulTouch.emit(particleSystem, touchPoint,
                floatArrayOf(touchVector.x, touchVector.y, touchVector.z, 0f),
                currentTime)
        }

        particleShaderProgram.use()
        particleShaderProgram.updateMatrixTimeAndTexture(viewProjectionMatrix, currentTime, textureId)
        particleSystem.bindAttributes(particleShaderProgram)
        particleSystem.draw()

        playFirstShow()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // 45° field of view, aspect width over height (1080 by 1920 gives 0.5625), depth kept from
        // 1 to 10.
        MatrixHelper.perspectiveM(projectionMatrix, 45f,
            width.toFloat() / height.toFloat(), 1f, 10f)
        Matrix.setIdentityM(viewMatrix, 0)
        // Moving the camera back 5 units puts the z = 0 plane inside the 1 to 10 depth range.
        Matrix.translateM(viewMatrix, 0, 0f, 0f, -5f)
    }

    override fun onSurfaceCreated() {
        val vertexShader = ShaderLoader.loadShaderSource("colorful/vertex_shader.glsl", mContext.resources)
        val fragmentShader = ShaderLoader.loadShaderSource("colorful/fragment_shader.glsl", mContext.resources)

        particleShaderProgram = ParticleShaderProgram(mContext, vertexShader, fragmentShader)
        colorfulTouch = SprayEmitter(touchSizeX, touchSizeY)
        textureId = TextureLoader.loadTexture(mContext, "textures/flare.png")

        particleSystem = ColoredParticleBuffer(10000)
        startTime = System.nanoTime()
        // Rest state: the emitter sits at (-2, -2, 0) and sprays along +y.
        touchPoint = Geometry.Point3(-2f, -2f, 0f)
        touchVector = Geometry.Vector3(0f, 0.5f, 0f)
        firstShow = true
    }

    override fun onTouchDown(normalizedX: Float, normalizedY: Float) {
        val ray = GLUtil.instance.unprojectToRay(normalizedX, normalizedY, inverseViewProjectionMatrix)
        touchPoint = ray.point
        touchVector = ray.vector
    }

    override fun onTouchMove(normalizedX: Float, normalizedY: Float) {
        val ray = GLUtil.instance.unprojectToRay(normalizedX, normalizedY, inverseViewProjectionMatrix)
        touchPoint = ray.point
        touchVector = ray.vector
    }

    override fun onTouchUp() {
        touchPoint = Geometry.Point3(-2f, -2f, 0f)
        touchVector = Geometry.Vector3(0f, 0.5f, 0f)
    }

    /**
     * Releases the shader program, so onSurfaceCreated has to run again before the next onDraw.
     */
    override fun onTouchCancel() {
        GLES20.glDisable(GLES20.GL_BLEND)
        particleShaderProgram.release()
    }
}
