/*
 * Keeps the user table to a single logged-in user. Every operation runs on a GlobalScope coroutine
 * on the IO dispatcher, so each call returns at once. Writes announce their outcome on
 * LiveEventBus: insert and clear post to "loginEvent", and update posts to "updateUserInfoEvent".
 * Separate calls run as separate coroutines, so they may finish in a different order than they
 * were made.
 */
package com.selrario.app.db

import app.data.User
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object UserDbUtil {

    /**
     * Used only in insertUser. It lets one delete-then-insert sequence finish before another
     * starts, so two overlapping logins cannot leave two rows.
     */
    private val userLock = Mutex()

    fun insertUser(userInfo: UserInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val user = User(userInfo.userId,
                    userInfo.phone,
                    userInfo.avatar,
                    userInfo.gold,
                    userInfo.steel,
                    userInfo.signature,
                    userInfo.integral,
                    userInfo.nickname,
                    userInfo.type,
                    userInfo.token,
                    userInfo.fansCount,
                    userInfo.attentionCount,
                    userInfo.isVip,
                    userInfo.vipEndTime)
                //数据库只保存一个用户的数据
                userLock.withLock {
                val users = AppDatabase.db.getUserDao().findAllUsers()
                for (user1 in users) {
                    AppDatabase.db.getUserDao().delete(user1)
                }
                AppDatabase.db.getUserDao().insertUsers(user)
                }
                // This is reached only after the lock is released and the insert returned. Any
                // exception skips the post and goes to the catch.
                LiveEventBus.get<User>("loginEvent").post(user)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除所有的用户
     */
    fun deleteAllUser() {
        GlobalScope.launch(Dispatchers.IO) {
            val users = AppDatabase.db.getUserDao().findAllUsers()
            for (user1 in users) {
                AppDatabase.db.getUserDao().delete(user1)
            }
            // Posting null tells loginEvent observers that no user is stored any more.
            LiveEventBus.get<User?>("loginEvent").post(null)
        }
    }

    /**
     * The callback runs on the IO thread, not the caller's thread. It receives the first row
     * returned, or null when the table is empty.
     */
    fun queryUser(getUser: (User?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val list = AppDatabase.db.getUserDao().findAllUsers()
            if (list.isNotEmpty()) {
                getUser(list[0])
            } else {
                getUser(null)
            }
        }
    }

    fun updateUser(user: User) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                AppDatabase.db.getUserDao().update(user)
                // Observers are notified only after update returns.
                LiveEventBus.get<User>("updateUserInfoEvent").post(user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
