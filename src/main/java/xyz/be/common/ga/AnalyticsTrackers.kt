/*
 * Process-wide singleton that builds and caches Google Analytics trackers on demand and forwards
 * events and screen names to Firebase Analytics. initialize must run exactly once, before any
 * getInstance call, or an exception is thrown. Every public member is synchronized.
 */
package xyz.be.common.ga

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import xyz.be.common.R

/**
 * Collection of the analytics trackers used by this app.
 */
class AnalyticsTrackers private constructor(context: Context) {

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    enum class Target {
        // Add one enum member for each tracker
        APP

    }

    /**
     * Filled on the first request for each target, so each tracker is created once for the life of
     * the singleton.
     */
    private val trackers = mutableMapOf<Target, Tracker>()
    /**
     * Keeps only the application context, so an Activity passed to initialize is not retained.
     */
    private val appContext: Context = context.applicationContext

    @Synchronized
    operator fun get(target: Target): Tracker? {
        if (!trackers.containsKey(target)) {
            when(target){
                // The tracker's settings come from the app_tracker XML resource.
                Target.APP -> trackers[target] = GoogleAnalytics.getInstance(appContext)
                    .newTracker(R.xml.app_tracker)
            }
        }
        return trackers[target]
    }

    @Synchronized
    fun trackEvent(eventName: String, bundle: Bundle) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

    @Synchronized
    fun trackScreenView(activity: Activity, screenName: String?) {
        // Passing null as the class override lets Firebase record the activity's own class name.
        FirebaseAnalytics.getInstance(appContext).setCurrentScreen(activity, screenName, null)
    }

    companion object {

        private var instance: AnalyticsTrackers? = null

        @Synchronized
        fun initialize(context: Context) {
            if (instance != null) {
                // A second call fails instead of replacing the instance and its tracker cache.
                throw IllegalStateException("Extra call to initialize analytics trackers")
            }

            instance = AnalyticsTrackers(context)
        }

        @Synchronized
        fun getInstance(): AnalyticsTrackers? {
            if (instance == null) {
                // The instance is never reset to null, so once initialize has run this never
                // returns null despite the nullable type.
                throw IllegalStateException("Call initialize() before getInstance()")
            }

            return instance
        }
    }
}
