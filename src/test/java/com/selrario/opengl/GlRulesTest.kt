/*
 * Checks GL helpers and renderers one by one, with no real GL context, under LEGACY graphics mode.
 * Each test builds its object directly, calls renderer callbacks by hand with null GL arguments,
 * and reads private state through the field() reflection helper. Before every test, KeyValueStore
 * is initialised and sfKeyChangeBg is set to true. The covered rules are: the centre crop, turning
 * a touch into a ray, GL ES 3.0 detection, the cube's face textures, effect selection, the order
 * of an effect swap, and a drag turning the snow wind.
 */
package com.selrario.opengl

import android.app.Application
import android.graphics.Bitmap
import android.opengl.Matrix
import android.view.MotionEvent
import app.cube.CubeRenderer
import app.snow.SnowRenderer
import app.util.KeyValueStore
import com.selrario.opengl.adapter.EffectAdapter
import com.selrario.opengl.uitls.GLUtil
import effect.Effect
import graphics.MatrixHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import wallpaper.BaseEffectFilter
import wallpaper.WallpaperRenderer

/** Crop, touch ray, drag to wind, GL checks, cube faces, effect selection and the renderer's effect swap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GlRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun store() {
        KeyValueStore.init(context)
        KeyValueStore.encode("sfKeyChangeBg", true)
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass is not
     * found.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun cropKeepsTheCentreAtTheTargetAspect() {
        // The target aspect is 100:200, or 0.5. A 1000x500 bitmap keeps its full height of 500 and
        // a width of 500 × 0.5 = 250. In the tall case, a 500x1000 bitmap at aspect 2 keeps width
        // 500 and height 500 / 2 = 250.
        val wide = GLUtil.cropBitmapToAspect(100, 200, Bitmap.createBitmap(1000, 500, Bitmap.Config.RGB_565))
        assertEquals(250, wide.width); assertEquals(500, wide.height)
        val tall = GLUtil.cropBitmapToAspect(200, 100, Bitmap.createBitmap(500, 1000, Bitmap.Config.RGB_565))
        assertEquals(500, tall.width); assertEquals(250, tall.height)
    }

    @Test
    fun touchBecomesARayThroughTheScene() {
        val projection = FloatArray(16)
        val view = FloatArray(16)
        val viewProjection = FloatArray(16)
        val inverse = FloatArray(16)
        // Uses a 45° field of view with near 1 and far 10, and the view moves the scene 5 units
        // back. The screen centre's near point lands at z = −1 + 5 = 4 and its far point at z =
        // −10 + 5 = −5, so the ray's vector runs −9 in z, from near to far.
        MatrixHelper.perspectiveM(projection, 45f, 1f, 1f, 10f)
        Matrix.setIdentityM(view, 0)
        Matrix.translateM(view, 0, 0f, 0f, -5f)
        Matrix.multiplyMM(viewProjection, 0, projection, 0, view, 0)
        Matrix.invertM(inverse, 0, viewProjection, 0)
        val ray = GLUtil.unprojectToRay(0f, 0f, inverse)
        assertEquals(4f, ray.point.z, 1e-4f)
        assertEquals(0f, ray.point.x, 1e-4f)
        assertEquals(-9f, ray.vector.z, 1e-3f)
        // a touch right of centre leans right
        assertTrue(GLUtil.unprojectToRay(0.5f, 0f, inverse).vector.x > 0f)
    }

    @Test
    fun glEs3IsAssumedOnlyWhereReportedOrEmulated() {
        // Robolectric's default fingerprint is not an emulator one, so with nothing else reported,
        // ES 3.0 is not assumed.
        assertFalse(GLUtil.supportsGlEs30(context))
        ShadowBuild.setFingerprint("generic/sdk_phone")
        assertTrue(GLUtil.supportsGlEs30(context))
    }

    @Test
    fun albumFacesRepeatThePickedImages() {
        val cube = CubeRenderer(context)
        cube.onStart()
        cube.onResize(100, 200)
        val bitmap = { Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565) }
        // With two pictures, the six faces alternate between them.
        cube.setBitmaps(listOf(bitmap(), bitmap()))
        val two = (cube.field("textures") as IntArray).toList()
        assertEquals(listOf(two[0], two[1], two[0], two[1], two[0], two[1]), two)
        assertTrue(two[0] != two[1])
        cube.setBitmaps(List(4) { bitmap() })
        val four = (cube.field("textures") as IntArray).toList()
        // With four pictures, faces 5 and 6 reuse the first two textures, giving four distinct
        // ids.
        assertEquals(four.subList(0, 2), four.subList(4, 6))
        assertEquals(4, four.toSet().size)
        cube.setBitmaps(List(7) { bitmap() })
        // A list of seven leaves the textures from the four-picture call in place.
        assertEquals(four, (cube.field("textures") as IntArray).toList())
    }

    @Test
    fun selectingAnEffectLeavesOnlyItSelected() {
        val adapter = EffectAdapter()
        // Item 1 starts out selected, so selectItem(2) must also clear it.
        adapter.data.addAll(List(4) { Effect("e$it", it == 1, it, 0) })
        adapter.selectItem(2)
        assertEquals(listOf(false, false, true, false), adapter.data.map { it.select })
        // An index outside the list clears every selection and does not throw.
        adapter.selectItem(9)
        assertTrue(adapter.data.none { it.select })
    }

    @Test
    fun switchingEffectsRunsOnTheNextFrameInOrder() {
        val calls = mutableListOf<String>()
        class Recorder(val name: String) : BaseEffectFilter() {
            override fun onSurfaceCreated() { calls += "$name.start" }
            override fun onSurfaceChanged(width: Int, height: Int) { calls += "$name.resize $width" }
            override fun onDrawFrame() { calls += "$name.draw" }
            override fun onTouchCancel() { calls += "$name.cancel" }
        }
        val renderer = WallpaperRenderer(context)
        // The effect is given before any surface exists, and nothing runs on it until the first
        // frame.
        renderer.switchEffect(Recorder("a"), true)
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, 300, 600)
        assertTrue(calls.isEmpty())
        // The first frame starts a, resizes it to the stored width of 300 and draws it. The second
        // frame cancels a, then starts b, resizes it with the same 300 and draws it.
        renderer.onDrawFrame(null)
        renderer.switchEffect(Recorder("b"), false)
        renderer.onDrawFrame(null)
        assertEquals(listOf("a.start", "a.resize 300", "a.draw", "a.cancel", "b.start", "b.resize 300", "b.draw"), calls)
        // After the switch with false, the renderer's ready flag reads false.
        assertEquals(false, renderer.field("ready"))
    }

    @Test
    fun dragOnTheSnowTurnsTheWind() {
        val view = MyGLSurfaceView(context)
        // GLSurfaceView needs the client version set before setRenderer, which starts the view's
        // GL thread.
        view.setEGLContextClientVersion(3)
        view.setRenderer(view.render)
        view.renderType = MyGLSurfaceView.TYPE_THREE
        view.render.onSurfaceCreated(null, null)
        view.render.onSurfaceChanged(null, 1080, 1920)
        // After one frame, the renderer's effect is expected to be a SnowRenderer.
        view.render.onDrawFrame(null)
        val snow = view.render.field("effect") as SnowRenderer
        // A down event at x 100 and a move to x 300, both at y 500, make a 200-pixel drag to the
        // right.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f)) {
            // the engine recycles each event as soon as onTouchEvent returns
            MotionEvent.obtain(0, 0, action, x, 500f, 0).apply { view.onTouchEvent(this); recycle() }
        }
        val wind = snow.field("windDirection") as FloatArray
        // windDirection changes off the test thread, so the test polls for up to 5 seconds until
        // wind[1] reaches −0.5.
        val deadline = System.currentTimeMillis() + 5000
        while (wind[1] != -0.5f && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf(0.3f, -0.5f), wind.take(2))
    }
}
