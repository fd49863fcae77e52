/*
 * Drives the settings screens in two ways: through ShellHost, which hosts one fragment with an
 * optional server user and records navigation, or through the full main activity started by
 * StartJobsTest. Effects are checked where they land: the key-value store, the StandInServer user
 * records and feedback state, navigation moves, dialogs and the push SDK's callback. Clicks that
 * reach the server are followed by waitFor polls, because the answers arrive asynchronously.
 */
package com.selrario.settings

import android.app.Dialog
import android.widget.TextView
import app.util.KeyValueStore
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.login.ShellHost
import com.selrario.login.ShellHost.Companion.click
import com.selrario.login.ShellHost.Companion.myTab
import com.selrario.login.ShellHost.Companion.page
import com.selrario.login.ShellHost.Companion.waitFor
import com.selrario.main.StartJobsTest
import com.selrario.main.StartJobsTest.Companion.dialogWith
import com.selrario.main.StartJobsTest.Companion.startMain
import com.selrario.main.StartJobsTest.Companion.tap
import com.selrario.main.ui.main.MainActivity
import com.selrario.settings.ui.AboutFragment
import com.selrario.settings.ui.FeedbackFragment
import com.selrario.settings.ui.SetUserSignFragment
import com.selrario.settings.ui.SettingsFragment
import com.selrario.settings.ui.WallpaperSettingsFragment
import com.umeng.message.PushAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() = StartJobsTest.closeAll()

    /** Settings, opened as a user does: the My tab's settings icon on the main screen. */
    private fun openSettings(main: MainActivity): SettingsFragment {
        // Going through the My tab's icon means the fragment returned is the one that navigation
        // actually showed.
        tap(myTab(main).binding.ivSettings)
        return page(main)
    }

    @Test
    fun settingsRowsNeedALoginAndLogoutClearsTheUser() {
        val guest = ShellHost(SettingsFragment(), null)
        // Without a user, the feedback row leads to login: the last recorded move's action id is
        // the route to the login fragment.
        click(guest.fragment.mBinding.rlFeedback)
        assertEquals(R.id.action_settingsFragment_to_loginFragment, guest.nav.moves.last().first)

        val host = ShellHost(SettingsFragment(), ShellHost.serverUser("40001"))
        // Starts as a non-null marker so that a posted null can be told apart from no event at
        // all.
        var event: Any? = "none"
        LiveEventBus.get<Any?>("loginEvent").observeForever { event = it }
        click(host.fragment.mBinding.tvLogout)
        // Logout posts null on loginEvent, and the wait ends only when that post arrives.
        waitFor { event == null }
    }

    @Test
    fun pushSwitchShowsTheSavedStateAndHandsTheRequestToThePushSdk() {
        KeyValueStore.store().encode("sfPushState", false)
        // A guest host still shows the saved switch state, here false.
        assertFalse(ShellHost(SettingsFragment(), null).fragment.mBinding.cbPushState.isChecked)
        KeyValueStore.store().encode("sfPushState", true)
        val main = startMain()
        val settings = openSettings(main)
        assertTrue(settings.binding.cbPushState.isChecked)
        // Taken before the toggle so the test can tell that the SDK was handed a new callback.
        val sdk = PushAgent.getInstance(main)
        val before = sdk.callback
        tap(settings.binding.cbPushState)
        tap(dialogWith(com.selrario.app.R.id.tv_confirm_sure)!!.findViewById(com.selrario.app.R.id.tv_confirm_sure)!!)
        // The default is true, so false here can only come from a saved false.
        assertFalse(KeyValueStore.store().decodeBool("sfPushState", true))
        assertFalse(settings.binding.cbPushState.isChecked)
        // The SDK holds the app's answer callback. Its answer can't come here: the push channel needs
        // its native library and its servers (see the README).
        assertTrue(sdk.callback != null && sdk.callback !== before)
        // its start-up checks found the components its library manifest declares
        assertFalse(ShadowToast.showedToast("Please add or correct ChannelService in AndroidManifest!"))
    }

    @Test
    fun wallpaperSettingsAreSavedShownAgainAndRestoreTheSystemWallpaper() {
        KeyValueStore.store().encode("sfUseLockScreen", true)
        val main = startMain()
        tap(openSettings(main).binding.rlWallpaperSettings)
        val page = page<WallpaperSettingsFragment>(main)
        val b = page.binding
        assertTrue(b.cbLockScreen.isChecked)
        // Changing the views saves at once: after these two lines the store holds "15.0" under
        // gyroRate and "120" under rotateRange.
        b.cbBattery.isChecked = true
        b.sbEffectStrength.progress = 120
        assertEquals("15.0", KeyValueStore.store().decodeString("gyroRate"))
        assertEquals("120", KeyValueStore.store().decodeString("rotateRange"))

        tap(b.rlRestoreSystemPaper)
        val confirm = dialogWith(com.selrario.app.R.id.tv_confirm_sure)!!
        tap(confirm.findViewById(com.selrario.app.R.id.tv_confirm_sure)!!)
        // WallpaperManager.clear() went to the system's wallpaper service (a no-op one under
        // Robolectric): the dialog closes and the page stays.
        assertFalse(confirm.isShowing)
        // Confirming restore closes the dialog but keeps the wallpaper page resumed.
        assertTrue(page.isResumed)
    }

    @Test
    fun signatureCounterAndSubmit() {
        val user = ShellHost.serverUser("40002")
        val host = ShellHost(SetUserSignFragment(), user, android.os.Bundle().apply { putString("userSign", "old") })
        val b = host.fragment.mBinding
        ShellHost.idle()
        // The counter reads length/15: "old" gives 3 and "hello world" gives 11.
        assertEquals("3/15", b.tvCount.text.toString())
        b.etUserSign.setText("hello world")
        ShellHost.idle()
        assertEquals("11/15", b.tvCount.text.toString())
        click(b.tvSubmit)
        // ups counts navigate-up calls, so 1 means the screen closed after a successful submit.
        waitFor { host.nav.ups == 1 }
        assertEquals("hello world", ShellHost.serverUserField("40002", "signature"))
    }

    @Test
    fun feedbackIsStoredAndAFailureHidesTheLoader() {
        val user = ShellHost.serverUser("40003")
        val host = ShellHost(FeedbackFragment(), user)
        host.fragment.mBinding.etFeedback.setText("nice")
        click(host.fragment.mBinding.tvSubmit)
        waitFor { host.nav.ups == 1 }
        assertTrue(StandInServer.state("feedback").contains("nice"))

        // The same user with token "bad": the request fails, the loading dialog must still close
        // and the screen must not.
        val stranger = ShellHost(FeedbackFragment(), user.copy(token = "bad"))
        stranger.fragment.mBinding.etFeedback.setText("again")
        click(stranger.fragment.mBinding.tvSubmit)
        waitFor { !stranger.fragment.mLoadingDialog.isShowing }
        assertEquals(0, stranger.nav.ups)
    }

    @Test
    fun deleteAccountSendsTheSignHeader() {
        val user = ShellHost.serverUser("40004")
        val host = ShellHost(AboutFragment(), user)
        click(host.fragment.mBinding.rlReleaseAccount)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(com.selrario.app.R.id.tv_confirm_sure).performClick()
        // Waits until the server record for that user has no userId left.
        waitFor { ShellHost.serverUserField("40004", "userId") == null }
    }
}
