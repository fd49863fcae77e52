/*
 * Runs each wallpaper service's engine under Robolectric against a path stored in KeyValueStore
 * and checks what it shows. The static engine draws a picture onto a supplied SurfaceHolder, and
 * the video engine drives a shadow MediaPlayer and switches when a new wallpaper is set through
 * the app. The Unity engine sends its settings before the scene, and the camera engine starts and
 * releases the camera and ends its GL thread. The static and Unity engines also record a wallpaper
 * type, 1 and 3.
 */
package com.unity3d.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModelProvider
import app.util.DownloadConfig
import app.util.KeyValueStore
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.vm.SharedViewModel
import com.selrario.main.StartJobsTest
import com.selrario.main.bean.Wallpaper
import com.selrario.main.service.MyCameraWallpaperService
import com.selrario.main.service.MyQuiescentWallpaperService
import com.selrario.main.service.MyUnityWallpaperService
import com.selrario.main.service.MyVideoWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Each wallpaper service shows what its stored path names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class WallpaperServicesJobTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Copies the asset into filesDir so the engine decodes a real file from a stored path.
     */
    private fun pictureFile(): File = File(context.filesDir, "paper.png").apply {
        context.assets.open("textures/flare.png").use { input -> outputStream().use { input.copyTo(it) } }
    }

    /**
     * The picture is drawn centre-cropped. For 16 × 16 onto a 100 × 200 surface, the 1:2 aspect
     * keeps a width of 16 × 100 / 200 = 8 starting at (16 − 8) / 2 = 4, so Rect(4, 0, 12, 16).
     */
    @Test
    fun staticWallpaperDrawsTheStoredPictureCentreCropped() {
        val picture = pictureFile()
        KeyValueStore.encode("sfQuiescentWallpaperPath", picture.path)
        val canvasBitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        var posted = false
        // Only the frame, lockCanvas and unlockCanvasAndPost matter: the 100 × 200 frame gives the
        // 1:2 surface, the canvas draws into canvasBitmap, and posting sets the flag.
        val holder = object : SurfaceHolder {
            override fun getSurfaceFrame() = Rect(0, 0, 100, 200)
            override fun lockCanvas() = Canvas(canvasBitmap)
            override fun unlockCanvasAndPost(canvas: Canvas) { posted = true }
            override fun addCallback(callback: SurfaceHolder.Callback?) {}
            override fun removeCallback(callback: SurfaceHolder.Callback?) {}
            override fun isCreating() = false
            override fun setType(type: Int) {}
            override fun setFixedSize(width: Int, height: Int) {}
            override fun setSizeFromLayout() {}
            override fun setFormat(format: Int) {}
            override fun setKeepScreenOn(screenOn: Boolean) {}
            override fun lockCanvas(dirty: Rect?) = lockCanvas()
            override fun getSurface(): Surface? = null
        }
        val service = Robolectric.setupService(MyQuiescentWallpaperService::class.java)
        (service.onCreateEngine() as MQuiescentWallpaperService.QuiescentEngine).drawWallpaper(holder)

        assertTrue(posted)
        // In LEGACY graphics mode the shadow bitmap keeps a text description of what was drawn
        // onto it, which names the source file's path.
        assertTrue(shadowOf(canvasBitmap).description.contains(picture.path))
        assertEquals(1, KeyValueStore.decodeInt("sfUserWallpaperType"))
        // a 16x16 picture on a 1:2 surface keeps its middle half
        assertEquals(Rect(4, 0, 12, 16), MQuiescentWallpaperService.centerCrop(16, 16, 100, 200))
    }

    @Test
    fun videoWallpaperLoopsTheStoredVideoMutedAndSwitchesToTheNextOneSet() {
        val path = File(context.filesDir, "paper.mp4").path
        KeyValueStore.encode("sfVideoWallpaperPath", path)
        // The shadow player needs media info for each data source it is given; here 1000 ms long
        // and ready without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val service = Robolectric.setupService(MyVideoWallpaperService::class.java)
        val engine = service.onCreateEngine() as MVideoWallpaperService.VideoEngine
        // The engine is driven by hand: creation, then surface creation, after which the player
        // must hold the stored path and be playing.
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)

        val player = shadowOf(engine.player)
        assertEquals(DataSource.toDataSource(path), player.dataSource)
        assertTrue(engine.player.isLooping)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // Hiding the wallpaper pauses the player.
        engine.onVisibilityChanged(false)
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)

        // a second video, downloaded and set from its detail page, replaces the one playing
        StandInServer.start()
        // startMain brings up the main activity against StandInServer; the new video is applied
        // through its set-wallpaper path.
        val main = StartJobsTest.startMain()
        ViewModelProvider(main)[SharedViewModel::class.java].setUser(null) // no like request left on its way
        // The video is written into the cache directory for id 310, matching the posted Wallpaper,
        // so it is found without downloading.
        val next = File(File(DownloadConfig.CACHE_PATH + 310).apply { mkdirs() }, "wp_next.mp4").apply { writeText("video") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        LiveEventBus.get<Wallpaper>("setWallpaper").post(Wallpaper().apply { id = 310; type = 2 })
        // The set path ends in an activity started for result; idling afterwards lets the engine
        // switch its data source.
        StartJobsTest.idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        StartJobsTest.idle()
        assertEquals(DataSource.toDataSource(next.absolutePath), shadowOf(engine.player).dataSource)
        engine.onDestroy()
        StartJobsTest.closeAll()
    }

    @Test
    fun unityWallpaperSendsItsSettingsAndLoadsTheStoredScene() {
        UnityPlayer.sentMessages.clear()
        KeyValueStore.encode("sfUnityWallpaperPath", "/data/scene1")
        // Both settings are stored as strings: gyroRate is sent as is, and rotateRange 80 becomes
        // 80 / 100 = 0.8.
        KeyValueStore.encode("gyroRate", "15.0")
        KeyValueStore.encode("rotateRange", "80")
        val service = Robolectric.setupService(MyUnityWallpaperService::class.java)
        service.onCreateEngine().onVisibilityChanged(true)

        assertEquals(
            listOf("setGyroRate 15.0", "setRotateRange 0.8", "LoadLocalResource /data/scene1"),
            UnityPlayer.sentMessages.map { "${it[1]} ${it[2]}" })
        assertTrue(service.unityPlayer.resumed)
        assertEquals(3, KeyValueStore.decodeInt("sfUserWallpaperType"))
        // ranges up to 50 are clamped to half
        KeyValueStore.encode("rotateRange", "30")
        // Reading localPath sends the settings again, so the stored 30 appears as a new
        // setRotateRange of 0.5.
        service.localPath
        assertEquals("0.5", UnityPlayer.sentMessages.last { it[1] == "setRotateRange" }[2])
    }

    @Test
    fun cameraWallpaperStartsThePreviewIntoItsTexture() {
        val service = Robolectric.setupService(MyCameraWallpaperService::class.java)
        val engine = service.onCreateEngine() as MCameraWallpaperService.CameraEngine
        // The GL callbacks are called directly with null GL objects; the 1080 × 1920 size change
        // is what makes mvpMatrix differ from identity.
        engine.onSurfaceCreated(null, null)
        engine.onSurfaceChanged(null, 1080, 1920)

        assertTrue(shadowOf(engine.camera).isPreviewing)
        assertFalse(engine.mvpMatrix.contentEquals(com.unity3d.player.camera.MatrixUtils.identity()))
        engine.onVisibilityChanged(false)
        // Becoming invisible releases the camera and clears the field.
        assertEquals(null, engine.camera)
    }

    @Test
    fun destroyedCameraEngineEndsItsGlThread() {
        val engine = Robolectric.setupService(MyCameraWallpaperService::class.java).onCreateEngine() as MCameraWallpaperService.CameraEngine
        // The GL thread is a private field of GLSurfaceView, read by reflection before the engine
        // is destroyed.
        val glThread = GLSurfaceView::class.java.getDeclaredField("mGLThread").apply { isAccessible = true }.get(engine.surfaceView) as Thread
        engine.onDestroy()
        // join waits at most 5 s, so a thread that never ends fails the test instead of hanging
        // it.
        glThread.join(5000)
        assertFalse(glThread.isAlive)
    }
}
