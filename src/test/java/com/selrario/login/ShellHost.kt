/*
 * Shows one fragment in a Robolectric-built AppCompatActivity and seeds that activity's
 * SharedViewModel with a user. It also puts a RecordingNav on the fragment's view, so navigation
 * calls are recorded rather than carried out. The constructor's order is fixed: user, arguments,
 * the synchronous add, then the controller, which needs the created view. The companion gives
 * looper idling, debounced taps and polling, and finds pages in a running MainActivity. It also
 * adds users to StandInServer's "users" and "tokens" maps.
 */
package com.selrario.login

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.data.User
import app.util.StandInServer
import com.selrario.app.vm.SharedViewModel
import com.selrario.main.StartJobsTest
import com.selrario.main.ui.main.MainActivity
import com.selrario.main.ui.my.MyFragment
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts one of the shell's fragments in a plain activity, with a NavController that records moves; its companion also finds the main screen's pages. */
class ShellHost<F : Fragment>(val fragment: F, user: User?, args: Bundle? = null) {
    /**
     * Neither override calls super, so no back stack changes: navigate(resId, args) appends the
     * pair in call order, and navigateUp counts calls and always returns true.
     */
    class RecordingNav(context: Context) : NavController(context) {
        val moves = mutableListOf<Pair<Int, Bundle?>>()
        var ups = 0
        override fun navigate(resId: Int, args: Bundle?) {
            moves += resId to args
        }
        override fun navigateUp(): Boolean {
            ups++
            return true
        }
    }

    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val nav = RecordingNav(activity)
    /**
     * Scoped to the host activity, so any other ViewModelProvider(activity) lookup of
     * SharedViewModel on it returns this same instance.
     */
    val shared: SharedViewModel = ViewModelProvider(activity)[SharedViewModel::class.java]

    init {
        shared.userLiveData.value = user
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // requireView succeeds only because commitNow has already created the view; views below it
        // that look up a NavController find nav.
        Navigation.setViewNavController(fragment.requireView(), nav)
        idle()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun click(view: android.view.View) {
            testsupport.tapPastDebounce(view)
            idle()
        }

        fun waitFor(done: () -> Boolean) = testsupport.waitUntil(done = done)

        /** Opens the main screen's My tab. */
        fun myTab(main: MainActivity): MyFragment {
            val tabs = StartJobsTest.mainFragment(main)
            StartJobsTest.tap(tabs.binding.rbTabMy)
            return tabs.childFragmentManager.fragments.filterIsInstance<MyFragment>().first()
        }

        /** The page the main screen's navigation shows, once it is resumed. */
        inline fun <reified F : Fragment> page(main: MainActivity): F {
            val host = main.supportFragmentManager.findFragmentById(com.selrario.main.R.id.mainShow) as NavHostFragment
            var page: F? = null
            // Polls until a resumed page of type F sits in the nav host; StartJobsTest.idleUntil
            // fails after its default 15 s.
            StartJobsTest.idleUntil { page = host.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed }; page != null }
            return page!!
        }

        /** A user the stand-in server knows, signed in with token "tok-<uid>". */
        fun serverUser(uid: String, extra: String = ""): User {
            StandInServer.start()
            // The text "null" is turned into "{}" so JSONObject can parse it as an empty map.
            val users = JSONObject(StandInServer.state("users").let { if (it == "null") "{}" else it })
            val tokens = JSONObject(StandInServer.state("tokens").let { if (it == "null") "{}" else it })
            // [extra] is spliced in as raw JSON after vipEndTime, so it must start with a comma;
            // for uid "7" the phone is "1387" and the nickname "u7".
            users.put(uid, JSONObject("""{"userId":"$uid","phone":"138$uid","avatar":"","gold":"0","steel":"0",
                "signature":"","integral":0,"nickname":"u$uid","type":1,"fansCount":0,"attentionCount":0,
                "isVip":false,"vipEndTime":null$extra}"""))
            tokens.put("tok-$uid", uid)
            StandInServer.setState(JSONObject().put("users", users).put("tokens", tokens).toString())
            return User(uid, "138$uid", "", "0", "0", "", 0, "u$uid", 1, "tok-$uid", 0, 0, false, null)
        }

        fun serverUserField(uid: String, field: String): Any? =
            JSONObject(StandInServer.state("users")).optJSONObject(uid)?.opt(field)
    }
}
