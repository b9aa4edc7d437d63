/*
 * Sends analytics events and screen views to Firebase Analytics for the AppTracker interface. The
 * map overload of trackEvent turns its params into a Bundle and then hands that Bundle to the
 * Bundle overload. customerData and userInfo are not stored: each read asks tripEngagementManager
 * or userManager again.
 */
package xyz.be.driver.app

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.model.CustomerInformation

class BeAppTracker(
    val analytics: FirebaseAnalytics,
    val userManager: AppUserManager,
    val tripEngagementManager: TripEngagementManager
) : AppTracker {

    override fun trackEvent(eventName: String, bundle: Bundle) {
        analytics.logEvent(eventName, bundle)
    }

    override fun trackScreenView(activity: Activity, screenName: String?) {
        // The third argument, the screen class override, is passed as null, so only the activity
        // and screen name are set.
        analytics.setCurrentScreen(activity, screenName, null)
    }

    override fun trackEvent(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle()
        // Values of unsupported types are skipped
        params.forEach {
            // Each key's value is matched by its runtime type. For example, {"count" to 3, "ok" to
            // true} gives a bundle that holds only count, stored with putInt.
            when (val value = it.value) {
                is Int -> bundle.putInt(it.key, value)
                is Long -> bundle.putLong(it.key, value)
                is Float -> bundle.putFloat(it.key, value)
                is Double -> bundle.putDouble(it.key, value)
                is String -> bundle.putString(it.key, value)
            }
        }
        trackEvent(eventName, bundle)
    }

    /**
     * The getter runs again on every read, so callers see the current result and not a cached one.
     */
    override val customerData: CustomerInformation?
        get() = getStartedCustomerData(tripEngagementManager)

    override val userInfo: UserInfo
        get() = userManager.getUserInfo()
}
