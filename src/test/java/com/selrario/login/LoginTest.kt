package com.selrario.login

import android.os.Looper
import app.data.User
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.db.UserDbUtil
import com.selrario.login.ShellHost.Companion.click
import com.selrario.login.ShellHost.Companion.waitFor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zz.android.wallpaper.wxapi.WXEntryActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun server() {
        StandInServer.start()
    }

    /**
     * queryUser answers through a callback, so waitFor polls until it has run.
     */
    private fun storedUser(): User? {
        var user: User? = null
        var done = false
        UserDbUtil.queryUser { user = it; done = true }
        waitFor { done }
        return user
    }

    @Test
    fun phoneLoginTakesOnlyTheCodeTheServerSent() {
        val host = ShellHost(LoginFragment(), null)
        val b = host.fragment.mBinding
        b.etInputPhone.setText("13812345678")
        click(b.tvGetCode)
        waitFor { !host.fragment.mLoadingDialog.isShowing }
        // The server records each sent code in its smsOutbox state, keyed by phone, so the test
        // reads the real code.
        val code = JSONObject(StandInServer.state("smsOutbox")).getString("13812345678")

        // The wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        b.etInputCode.setText(if (code == "000000") "111111" else "000000")
        click(b.tvLogin)
        // A wrong code must raise the error toast and leave navigation untouched.
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals(0, host.nav.ups)

        b.etInputCode.setText(code)
        click(b.tvLogin)
        waitFor { host.nav.ups == 1 }
        waitFor { storedUser()?.phone == "13812345678" }
        assertNotEquals("", storedUser()!!.token)
    }

    @Test
    fun secondCodeTapBeforeTheFirstTickKeepsOneCountdown() {
        val host = ShellHost(LoginFragment(), null)
        val b = host.fragment.mBinding
        b.etInputPhone.setText("13812345678")
        // Two taps, each waiting for its request to finish. One second of looper time later the
        // label must show 59s, a single tick from 60.
        repeat(2) {
            click(b.tvGetCode)
            waitFor { !host.fragment.mLoadingDialog.isShowing }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", b.tvGetCode.text.toString())
    }

    @Test
    fun weChatCodeFromTheCallbackLogsIn() {
        val host = ShellHost(LoginFragment(), null)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // errCode 0 with a code stands for a successful auth. The fragment must log in and store
        // the server's WeChat user.
        entry.onResp(SendAuth.Resp().apply { code = "wx-code-1"; errCode = 0 })
        waitFor { host.nav.ups == 1 }
        waitFor { storedUser()?.nickname == "微信用户" }
    }

    @Test
    fun cancelledWeChatAuthLogsNobodyIn() {
        val host = ShellHost(LoginFragment(), null)
        var posted: String? = null
        LiveEventBus.get<String>("wxLoginCodeEvent").observeForever { posted = it }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // errCode -2 is a cancelled auth. The test waits for the empty string posted on
        // wxLoginCodeEvent, then expects no navigation and the cancellation toast.
        entry.onResp(SendAuth.Resp().apply { errCode = -2 })
        waitFor { posted == "" }
        assertEquals(0, host.nav.ups)
        assertEquals("登录已取消", ShadowToast.getTextOfLatestToast())
    }
}
