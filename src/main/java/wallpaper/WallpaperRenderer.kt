/*
 * Draws a textured background with a swappable effect over it, inside a GLSurfaceView renderer.
 * Work that needs the GL context is posted as Runnables to renderQueue: texture loads, album
 * decoding, effect switches, and the wallpaper reload from onSurfaceChanged. onDrawFrame drains
 * that queue before drawing, so those changes run on the GL thread. Each frame clears the screen,
 * runs queued work, draws the background when ready is true, and then updates the effect. Touch
 * and scroll calls skip the queue and go straight to the current effect. onSurfaceCreated must run
 * before any drawing, since it builds bgProgram and bg.
 */
package wallpaper

import app.cube.CubeRenderer
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import androidx.core.graphics.drawable.toBitmap
import app.listener.WidgetListenerImpl
import com.selrario.app.BaseApp
import com.selrario.opengl.uitls.GLUtil
import graphics.ShaderLoader
import log.Logger
import graphics.shader.TextureShaderProgram
import java.util.LinkedList
import java.util.Queue
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import shape.BackgroundShape

class WallpaperRenderer(var context: Context) :
        GLSurfaceView.Renderer {

    private lateinit var bg: BackgroundShape
    /**
     * Stays 0 until a texture loads; loadTexture deletes the previous name only after the new one
     * is ready.
     */
    private var textureId: Int = 0

    /**
     * Surface size from the last onSurfaceChanged, used to crop bitmaps and to size a newly
     * switched effect; both are 0 before the first change.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var bitmap: Bitmap? = null
    private lateinit var bgProgram: TextureShaderProgram
    /**
     * Filled from any thread and emptied on the GL thread; both sides lock the list itself.
     */
    private var renderQueue = LinkedList<Runnable>()
    /**
     * notifyAll is called on it after each surface change; nothing in this class waits on it.
     */
    private val lock = Object()
    /**
     * When false, onDrawFrame skips the background and draws only the effect; switchEffect sets
     * it.
     */
    private var ready = true
    /**
     * 添加一个背景纹理
     *
     * @param bitmap 图片
     */
    private fun loadTexture(bitmap: Bitmap) {
        // The field is set even if texture creation fails below.
        this.bitmap = bitmap
        /*
		 * 第一步：创建一个新的纹理对象
		 */
        val textureObjectIds = IntArray(1)
        GLES20.glGenTextures(1, textureObjectIds, 0)

        // On failure textureId keeps its old value, so the previous background keeps drawing.
        if (textureObjectIds[0] == 0) {
            Logger.tag("APS")
                    .d("-----Could not generate a new OpenGL texture object.-------")
            return
        }
        // Passes the size from the last onSurfaceChanged, so a load before any surface change
        // passes 0 by 0.
        val bitmapAdd = GLUtil.instance.cropBitmapToAspect(width, height, bitmap)

        /*
           第二步：将纹理绑定到当前OpenGL环境，也就是设置该纹理为当前纹理
           告诉OpenGL接下来的纹理调用都使用我们的纹理，直到下一次绑定不同的纹理为止
          */
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureObjectIds[0])

        //当纹理被缩小的时候使用点采样
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST
        )
        /*
           指定MAG_FILTER的算法，当纹理被使用到一个大于它的形状上的时候使用
           GL_LINEAR表示使用双线性插值
           GL_NEAREST表示使用点采样
         */
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
        )
        /*
           设置纹理在s轴以及t轴的环绕模式
           GL_CLAMP_TO_EDGE：截取到0到1范围
           GL_REPEAT：重复
           GL_MIRRORED_REPEAT：重复且镜像
         */
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
        )
        //第三步：将bitmap提供给GL
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapAdd, 0)
        //第四步：设置完成后，可以解除纹理绑定
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        // GL ignores name 0, so the first load deletes nothing.
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = textureObjectIds[0]
    }

    /**
     * Binds texture 0 until a background has loaded.
     */
    private fun drawBackground() {
        // wallpaper
        bgProgram.use()
        bgProgram.bindTexture(textureId)
        bg.bindData(bgProgram)
        bg.draw()
    }

    /**
     * Must run on the GL thread, so it is only called through the queue; with no wallpaper
     * drawable nothing changes.
     */
    private fun loadWallpaperBitmap() {
        val wallpaperManager = (WallpaperManager.getInstance(BaseApp.helper.context))
        val currentWallpaper = wallpaperManager.drawable
        currentWallpaper?.let {
            loadTexture(currentWallpaper.toBitmap())
            return
        }
    }

    // 执行队列中存在的拉取并执行
    private fun drainQueue(queue: Queue<Runnable>) {
        // The lock is held while tasks run, so enqueue calls from other threads wait until the
        // drain ends. The lock is reentrant, so a task that enqueues more work has it run in this
        // same drain.
        synchronized(queue) {
            while (queue.isNotEmpty()) {
                queue.poll()?.run()
            }
        }
    }

    // 添加到队列中，待执行
    private fun enqueue(runnable: Runnable) {
        synchronized(renderQueue) {
            renderQueue.add(runnable)
        }
    }


    /**
     * Decodes the paths on the GL thread at the next frame, and does nothing when background
     * change is disabled; an empty list is still passed on.
     */
    fun loadAlbumBitmaps(pathList: List<String>) {
        if (!GLUtil.instance.isBgChangeEnabled()) {
            return
        }
        // The cast needs the effect that is current when this runs to be a CubeRenderer, or it
        // throws on the GL thread. Files that fail to decode are skipped.
        enqueue {
            val bitmapList = mutableListOf<Bitmap>()
            // RGB_565 takes two bytes per pixel and drops alpha: a 1080x1920 image needs about 4
            // MB instead of about 8 MB.
            val options = BitmapFactory.Options().apply {
                //优化
                inPreferredConfig = Bitmap.Config.RGB_565
                inPurgeable = true
                inInputShareable = true
            }
            pathList.forEach {
                BitmapFactory.decodeFile(it, options)?.let { bitmap ->
                    bitmapList.add(bitmap)
                }
            }
            (effect as CubeRenderer).setBitmaps(bitmapList)
        }

    }

    /**
     * Replaces the background at the next frame; if decoding returns null, the current background
     * stays.
     */
    fun loadImage(filePath: String) {
        if (!GLUtil.instance.isBgChangeEnabled()) {
            return
        }
        enqueue {
            val options = BitmapFactory.Options().apply {
                //优化
                inPreferredConfig = Bitmap.Config.RGB_565
                inPurgeable = true
                inInputShareable = true
            }
            BitmapFactory.decodeFile(filePath, options)?.apply {
                loadTexture(this)
            }
        }
    }


    /**
     * Not queued: the effect gets this call on whichever thread calls it.
     */
    fun scroll(offsetX: Float) {
        effect.onScroll(offsetX)
    }

    override fun onDrawFrame(gl: GL10?) {
        // 清除Surface内容
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Queued work runs before drawing, so a new texture or effect shows in this same frame.
        drainQueue(renderQueue)
        if (ready) {
            drawBackground()
        }
        effect.onUpdate()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height)

        // 存入背景纹理
        if (!GLUtil.instance.isBgChangeEnabled()) {
            // With background change disabled, the system wallpaper is reloaded and cropped on
            // every surface change.
            enqueue {
                loadWallpaperBitmap()
            }
        }
        effect.onResize(width, height)


        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f) // 清屏为透明
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        // Names from an earlier context are not valid here
        textureId = 0
        val g6BgVs = ShaderLoader.instance.readShader("bg/texture_vertex_shader.glsl", context.resources)
        val g6BgFs = ShaderLoader.instance.readShader("bg/texture_fragment_shader.glsl", context.resources)
        // Built again on each creation because GL objects do not carry over into a new context.
        bgProgram = TextureShaderProgram(context, g6BgVs, g6BgFs)
        bg = BackgroundShape()
        // Restarts the current effect so that its start hooks run in the new context.
        effect.onStart()
    }

    //    touch screen
    fun touchDown(normalizedX: Float, normalizedY: Float) {
        effect.onTouchDown(normalizedX, normalizedY)
    }

    fun touchMove(normalizedX: Float, normalizedY: Float) {
        effect.onTouchMove(normalizedX, normalizedY)
    }

    fun touchUp() {
        effect.onTouchUp()
    }

    fun touchCancel() {
        effect.onTouchCancel()
    }

    /**
     * Before onSurfaceCreated runs, this effect has not been started.
     */
    private var effect: BaseEffectFilter = WidgetListenerImpl()
    /**
     * Takes effect at the next frame. The old effect gets a touch cancel so no gesture is left
     * open, and the new one is started and sized with the last width and height. ready decides
     * whether the background is drawn.
     */
    fun switchEffect(baseEffectFilter: BaseEffectFilter, ready: Boolean) {
        enqueue {
            effect.onTouchCancel()
            effect = baseEffectFilter
            this.ready = ready
            effect.onStart()
            effect.onResize(width, height)
        }
    }
}
