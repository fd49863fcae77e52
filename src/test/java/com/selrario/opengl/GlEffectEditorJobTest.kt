package com.selrario.opengl

import android.app.WallpaperManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyValueStore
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

/** J33: the effect editor stores the chosen effect and hands the GL wallpaper to the system picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class GlEffectEditorJobTest {
    @Test
    fun chosenEffectIsStoredAndHandedToTheLiveWallpaperPicker() {
        ShadowBuild.setFingerprint("generic/sdk_phone")
        val activity = Robolectric.buildActivity(GLEffectActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val effects = activity.findViewById<RecyclerView>(R.id.rvEffect)
        effects.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<View>(R.id.tvSetAsWallpaper).performClick()

        assertEquals(3, KeyValueStore.decodeInt("sfKeyRendererFilterType"))
        assertTrue(KeyValueStore.decodeBool("sfAppBackgroundAction", false))
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(
            ComponentName(activity, MGLWallpaperService::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
    }
}
