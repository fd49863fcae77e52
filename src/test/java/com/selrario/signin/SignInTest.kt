/*
 * Exercises the sign-in page against StandInServer. open hosts the fragment for a server user and
 * waits for the seven-day list, and knowLatestDialog dismisses each reward dialog. Balances are
 * read from the server record, not only from the screen. The saved "adOpenState" flag decides
 * whether signing goes through a rewarded ad; failTheAd reaches into the ad manager by reflection
 * to report a failed showing. Server state is edited between steps to mark tasks or days done,
 * then loadData refreshes the page.
 */
package com.selrario.signin

import android.widget.TextView
import ads.mediation.MediationAdManager
import app.util.KeyValueStore
import app.util.StandInServer
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.selrario.login.ShellHost
import com.selrario.login.ShellHost.Companion.click
import com.selrario.login.ShellHost.Companion.waitFor
import com.selrario.signin.ui.SignInFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * The server keeps the balance as a JSON number, so it is converted through Number.
     */
    private fun integral(uid: String) = (ShellHost.serverUserField(uid, "integral") as Number).toInt()

    private fun knowLatestDialog() {
        // The dialog appears only after the server answers, so the wait covers that round trip.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvKnow) != null }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvKnow))
    }

    private fun open(uid: String): ShellHost<SignInFragment> {
        val host = ShellHost(SignInFragment(), ShellHost.serverUser(uid))
        waitFor { host.fragment.mBinding.rvSign.adapter!!.itemCount == 7 }
        return host
    }

    @Test
    fun signDoubleAndTaskRewardsLandInTheBalance() {
        // With ads off, signing and doubling pay out directly: 5 coins, then 5 more, for 10.
        KeyValueStore.store().encode("adOpenState", false)
        val host = open("50001")
        val b = host.fragment.mBinding
        click(b.tvSignEveryDay)
        knowLatestDialog()
        waitFor { b.tvMyCoinNum.text == "5" }
        click(b.llClickSign)
        knowLatestDialog()
        waitFor { b.tvMyCoinNum.text == "10" }
        assertEquals(10, integral("50001"))

        click(b.tvFollowTask)
        assertEquals(R.id.action_signInFragment_to_followAuthorFragment, host.nav.moves.last().first)
        // Marks the follow task done on the server for this user, then reloads so the task button
        // offers the reward.
        val signs = JSONObject(StandInServer.state("signs"))
        signs.getJSONObject("50001").getJSONObject("tasks").put("follow", 1)
        StandInServer.setState(JSONObject().put("signs", signs).toString())
        host.fragment.loadData()
        waitFor { b.tvFollowTask.text == "去领取" }
        click(b.tvFollowTask)
        knowLatestDialog()
        // Claiming the follow task adds 10, taking the balance from 10 to 20.
        waitFor { integral("50001") == 20 }
    }

    private fun failTheAd() {
        val holder = MediationAdManager::class.java.getDeclaredField("rewardAd").apply { isAccessible = true }
        val controller = { holder.get(MediationAdManager.instance) as controller.RewardAdController? }
        // The controller and its ad appear asynchronously, and the listener is set later still, so
        // each is waited for in turn.
        waitFor { controller()?.getRewardAd() != null }
        val ad = controller()!!.getRewardAd()!!
        val field = ad.javaClass.getDeclaredField("listener").apply { isAccessible = true }
        waitFor { field.get(ad) != null }
        (field.get(ad) as GMRewardedAdListener).onRewardedAdShowFail(AdError(1, "skipped"))
        // Gives background work time to react to the failure before the main looper is drained.
        Thread.sleep(300)
        ShellHost.idle()
    }

    @Test
    fun noRewardWhenTheAdIsNotWatchedThrough() {
        KeyValueStore.store().encode("adOpenState", true)
        StandInServer.setState("""{"today": "2026-01-05"}""")
        val host = open("50002")
        click(host.fragment.mBinding.tvSignEveryDay)
        failTheAd()
        assertEquals(0, integral("50002"))

        val signs = JSONObject(StandInServer.state("signs"))
        // Records the fixed day as signed, so the page offers doubling.
        signs.getJSONObject("50002").put("days", org.json.JSONArray().put("2026-01-05"))
        StandInServer.setState(JSONObject().put("signs", signs).toString())
        host.fragment.loadData()
        waitFor { host.fragment.mBinding.tvDoubled.visibility == android.view.View.VISIBLE }
        click(host.fragment.mBinding.llClickSign)
        failTheAd()
        assertEquals(0, integral("50002"))
        // No doubling was recorded on the server either.
        assertEquals(0, JSONObject(StandInServer.state("signs")).getJSONObject("50002").getJSONArray("doubled").length())
    }
}
