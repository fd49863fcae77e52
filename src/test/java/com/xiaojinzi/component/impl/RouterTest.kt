/*
 * Robolectric tests for routing from a fragment. Forwarding host "appHost" with path
 * "appWallpaperEffect" must start GLEffectActivity, and a path with no match must start no
 * activity. JUnit builds a new instance for each test, so each test gets a fresh FragmentActivity
 * with the fragment attached.
 */
package com.xiaojinzi.component.impl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selrario.opengl.GLEffectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BaseApp starts the router with the generated route tables; a list screen opens a route page. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * commitNow attaches the fragment synchronously, so it already has its host activity when a
     * test routes from it. Activities it starts go through that activity, which is why the
     * assertions read the activity's shadow.
     */
    private val fragment = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "list").commitNow()
    }

    @Test
    fun routeOpensTheRegisteredPage() {
        Router.with(fragment).host("appHost").path("appWallpaperEffect").forward()
        assertEquals(GLEffectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownRouteOpensNothing() {
        Router.with(fragment).host("appHost").path("noSuchPage").forward()
        // Robolectric gives null here when no start was recorded, so this fails if the unknown
        // path launches any page.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
