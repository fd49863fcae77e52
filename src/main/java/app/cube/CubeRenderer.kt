/*
 * Renders a rotating textured cube as a wallpaper effect, drawing one 6-vertex quad per face
 * through CubeProgram and binding a separate texture for each of the six faces. onSurfaceCreated
 * loads the shader sources, builds and activates the program and zeroes the texture names.
 * onSurfaceChanged records the view size, which createTexture needs for cropping, may reload the
 * wallpaper bitmap into all faces, and updates the projection. onDrawFrame clears color and depth
 * and then delegates to CubeProgram.draw, while setBitmaps replaces the face textures from a list,
 * repeating bitmaps when fewer than six are given.
 */
package app.cube

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLUtils
import app.gl.ClientVertexData
import graphics.ShaderLoader
import com.selrario.opengl.uitls.GLUtil
import logging.Logger
import wallpaper.BaseEffectFilter
import java.util.Arrays

class CubeRenderer(var context: Context) : BaseEffectFilter() {
    /**
     * The shader program that draws the cube.
     */
    private lateinit var program: CubeProgram
    /**
     * Used by createTexture to crop bitmaps to the surface aspect; both stay 0 until
     * onSurfaceChanged runs.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     *
     * 本例使用顶点坐标，与图片坐标
     */
    private val vertexCoords = floatArrayOf(
        -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f,                     //矩形的两个三角形 Front
        -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f
    )

    /**
     * Variable to store the texture coordinates
     */
    private val textCoords = floatArrayOf(
        0.0f, 0.0f, 0.0f, 1.0f, 1.0f,
        0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f
    )

    /**
     * The 18 position floats give 6 vertices of 3 components and the 12 texture floats give 6
     * pairs of 2, matching the 6 vertices drawn per face in CubeProgram.draw.
     */
    private val vertexVAO = ClientVertexData(vertexCoords)
    private val textCoordVAO = ClientVertexData(textCoords)

    /**
     * A variable to store the texture references
     */
    private val textures = IntArray(6)//六个面

    /**
     * @param bitmap 创建纹理
     *
     */
    private fun createTexture(bitmap: Bitmap): Int {
        // Returns the new texture name, or 0 when glGenTextures yields none, and callers store
        // that 0 as it is.
        val textureHandle = IntArray(1)
        GLES20.glGenTextures(1, textureHandle, 0)
        if (textureHandle[0] == 0) {
            Logger.tag("APS").debug("-----Could not generate a new OpenGL texture object.-------")
        } else {
            // The bitmap is cropped to the viewWidth:viewHeight aspect before upload, so the
            // result depends on onSurfaceChanged having set the size.
            val bitmapScaled = GLUtil.instance.cropBitmapToAspect(viewWidth, viewHeight, bitmap)
            // Bind to the texture in OpenGL
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])
            // Set filtering
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            // Set wrapping mode
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapScaled, 0)
            // Unbind from the texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
        return textureHandle[0]
    }

    /**
     * Uploads the same wallpaper bitmap six times, so each face gets its own texture name; when no
     * bitmap comes back, the current textures are neither deleted nor replaced.
     */
    private fun loadTextures() {
        val bitmap = GLUtil.instance.getWallpaperBitmap(context)
        if (bitmap != null) {
            deleteTextures()
            for (i in 0..5) {
                textures[i] = createTexture(bitmap)
            }
        }
    }

    private fun deleteTextures() {
        // GL ignores names that are 0 or already deleted, so this call is harmless after
        // onSurfaceCreated zeroes the array or when one name fills several slots.
        GLES20.glDeleteTextures(textures.size, textures, 0)
    }

    override fun onDrawFrame() {
        // Enable depth test
        GLES30.glEnable(GLES30.GL_DEPTH_TEST)
        // Clear the screen
        // 清除深度缓冲与颜色缓冲
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
        // Delegate drawing to the program
        program.draw(textures, vertexVAO, textCoordVAO)
        // Depth testing is enabled only for the duration of the cube draw and is left disabled
        // afterwards.
        GLES30.glDisable(GLES30.GL_DEPTH_TEST)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        // The wallpaper textures are reloaded on a size change only while background change is
        // disabled; otherwise textures set earlier, for example by setBitmaps, are kept.
        if (!GLUtil.instance.isBgChangeEnabled()) {
            loadTextures()
        }
        // Update the program projection and our internal view variable
        program.updateProjection(width, height)
    }

    override fun onSurfaceCreated() {
        // Read the shader files
        val loader = ShaderLoader.instance
        val vertexShader: String =
            loader.readAssetText("album/vertex_shader.glsl", context.resources)
        val fragmentShader: String =
            loader.readAssetText("album/fragment_shader.glsl", context.resources)
        // Names from an earlier context are not valid here
        Arrays.fill(textures, 0)
        // Create the program
        program = CubeProgram(context, vertexShader, fragmentShader)
        // Select as current
        program.use()
        // Unit 0 stays active, so each glBindTexture in CubeProgram.draw attaches the face texture
        // to unit 0.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)// 此处选择第一个纹理
    }

    override fun onTouchCancel() {
        // Disable depth test
        GLES30.glDisable(GLES30.GL_DEPTH_TEST)
        // Delete the program
        program.release()
    }

    /**
     * 传递默认图片
     * 生成不同的纹理
     */
    fun setBitmaps(files: List<Bitmap>) {
        val size = files.size
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        // A list of 1 to 6 bitmaps replaces every texture, while any other size, including an
        // empty list, leaves the current textures untouched.
        if (size in 1..6) deleteTextures()
        // Face i gets bitmap i mod size: with 2 bitmaps A and B the faces become A, B, A, B, A, B,
        // and with 4 bitmaps A to D they become A, B, C, D, A, B.
        when (size) {
            1 -> {
                val texture = createTexture(files[0])
                Arrays.fill(textures, texture)
            }

            2 -> {
                for (i in 0 until size) {
                    textures[i] = createTexture(files[i])
                }
                textures[2] = textures[0]
                textures[3] = textures[1]
                textures[4] = textures[0]
                textures[5] = textures[1]
            }

            3 -> {
                for (i in 0 until size) {
                    textures[i] = createTexture(files[i])
                }
                textures[3] = textures[0]
                textures[4] = textures[1]
                textures[5] = textures[2]
            }

            4 -> {
                for (i in 0 until size) {
                    textures[i] = createTexture(files[i])
                }
                textures[4] = textures[0]
                textures[5] = textures[1]
            }

            5 -> {
                for (i in 0 until size) {
                    textures[i] = createTexture(files[i])
                }
                textures[5] = textures[0]
            }

            6 -> for (i in 0 until size) {
                textures[i] = createTexture(files[i])
            }
        }
    }
}
