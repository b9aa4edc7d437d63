/*
 * Application-wide activity callback that tracks the current foreground activity, drives the
 * minimized flag through AppMinimizedManager and forwards start and stop events to a
 * LocationManager. The activity is held through a weak reference, so the tracker does not keep it
 * alive. On resume, any activity other than SplashActivity is sent back to the splash screen while
 * Data.inApp is still null.
 */
package xyz.be.driver.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import xyz.be.common.utils.Log
import xyz.be.driver.R
import xyz.be.driver.splash.SplashActivity
import xyz.be.locationService.manager.LocationManager
import xyz.be.model.Data

class BeActivityLifecycleTracker(private val context: Context) :
    Application.ActivityLifecycleCallbacks {
    var activeActivity: WeakReference<Activity>? = null
    private val locationManager = LocationManager(context)
    val appMinimizedManager = AppMinimizedManager()

    /**
     * Replaces the reference only when a different non-null activity arrives, so repeated start
     * and resume calls for the same activity keep the existing reference.
     */
    private fun updateActiveActivity(activity: Activity?) {
        if (activity != null && activeActivity?.get() != activity) {
            activeActivity?.clear()
            activeActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        appMinimizedManager.handleAppMinimized(context, Lifecycle.Event.ON_PAUSE)
        Log.e("Activity-Lifecycle-Paused", activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        updateActiveActivity(activity)
        appMinimizedManager.handleAppMinimized(context, Lifecycle.Event.ON_RESUME)
        // While Data.inApp is null, a resumed screen is replaced by SplashActivity with a fade;
        // SplashActivity itself is excluded so it does not relaunch itself in a loop.
        if (activity !is SplashActivity && Data.inApp == null) {
            activity.startActivity(Intent(activity, SplashActivity::class.java))
            activity.finish()
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        Log.e("Activity-Lifecycle-Resumed", activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        updateActiveActivity(activity)
        locationManager.handleLocationService(context, Lifecycle.Event.ON_START)
        Log.e("Activity-Lifecycle-Started", activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        // Clears the reference only if the stopped activity is the tracked one; when the next
        // activity has already started or resumed, its newer reference stays in place.
        if (activeActivity?.get() == activity) activeActivity?.clear()
        appMinimizedManager.handleAppMinimized(context, Lifecycle.Event.ON_STOP)
        locationManager.handleLocationService(context, Lifecycle.Event.ON_STOP)

        Log.e("Activity-Lifecycle-Stopped", activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun requestLocationUpdate() {
        locationManager.requestLocationUpdate()
    }
}
