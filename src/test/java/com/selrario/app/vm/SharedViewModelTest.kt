package com.selrario.app.vm

import android.os.Looper
import androidx.lifecycle.Observer
import app.data.User
import app.util.StandInServer
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedViewModelTest {
    /**
     * The local user has token tok-9, type 1 and nickname Old. The server state below maps tok-9
     * to u9.
     */
    private val local = User("u9", null, "a.png", "5", "0", null, 10L, "Old", 1, "tok-9", 2L, 3L, false, null)

    @Before
    fun server() {
        StandInServer.start()
    }

    @Test
    fun refreshTakesServerUserKeepsTypeAndTokenAndPostsUnreadCount() {
        // The server's u9 has type 2, nickname New and integral 30, plus one unread message.
        StandInServer.setState(
            """{"tokens": {"tok-9": "u9"}, "users": {"u9": {"userId": "u9", "avatar": "b.png", "gold": "7", "steel": "1",
               "integral": 30, "nickname": "New", "type": 2, "fansCount": 1200, "attentionCount": 4, "isVip": true}},
               "messages": [{"id": 1, "uid": "u9", "type": 4, "content": "x", "createTime": "", "read": false}]}"""
        )
        val counts = mutableListOf<Int>()
        val observer = Observer<Int> { counts.add(it) }
        LiveEventBus.get<Int>("msgNumEvent").observeForever(observer)
        val vm = SharedViewModel()
        vm.setUser(local)

        runBlocking { vm.refreshUserInfo() }
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get<Int>("msgNumEvent").removeObserver(observer)

        val user = vm.userLiveData.value!!
        assertEquals("New", user.nickname)
        // type stays 1 from the local user although the server says 2, and the token stays tok-9.
        // Nickname and integral come from the server: 30 shows up as points 30L.
        assertEquals(1, user.type)
        assertEquals("tok-9", user.token)
        assertEquals("New", vm.loginText.get())
        assertEquals(30L, vm.points.get())
        // A single post with count 1, matching the one unread message.
        assertEquals(listOf(1), counts)
    }

    @Test
    fun refreshWithUnknownTokenKeepsLocalUser() {
        // An empty token map means the server does not recognise tok-9. The local user must then
        // remain exactly as it was.
        StandInServer.setState("""{"tokens": {}}""")
        val vm = SharedViewModel()
        vm.setUser(local)
        runBlocking { vm.refreshUserInfo() }
        assertEquals(local, vm.userLiveData.value)
    }
}
