package com.selrario.msg

import android.view.View
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.login.ShellHost
import com.selrario.login.ShellHost.Companion.click
import com.selrario.login.ShellHost.Companion.waitFor
import com.selrario.msg.ui.MsgDetailFragment
import com.selrario.msg.ui.MsgFragment
import com.selrario.msg.vm.MsgViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgTest {
    private lateinit var uid: String

    /** Unread messages of the given types (1 sign, 2 double, 3 task, 4 like, 5 follow). */
    private fun seed(vararg types: Int) {
        val list = JSONArray()
        types.forEachIndexed { i, t ->
            list.put(JSONObject().put("id", i + 1).put("uid", uid).put("type", t).put("content", "m${i + 1}")
                .put("createTime", "2026-01-01 10:00").put("read", false))
        }
        StandInServer.setState(JSONObject().put("messages", list).toString())
    }

    @Before
    fun user() {
        uid = "30001"
        ShellHost.serverUser(uid)
    }

    @Test
    fun centreShowsUnreadCountsAndOpensAKind() {
        seed(5, 5, 4, 1, 3)
        val host = ShellHost(MsgFragment(), ShellHost.serverUser(uid))
        val b = host.fragment.mBinding
        waitFor { b.tvFansMsgNum.text == "2" }
        assertEquals(View.VISIBLE, b.tvFansMsgNum.visibility)
        assertEquals("1", b.tvHuDongMsgNum.text)
        assertEquals("2", b.tvDealMsgCount.text)
        click(b.rlDealMsg)
        assertEquals(R.id.action_msgFragment_to_msgDetailFragment, host.nav.moves.last().first)
        assertEquals(2, host.nav.moves.last().second!!.getInt("msgDetailType"))
    }

    @Test
    fun detailListPagesTitlesByTypeAndMarksRead() {
        seed(*IntArray(25) { 5 })
        var reloads = 0
        LiveEventBus.get<String>("reloadMsgCountEvent").observeForever { reloads++ }
        val host = ShellHost(MsgDetailFragment(), ShellHost.serverUser(uid), android.os.Bundle().apply { putInt("msgDetailType", 1) })
        val f = host.fragment
        waitFor { f.mBinding.rvMsg.adapter!!.itemCount == 20 }
        assertEquals("粉丝", f.mBinding.layoutNavTopBlack.tvTitle.text)
        f.loadData()
        waitFor { f.mBinding.rvMsg.adapter!!.itemCount == 25 }
        assertEquals(1, reloads)
        val stats = MsgViewModel()
        runBlocking { stats.loadMsgNum(uid, "tok-$uid") }
        assertEquals(0, stats.msgNum.value!!.followNum)
    }

    @Test
    fun emptyKindShowsTheEmptyView() {
        seed()
        val host = ShellHost(MsgDetailFragment(), ShellHost.serverUser(uid), android.os.Bundle().apply { putInt("msgDetailType", 4) })
        val adapter = host.fragment.mBinding.rvMsg.adapter as com.selrario.msg.adapter.MsgDetailAdapter
        waitFor { adapter.hasEmptyView() && !host.fragment.mLoadingDialog.isShowing }
        Thread.sleep(300)
        ShellHost.idle()
        assertEquals(0, adapter.data.size)
        assertEquals("暂无消息", adapter.emptyLayout!!.findViewById<android.widget.TextView>(R.id.tvEmptyTip).text)
    }

    @Test
    fun unreadTotalCountsEachKindOnce() {
        seed(1, 3, 4, 5)
        var total = -1
        LiveEventBus.get<Int>("msgNumEvent").observeForever { total = it }
        runBlocking { MsgViewModel().loadMsgNum(uid, "tok-$uid") }
        waitFor { total != -1 }
        assertEquals(4, total)
    }
}
