/*
 * Covers the VIP and coin charge screens hosted by ShellHost against StandInServer, and the
 * payment path through ChargeVM and the pay entry activity. Price lists load when onLazyLoad is
 * called directly, and the test waits for the adapters to fill; navigation is checked through the
 * host's recorded moves. The last test shows that a success reported to the app only shows a
 * message: the orders on the server stay unpaid and the user gains neither VIP nor balance.
 */
package com.selrario.vip

import android.view.View
import app.data.User
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.login.ShellHost
import com.selrario.login.ShellHost.Companion.click
import com.selrario.login.ShellHost.Companion.waitFor
import com.selrario.vip.ui.CoinChargeFragment
import com.selrario.vip.ui.VipChargeFragment
import com.selrario.vip.ui.VipFragment
import com.selrario.vip.vm.ChargeVM
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zz.android.wallpaper.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest {

    @Test
    fun chargeScreenOpensTheAskedTab() {
        // pageIndex in the arguments picks the starting page of the two-page pager.
        val host = ShellHost(VipChargeFragment(), ShellHost.serverUser("60001"), android.os.Bundle().apply { putInt("pageIndex", 1) })
        assertEquals(1, host.fragment.mBinding.viewPager.currentItem)
        assertEquals(2, host.fragment.mBinding.viewPager.adapter!!.count)
    }

    @Test
    fun vipPricesLoadAndAPriceMustBePicked() {
        val host = ShellHost(VipFragment(), ShellHost.serverUser("60002"))
        val b = host.fragment.mBinding
        // Loading is lazy, so it is started by hand here.
        host.fragment.onLazyLoad()
        waitFor { b.recyclerPrice.adapter!!.itemCount == 3 }
        assertEquals(host.fragment.getString(R.string.not_vip_tip), b.tvVipTip.text)
        click(b.llOpenVip)
        // Pressing open without a chosen price only shows this toast.
        assertEquals(host.fragment.getString(R.string.choose_price_first), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nicknameStopsOpeningLoginOnceTheUserLogsIn() {
        val vip = ShellHost(VipFragment(), null)
        val coin = ShellHost(CoinChargeFragment(), null)
        // Both screens were opened as guests, and the posted user signs them in before the clicks.
        LiveEventBus.get<User>("loginEvent").post(ShellHost.serverUser("60005"))
        ShellHost.idle()
        click(vip.fragment.mBinding.tvNickname)
        click(coin.fragment.mBinding.tvNickname)
        assertEquals("u60005", vip.fragment.mBinding.tvNickname.text.toString())
        // Neither click recorded a navigation move, so login was not opened.
        assertTrue(vip.nav.moves.isEmpty() && coin.nav.moves.isEmpty())
    }

    @Test
    fun coinPricesAndFreeCoinsLink() {
        val host = ShellHost(CoinChargeFragment(), ShellHost.serverUser("60003"))
        val b = host.fragment.mBinding
        host.fragment.onLazyLoad()
        waitFor { b.recyclerPrice.adapter!!.itemCount == 3 }
        // A new server user shows a zero balance in this label.
        assertEquals("积分：0", b.tvCoin.text)
        click(b.tvGetFreeCoin)
        assertEquals(R.id.action_vipCharge_to_signFragment, host.nav.moves.last().first)
    }

    @Test
    fun ordersStayUnpaidEvenWhenWeChatReportsSuccess() {
        ShellHost.serverUser("60004")
        val vm = ChargeVM()
        // Creates the first order and returns pay info whose prepayid is used below.
        val info = runBlocking { vm.requestPayStatus("60004", "12", "tok-60004") }
        // A second order for the same user, returned as a query string that carries the trade
        // number.
        val alipayOrder = runBlocking { vm.requestPayOrder("60004", "22", "tok-60004") }
        assertTrue(alipayOrder.contains("out_trade_no="))
        var shown: String? = null
        LiveEventBus.get<String>("showPayResultEvent").observeForever { shown = it }
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // errCode 0 is the pay SDK's success code, and the prepayId ties this response to the
        // first order.
        entry.onResp(PayResp().apply { errCode = 0; prepayId = info.prepayid })
        waitFor { shown == "支付成功" }
        val orders = JSONArray(StandInServer.state("orders"))
        val mine = (0 until orders.length()).map { orders.getJSONObject(it) }.filter { it.getString("uid") == "60004" }
        // Both orders exist, and neither was marked paid by the reported success.
        assertEquals(2, mine.size)
        assertTrue(mine.all { it.getString("status") == "UNPAID" })
        assertFalse(ShellHost.serverUserField("60004", "isVip") as Boolean)
        assertEquals(0, (ShellHost.serverUserField("60004", "integral") as Number).toInt())
    }
}
