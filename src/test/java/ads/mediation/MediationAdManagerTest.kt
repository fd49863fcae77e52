/*
 * Exercises MediationAdManager's splash, reward and feed ad flows under Robolectric, using the
 * shared manager instance with one resumed activity and a content container. Time is driven
 * through the main looper's shadow: idle() runs the tasks already due, and idleFor advances the
 * clock so that delayed ad events fire. Assertions check what the manager adds to the container or
 * content view and when its callbacks run. Private fields are reached by reflection where the test
 * needs to fire an SDK callback by hand.
 */
package ads.mediation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediationAdManagerTest {

    /**
     * setup() takes the activity through create, start and resume. The container is set as its
     * content view, so ad views attach inside a live window.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun splashAdShowsThenLeavesOnceDismissed() {
        var jumped = false
        MediationAdManager.instance.loadSplashAd(activity, container) { jumped = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
        assertFalse(jumped)
        // The jump callback must not run on the first idle while the ad is up, only after three
        // seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(jumped)
    }

    @Test
    fun splashLoadTimeoutLeavesTheSplash() {
        var jumped = false
        MediationAdManager.instance.loadSplashAd(activity, container) { jumped = true }
        // Reflection reaches the private splashAd and its loadCallback so that onAdLoadTimeout can
        // be fired directly. The jump must happen at once, with no looper time passing.
        val splash = MediationAdManager::class.java.getDeclaredField("splashAd").apply { isAccessible = true }
            .get(MediationAdManager.instance)!!
        val callback = splash.javaClass.getDeclaredField("loadCallback").apply { isAccessible = true }.get(splash)
        (callback as GMSplashAdLoadCallback).onAdLoadTimeout()
        assertTrue(jumped)
    }

    @Test
    fun secondRewardLoadBeforeTheFirstClosesRewardsBothAndClearsTheScreen() {
        val results = mutableListOf<Boolean>()
        MediationAdManager.instance.loadRewardAd(activity) { results.add(it) }
        // The second load starts before the first reward ad has finished. Both callbacks must
        // receive true, and the content view must end with only the container, so no ad view is
        // left behind.
        MediationAdManager.instance.loadRewardAd(activity) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(true, true), results)
        assertEquals(1, activity.findViewById<FrameLayout>(android.R.id.content).childCount)
    }

    @Test
    fun shownFeedAdStaysWhenTheNextBatchLoads() {
        var ads: List<GMNativeAd> = emptyList()
        MediationAdManager.instance.loadFeedAds(activity, 300, 1) { ads = it }
        shadowOf(Looper.getMainLooper()).idle()
        MediationAdManager.instance.renderNativeAd(activity, container, ads[0])
        shadowOf(Looper.getMainLooper()).idle()
        // A new batch loaded after an ad is shown must not remove that ad from the container.
        MediationAdManager.instance.loadFeedAds(activity, 300, 1) { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
    }

    @Test
    fun feedAdIsStretchedToScreenWidthKeepingItsRatio() {
        var ads: List<GMNativeAd> = emptyList()
        MediationAdManager.instance.loadFeedAds(activity, 300, 2) { ads = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ads.size)

        MediationAdManager.instance.renderNativeAd(activity, container, ads[0])
        shadowOf(Looper.getMainLooper()).idle()
        val params = container.getChildAt(0).layoutParams
        val screenWidth = activity.resources.displayMetrics.widthPixels
        assertEquals(screenWidth, params.width)
        // Expects the ad to fill the screen width and be half as tall. For example, a 1080 px wide
        // screen gives a 540 px height.
        assertEquals(screenWidth / 2, params.height)
    }
}
