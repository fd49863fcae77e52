/*
 * As lifecycle callbacks, it appends each activity on creation and drops it on destruction. The
 * list holds live activities in creation order, so topActivity is the newest one still alive, not
 * necessarily the one in front.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/** Keeps the created activities in order, the newest last. */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    val activityList = LinkedList<Activity>()

    /** Throws NoSuchElementException while no activity exists. */
    val topActivity: Activity get() = activityList.last

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityList.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes by equality; an activity never added is ignored.
        activityList.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
