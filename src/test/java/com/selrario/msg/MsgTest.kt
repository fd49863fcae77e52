package com.selrario.msg

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.data.User
import app.util.StandInServer
import com.selrario.app.vm.SharedViewModel
import com.selrario.login.ShellHost
import com.selrario.login.ShellHost.Companion.myTab
import com.selrario.login.ShellHost.Companion.page
import com.selrario.main.StartJobsTest
import com.selrario.main.StartJobsTest.Companion.idleUntil
import com.selrario.main.StartJobsTest.Companion.startMain
import com.selrario.main.StartJobsTest.Companion.tap
import com.selrario.msg.adapter.MsgDetailAdapter
import com.selrario.msg.ui.MsgDetailFragment
import com.selrario.msg.ui.MsgFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** From the My tab's message icon to the message centre and each kind's list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MsgTest {
    @After
    fun tearDown() = StartJobsTest.closeAll()

    /** Unread messages of the given types (1 sign, 2 double, 3 task, 4 like, 5 follow, 6 download) for [uid], and a follow for another user. */
    private fun seed(uid: String, vararg types: Int) {
        val list = JSONArray()
        (types.map { uid to it } + ("30002" to 5)).forEachIndexed { i, (owner, t) ->
            list.put(JSONObject().put("id", i + 1).put("uid", owner).put("type", t).put("content", "m${i + 1}")
                .put("createTime", "2026-01-01 10:00").put("read", false))
        }
        StandInServer.setState(JSONObject().put("messages", list).toString())
    }

    /** The types of [uid]'s messages the server holds as unread. */
    private fun unread(uid: String): List<Int> {
        val all = JSONArray(StandInServer.state("messages"))
        return (0 until all.length()).map { all.getJSONObject(it) }
            .filter { it.getString("uid") == uid && !it.getBoolean("read") }.map { it.getInt("type") }.sorted()
    }

    @Test
    fun myTabMessageCentreOpensEachKindAndMarksItRead() {
        val main = startMain()
        ViewModelProvider(main)[SharedViewModel::class.java].setUser(ShellHost.serverUser("30001"))
        // 21 follows (two pages of the fans list), 1 like, 1 sign, 1 task, 1 download
        seed("30001", *IntArray(21) { 5 }, 4, 1, 3, 6)
        val my = myTab(main)
        idleUntil { my.binding.tvMsgNum.text == "25" }

        tap(my.binding.ivMsg)
        val centre = page<MsgFragment>(main).binding
        idleUntil { centre.tvFansMsgNum.text == "21" }
        assertEquals("1", centre.tvHuDongMsgNum.text)
        assertEquals("2", centre.tvDealMsgCount.text)

        tap(centre.rlFansMsg)
        val fans = page<MsgDetailFragment>(main)
        val list = fans.binding.rvMsg.adapter as MsgDetailAdapter
        idleUntil { list.data.size == 20 }
        assertEquals("粉丝", fans.binding.layoutNavTopBlack.tvTitle.text)
        assertEquals("粉丝关注", list.data[0].firstText)
        // page 1 has the unread count read again: a follow, the like, the sign and the task are left
        idleUntil { my.binding.tvMsgNum.text == "4" }
        // the second page, as the list's load-more asks for it
        fans.binding.smartRefresh.autoLoadMore()
        idleUntil { list.data.size == 21 }
        assertEquals(listOf(1, 3, 4, 6), unread("30001"))

        tap(fans.binding.layoutNavTopBlack.ivBack)
        val again = page<MsgFragment>(main).binding
        idleUntil { again.tvFansMsgNum.visibility == View.GONE }
        tap(again.rlSystemMsg)
        val system = page<MsgDetailFragment>(main)
        val empty = system.binding.rvMsg.adapter as MsgDetailAdapter
        idleUntil { empty.hasEmptyView() && !system.mLoadingDialog.isShowing }
        assertTrue(empty.data.isEmpty())
        assertEquals("暂无消息", empty.emptyLayout!!.findViewById<TextView>(R.id.tvEmptyTip)!!.text)

        tap(system.binding.layoutNavTopBlack.ivBack)
        tap(page<MsgFragment>(main).binding.rlDealMsg)
        val deal = page<MsgDetailFragment>(main)
        val dealList = deal.binding.rvMsg.adapter as MsgDetailAdapter
        idleUntil { dealList.data.size == 2 }
        assertEquals(listOf("任务完成奖励通知", "签到奖励"), dealList.data.map { it.firstText })
        assertEquals(listOf(4, 6), unread("30001"))
        // the like is the one unread kind the count knows of
        idleUntil { my.binding.tvMsgNum.text == "1" }
    }

    @Test
    fun failedPullToRefreshStopsTheSpinner() {
        StandInServer.start()
        val stranger = User("30009", "13830009", "", "0", "0", "", 0, "u30009", 1, "tok-unknown", 0, 0, false, null)
        val b = ShellHost(MsgDetailFragment(), stranger).fragment.binding
        idleUntil { (b.rvMsg.adapter as MsgDetailAdapter).hasEmptyView() }
        val toasts = ShadowToast.shownToastCount()
        b.smartRefresh.autoRefresh()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        idleUntil(3000) { b.smartRefresh.state == RefreshState.None }
    }
}
