/*
 * Tests of the personal area: the liked list filtered by user and wallpaper type, withdrawal
 * checks with the balance taken on the server, and the VIP date cleared when the user signs out.
 * Each test seeds StandInServer state or a user, hosts the fragment for that user, then waits on
 * the adapter, a toast or LiveData.
 */
package com.selrario.main.my

import androidx.lifecycle.ViewModelProvider
import app.util.StandInServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrario.app.vm.SharedViewModel
import com.selrario.main.FeedsTestSupport
import com.selrario.main.R
import com.selrario.main.bean.Wallpaper
import com.selrario.main.ui.my.MyFragment
import com.selrario.main.ui.my.MyPaperFragment
import com.selrario.main.ui.my.WithdrawFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyTest {
    @Test
    fun likedListComesFromTheServerForTheUser() {
        val user = FeedsTestSupport.user("u4")
        // User u4 likes 300, 100 and 302; the u9 like of 301 must never show.
        StandInServer.setState("""{"likes": [["u4", 300], ["u4", 100], ["u4", 302], ["u9", 301]]}""")
        val my = FeedsTestSupport.host(MyFragment(), user)
        // the first tab is the liked list
        val fragment = my.childFragmentManager.fragments.filterIsInstance<MyPaperFragment>().first()
        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.binding.recyclerView.adapter as BaseQuickAdapter<Wallpaper, *>
        FeedsTestSupport.waitUntil { adapter.data.isNotEmpty() }
        // the page opens on dynamic wallpapers (type 2), and its tab shows so
        assertEquals(setOf(300L, 302L), adapter.data.map { it.id }.toSet())
        assertTrue(my.binding.rbDynamicNum.isChecked)
        FeedsTestSupport.tap(my.binding.rbQuiescentNum)
        // After the static tab is tapped, only 100 of u4's likes is expected.
        FeedsTestSupport.waitUntil { adapter.data.map { it.id } == listOf(100L) }
    }

    @Test
    fun withdrawChecksAmountThenTheServerTakesItFromTheBalance() {
        // The balance starts at 800, so a 600 withdrawal should leave 200.
        val fragment = FeedsTestSupport.host(WithdrawFragment(), FeedsTestSupport.user("u5", gold = "800"))
        val b = fragment.binding
        // Three attempts: 100 is refused with the amount hint, then 600 with an empty account is
        // refused with the account hint, then 600 with an account succeeds.
        b.etAmount.setText("100")
        b.etAccount.setText("acc@example")
        b.etName.setText("Name")
        FeedsTestSupport.tap(b.tvWithdraw)
        assertEquals(fragment.getString(R.string.withdraw_input_hint), ShadowToast.getTextOfLatestToast())
        b.etAmount.setText("600")
        b.etAccount.setText("")
        FeedsTestSupport.tap(b.tvWithdraw)
        assertEquals(fragment.getString(R.string.input_ali_account), ShadowToast.getTextOfLatestToast())
        b.etAccount.setText("acc@example")
        FeedsTestSupport.tap(b.tvWithdraw)
        // the success toast comes last: the test ends with no reply still on its way to the page
        FeedsTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "提现成功，请注意查收" }
        assertTrue(StandInServer.state("withdrawals").contains("u5"))
        // A raw text match on the stored users, so the spacing in "gold": "200" matters.
        assertTrue(StandInServer.state("users").contains("\"gold\": \"200\""))
    }

    @Test
    fun signingOutClearsTheVipEndDate() {
        // The same VIP fields are seeded on the server, so the refreshed user keeps the end date.
        val user = FeedsTestSupport.user("u6").copy(isVip = true, vipEndTime = "2030-01-01")
        StandInServer.setState("""{"users": {"u6": {"userId": "u6", "nickname": "n-u6", "avatar": "", "gold": "800",
            "steel": "300", "integral": 0, "type": 1, "fansCount": 0, "attentionCount": 0, "isVip": true, "vipEndTime": "2030-01-01"}}}""")
        val my = FeedsTestSupport.host(MyFragment(), user)
        val users = ViewModelProvider(my.requireActivity())[SharedViewModel::class.java].userLiveData
        // the page refreshes the user from the server on resume
        FeedsTestSupport.waitUntil { users.value !== user }
        assertTrue(my.binding.tvVipDate.text.startsWith("2030-01-01"))
        // A null user stands for signing out, and the tip text must replace the date.
        users.value = null
        FeedsTestSupport.idle()
        assertEquals(my.getString(R.string.not_vip_tip), my.binding.tvVipDate.text.toString())
    }
}
