/*
 * Runs the GL effect editor activity under Robolectric: it picks an effect and background
 * pictures, then checks what the editor writes to KeyValueStore and which live-wallpaper intent it
 * starts. Gallery results are delivered by calling PictureSelectionConfig.listener.onResult
 * directly, right after tapping the change-background button, the way the gallery would answer
 * that tap. The first test then closes the editor, builds MGLWallpaperService's engine and calls
 * its renderer by hand to confirm the picked file is what gets drawn. The second test checks that
 * an album result with no usable path leaves the stored picture list as it was.
 */
package com.selrario.opengl

import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyValueStore
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.selrario.opengl.service.MGLWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import testsupport.tapPastDebounce
import java.io.File

/** The effect editor stores the chosen effect and picture and hands the GL wallpaper to the system picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GlEffectEditorJobTest {
    @Test
    fun chosenEffectIsStoredAndHandedToTheLiveWallpaperPicker() {
        // An emulator-style fingerprint makes GLUtil.supportsGlEs30 report true, as GlRulesTest
        // checks.
        ShadowBuild.setFingerprint("generic/sdk_phone")
        val editor = Robolectric.buildActivity(GLEffectActivity::class.java).setup()
        val activity = editor.get()
        // Idling the main looper lets the effect list bind, so a view holder exists at position 3.
        shadowOf(Looper.getMainLooper()).idle()
        val effects = activity.findViewById<RecyclerView>(R.id.rvEffect)
        // Position 3 is expected back as sfKeyRendererFilterType 3.
        effects.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // a picture picked in the gallery for the background
        val picture = File(activity.filesDir, "picked.png")
        // The asset is copied in so that the picked file is a real image that can be decoded.
        activity.assets.open("textures/flare.png").use { input -> picture.outputStream().use { input.copyTo(it) } }
        tapPastDebounce(activity.findViewById(R.id.stvChangeBg))
        // Only realPath is set on the picked media here.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = picture.path }))
        tapPastDebounce(activity.findViewById(R.id.tvSetAsWallpaper))

        assertEquals(3, KeyValueStore.decodeInt("sfKeyRendererFilterType"))
        assertTrue(KeyValueStore.decodeBool("sfAppBackgroundAction", false))
        // The live-wallpaper picker is started for a result, so it shows up as
        // nextStartedActivityForResult.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(
            ComponentName(activity, MGLWallpaperService::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )

        // the editor closes; the GL wallpaper, shown later, draws the picked picture
        editor.pause().stop().destroy()
        // A fresh engine reads the values the editor stored. Its renderView is reached by
        // reflection.
        val engine = Robolectric.setupService(MGLWallpaperService::class.java).onCreateEngine()
        engine.onVisibilityChanged(true)
        val render = (engine.javaClass.getDeclaredField("renderView").apply { isAccessible = true }.get(engine) as MyGLSurfaceView).render
        // The renderer callbacks run on the test thread with null GL objects, so no GL thread is
        // needed.
        render.onSurfaceCreated(null, null)
        render.onSurfaceChanged(null, 1080, 1920)
        render.onDrawFrame(null)
        // Under LEGACY graphics mode, a shadow bitmap's description records the file it was
        // decoded from, which ties the drawn bitmap to the picked path.
        val drawn = render.javaClass.getDeclaredField("bitmap").apply { isAccessible = true }.get(render) as Bitmap?
        assertTrue(drawn != null && shadowOf(drawn).description.contains(picture.path))
        engine.onDestroy()
    }

    @Test
    fun albumPickWithNoReadablePathKeepsTheEarlierPictures() {
        ShadowBuild.setFingerprint("generic/sdk_phone")
        val activity = Robolectric.buildActivity(GLEffectActivity::class.java).setup().get()
        val effects = activity.findViewById<RecyclerView>(R.id.rvEffect)
        // Scrolling and then idling makes the holder at position 5 exist before it is clicked.
        effects.scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idle()
        effects.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // Only the path string is used here; this test does not write the file.
        val picture = File(activity.filesDir, "picked.png").path
        tapPastDebounce(activity.findViewById(R.id.stvChangeBg))
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = picture }))
        tapPastDebounce(activity.findViewById(R.id.stvChangeBg))
        // All three path fields are empty, so this pick has no readable path.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = ""; androidQToPath = ""; path = "" }))
        tapPastDebounce(activity.findViewById(R.id.tvSetAsWallpaper))

        // The stored value stays a Gson JSON list holding only the first pick's path.
        assertEquals(Gson().toJson(listOf(picture)), KeyValueStore.decodeString("sfGLWallpaperPath"))
    }
}
