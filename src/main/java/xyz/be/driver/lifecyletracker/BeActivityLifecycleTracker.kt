/*
 * Tracks the application's activities through the platform lifecycle callbacks. It keeps a weak
 * reference to each activity, keyed by its hash code, and remembers which activity was resumed
 * most recently. Create, start, stop and destroy events go to one BeMainServiceManager along with
 * the constructor's context, which lets the manager count activities across the whole app.
 * topActivity reads the reference stored under topActivityId. Resume sets that id, and stop resets
 * it to Int.MIN_VALUE.
 */
package xyz.be.driver.lifecyletracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import xyz.be.common.utils.Log

class BeActivityLifecycleTracker(private val context: Context) : Application.ActivityLifecycleCallbacks {

    private val serviceManager = BeMainServiceManager()
    /**
     * Int.MIN_VALUE is the sentinel for "no activity on top", so topActivity returns null until
     * some activity resumes.
     */
    private var topActivityId = Int.MIN_VALUE
    /**
     * Weak references let collected activities vanish, and runningActivities skips any entry whose
     * referent is gone.
     */
    private val activityRefs = mutableMapOf<Int, WeakReference<Activity>>()

    val runningActivities: List<Activity>
        get() = activityRefs.values.mapNotNull { it.get() }

    val topActivity: Activity?
        get() = if (activityRefs.contains(topActivityId)) activityRefs[topActivityId]?.get() else null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Two activities with equal hash codes share one key, so the later one replaces the
        // earlier.
        activityRefs[activity.hashCode()] = WeakReference(activity)
        serviceManager.handleLifecycle(context, Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The manager hears the destroy before the reference is dropped from the map.
        serviceManager.handleLifecycle(context, Lifecycle.Event.ON_DESTROY)
        activityRefs.remove(activity.hashCode())
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("Activity-Lifecycle-Paused", activity::class.java.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        if (topActivityId != activity.hashCode()) {
            topActivityId = activity.hashCode()
        }
        Log.e("Activity-Lifecycle-Resumed", activity::class.java.simpleName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        serviceManager.handleLifecycle(context, Lifecycle.Event.ON_START)
        Log.e("Activity-Lifecycle-Started", activity::class.java.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        // The top is cleared only if the stopped activity is still the recorded one. If B resumed
        // before A stopped, A's stop leaves B on top.
        if (topActivityId == activity.hashCode()) {
            topActivityId = Int.MIN_VALUE
        }
        serviceManager.handleLifecycle(context, Lifecycle.Event.ON_STOP)
        Log.e("Activity-Lifecycle-Stopped", activity::class.java.simpleName)
    }
}
