package com.selrario.app.thirdparty

import android.app.Activity
import android.os.Looper
import app.util.KeyValueStore
import app.util.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppThirdPartyTest {

    @Before
    fun server() {
        StandInServer.start()
    }

    /**
     * Polls up to 40 times with 50 ms sleeps, about two seconds in all, idling the main looper
     * each round so posted work runs. It returns false if done never becomes true.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun initAfterAgreementFetchesConfigAndStoresAdSwitch() {
        StandInServer.setState("""{"appConfig": {"adOpen": true, "gdt": 0, "csj": 1, "newVersion": true, "appUrl": "update.apk", "appDesc": "new", "force": false}}""")
        val store = KeyValueStore.instance.mmkv()
        // As SplashActivity does when the user agrees.
        store.encode("sfUserAgreement", true)
        AppThirdParty.getInstance().init(RuntimeEnvironment.getApplication())

        // The ad switch turns on only once the server's adOpen true has been fetched and stored.
        assertTrue(idleUntil { AppThirdParty.instance.isAdOpen() })
        assertTrue(AppThirdParty.appConfig.newVersion)
        // The saved sfAppConfig string must contain appDesc, so fields beyond the ad switch are
        // stored too.
        assertTrue(store.decodeString("sfAppConfig")!!.contains("\"appDesc\":\"new\""))
    }

    @Test
    fun initWithoutAgreementFetchesNothing() {
        StandInServer.setState("""{"appConfig": {"adOpen": true, "gdt": 0, "csj": 1, "newVersion": false, "appUrl": "", "appDesc": "", "force": false}}""")
        val store = KeyValueStore.instance.mmkv()
        store.encode("sfUserAgreement", false)
        // adOpenState is reset to false so a value left by an earlier test cannot make isAdOpen
        // true. Without the agreement, the server's adOpen true must not reach it within the poll
        // window.
        store.encode("adOpenState", false)
        AppThirdParty.instance.init(RuntimeEnvironment.getApplication())
        assertFalse(idleUntil { AppThirdParty.instance.isAdOpen() })
    }

    @Test
    fun rewardAdWithAdsOffGrantsAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        KeyValueStore.instance.mmkv().encode("adOpenState", false)
        var result: Boolean? = null
        AppThirdParty.instance.showRewardAd(activity) { result = it }
        // With ads off, the callback runs before showRewardAd returns, with no looper idle.
        assertEquals(true, result)
    }

    @Test
    fun rewardAdWithAdsOnRewardsAfterWatchingThrough() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        KeyValueStore.instance.mmkv().encode("adOpenState", true)
        var result: Boolean? = null
        AppThirdParty.instance.showRewardAd(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The ad is up and has not ended yet.
        assertNull(result)
        // Three seconds of looper time lets the ad play to its end, and only then is the reward
        // granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(true, result)
    }
}
