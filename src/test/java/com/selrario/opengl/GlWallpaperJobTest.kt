/*
 * Checks that MGLWallpaperService's engine builds its renderer from the values in KeyValueStore,
 * rebuilds it after the glProcessReceiver broadcast and after a hide and show, and ends its GL
 * thread when destroyed. Values are written as the editor would write them, the engine is created
 * and made visible, and then the renderer callbacks are called by hand with null GL arguments.
 * Private fields are read by reflection through field().
 */
package com.selrario.opengl

import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Looper
import app.cube.CubeRenderer
import app.fx.fireworks.FireworksRenderer
import app.snow.SnowRenderer
import app.util.KeyValueStore
import com.selrario.opengl.service.MGLWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import java.io.File

/** The GL live wallpaper draws the effect and picture the editor stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GlWallpaperJobTest {
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * Every test runs with an emulator fingerprint, so GLUtil.supportsGlEs30 reports true.
     */
    @Before
    fun emulatorWithGlEs3() = ShadowBuild.setFingerprint("generic/sdk_phone")

    @Test
    fun wallpaperEngineDrawsTheStoredEffectOverThePickedPicture() {
        val context = RuntimeEnvironment.getApplication()
        val picture = File(context.filesDir, "bg.png")
        context.assets.open("textures/flare.png").use { input -> picture.outputStream().use { input.copyTo(it) } }
        // what the editor stores when a picture was picked and "set as wallpaper" tapped
        KeyValueStore.encode("sfKeyChangeBg", true)
        // A single picture is stored as a plain path; the album case below stores a Gson JSON list
        // instead.
        KeyValueStore.encode("sfGLWallpaperPath", picture.path)
        // Filter type 3 is expected to give a SnowRenderer; type 2 gives FireworksRenderer, and
        // type 5 gives CubeRenderer.
        KeyValueStore.encode("sfKeyRendererFilterType", 3)

        val service = Robolectric.setupService(MGLWallpaperService::class.java)
        val engine = service.onCreateEngine()
        engine.onVisibilityChanged(true)
        val render = (engine.field("renderView") as MyGLSurfaceView).render
        render.onSurfaceCreated(null, null)
        render.onSurfaceChanged(null, 1080, 1920)
        render.onDrawFrame(null)
        assertTrue(render.field("effect") is SnowRenderer)
        // A nonzero textureId means the stored picture was loaded into a texture.
        assertNotEquals(0, render.field("textureId"))

        // a new choice is picked up on the reload broadcast
        KeyValueStore.encode("sfKeyRendererFilterType", 2)
        // setPackage makes the broadcast explicit to this app. Idling the looper delivers it, and
        // the new effect takes over on the next onDrawFrame.
        context.sendBroadcast(Intent("glProcessReceiver").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        render.onDrawFrame(null)
        assertTrue(render.field("effect") is FireworksRenderer)

        // the album effect with three pictures: after a hide and a show, the cube drawn has them all
        KeyValueStore.encode("sfKeyRendererFilterType", 5)
        KeyValueStore.encode("sfGLWallpaperPath", com.google.gson.Gson().toJson(List(3) { picture.path }))
        // The hide and the show together make the engine read the store again; after the next
        // frame, the effect is the cube.
        engine.onVisibilityChanged(false)
        engine.onVisibilityChanged(true)
        render.onDrawFrame(null)
        val cube = render.field("effect") as CubeRenderer
        // Texture id 0 would mean a face with no texture, so every one of the faces must be filled
        // from the three pictures.
        assertTrue((cube.field("textures") as IntArray).none { it == 0 })
        engine.onDestroy()
    }

    @Test
    fun destroyedEngineEndsItsGlThread() {
        val engine = Robolectric.setupService(MGLWallpaperService::class.java).onCreateEngine()
        // mGLThread is GLSurfaceView's own thread field. It is read before onDestroy so the thread
        // can be joined afterwards.
        val glThread = GLSurfaceView::class.java.getDeclaredField("mGLThread").apply { isAccessible = true }.get(engine.field("renderView")) as Thread
        engine.onDestroy()
        // join waits at most 5 seconds, so a thread that never ends fails the assertion rather
        // than hanging the test.
        glThread.join(5000)
        assertFalse(glThread.isAlive)
    }
}
