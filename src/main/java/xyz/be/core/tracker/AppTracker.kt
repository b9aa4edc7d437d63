/*
 * Analytics contract: events are sent with a Bundle or a parameter map. The no-parameter and
 * AppEvent defaults reduce to the map form.
 */
package xyz.be.core.tracker

import android.app.Activity
import android.os.Bundle
import xyz.be.core.user.UserInfo
import xyz.be.model.CustomerInformation

interface AppTracker {
    fun trackEvent(eventName: String, bundle: Bundle)

    fun trackEvent(eventName: String, params: Map<String, Any>)

    /**
     * An event with no parameters.
     */
    fun trackEvent(eventName: String) = trackEvent(eventName, emptyMap<String, Any>())

    /**
     * A ScreenView becomes a screen_view event whose screen_name is the screen's value.
     */
    fun trackEvent(event: AppEvent) = when (event) {
        is AppEvent.ScreenView -> trackEvent("screen_view", mapOf<String, Any>("screen_name" to event.screenName.value))
    }

    fun trackScreenView(activity: Activity, screenName: String?)

    val userInfo: UserInfo

    val customerData: CustomerInformation?
}
