package com.selrario.main

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.User
import app.util.StandInServer
import com.selrario.app.vm.SharedViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the feeds tests: a host activity, a logged-in user, waiting for server replies. */
object FeedsTestSupport {

    /** A user logged in on the stand-in server (its login store: "tokens" and "users"), for [host]. */
    fun user(uid: String = "u1", gold: String = "800", steel: String = "300"): User {
        StandInServer.start()
        StandInServer.setState(
            """{"tokens": {"tk-$uid": "$uid"}, "users": {"$uid": {"userId": "$uid", "nickname": "n-$uid", "avatar": "",
               "gold": "$gold", "steel": "$steel", "integral": 0, "type": 1, "fansCount": 0, "attentionCount": 0,
               "isVip": false}}}"""
        )
        return User(uid, null, "", gold, steel, null, 0, "n-$uid", 1, "tk-$uid", 0, 0, false, null)
    }

    /** Starts a host activity, sets [user] as the shared user and shows [fragment] in it. */
    fun <F : Fragment> host(fragment: F, user: User? = null): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProvider(activity)[SharedViewModel::class.java].userLiveData.value = user
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun tap(view: View) {
        testsupport.tapPastDebounce(view)
        idle()
    }

    fun waitUntil(done: () -> Boolean) = testsupport.waitUntil(done = done)
}
