/*
 * Checks UserDbUtil's insert, update, delete and query against the user dao of AppDatabase, and
 * the LiveEventBus event each write posts. The writes finish off the test thread. event() and
 * queried() turn them into blocking steps, one by polling the main looper and the other with a
 * latch.
 */
package com.selrario.app.db

import android.os.Looper
import androidx.lifecycle.Observer
import app.data.User
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserDbUtilTest {
    /**
     * The token is "tok-" plus the id, so the tests can tell which insert the stored row came
     * from.
     */
    private fun info(id: String, nickname: String) =
        UserInfo(id, "13800000000", "a.png", "5", "0", null, 10L, nickname, 1, "tok-$id", 2L, 3L, false, null)

    /** Runs [action] and returns the one value then posted on [key]. */
    private fun <T> event(key: String, action: () -> Unit): T? {
        val events = mutableListOf<T?>()
        val observer = Observer<T> { events.add(it) }
        LiveEventBus.get<T>(key).observeForever(observer)
        action()
        // Events are delivered on the main looper, so the loop must idle it and not only sleep. It
        // gives up after 10 seconds, and the assert below then reports how many events arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        LiveEventBus.get<T>(key).removeObserver(observer)
        // Exactly one event: a missing or second post for one action fails the test.
        assertEquals(1, events.size)
        return events[0]
    }

    private fun queried(): User? {
        var user: User? = null
        val done = CountDownLatch(1)
        // The callback can arrive after queryUser returns, so a latch with a 10 second limit makes
        // the call blocking.
        UserDbUtil.queryUser { user = it; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return user
    }

    @Test
    fun loginKeepsOneUserUpdateAndLogout() {
        event<User>("loginEvent") { UserDbUtil.insertUser(info("u1", "A")) }
        val second = event<User>("loginEvent") { UserDbUtil.insertUser(info("u2", "B")) }!!
        assertEquals("tok-u2", second.token)
        // After the second insert the table holds only that user, so an insert replaces the
        // earlier row instead of adding to it.
        assertEquals(listOf(second), runBlocking { AppDatabase.db.getUserDao().findAllUsers() })

        event<User>("updateUserInfoEvent") { UserDbUtil.updateUser(second.copy(nickname = "C")) }
        assertEquals("C", queried()!!.nickname)

        // Deleting posts null on loginEvent, so the type is User? and the query must then find
        // nobody.
        assertNull(event<User?>("loginEvent") { UserDbUtil.deleteAllUser() })
        assertNull(queried())
    }

    @Test
    fun loginsCloseTogetherKeepOneUser() {
        val posted = mutableListOf<User?>()
        val observer = Observer<User> { posted.add(it) }
        LiveEventBus.get<User>("loginEvent").observeForever(observer)
        // Four inserts are made back to back without waiting. All four events must arrive, and
        // still only one row may remain.
        repeat(4) { UserDbUtil.insertUser(info("r$it", "R")) }
        testsupport.waitUntil { posted.size == 4 }
        LiveEventBus.get<User>("loginEvent").removeObserver(observer)
        assertEquals(1, runBlocking { AppDatabase.db.getUserDao().findAllUsers() }.size)
    }
}
