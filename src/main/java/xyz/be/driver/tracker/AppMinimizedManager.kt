/*
 * Tracks whether the app is in the background, keeping a local flag and the shared
 * Data.appMinimized in step.
 */
package xyz.be.driver.tracker

import android.content.Context
import androidx.lifecycle.Lifecycle
import xyz.be.model.Data

class AppMinimizedManager {
    private var appMinimized = false

    fun handleAppMinimized(context: Context, activityState: Lifecycle.Event) {
        // Only ON_RESUME and ON_PAUSE change state; any other event, ON_STOP included, leaves both
        // flags as they are.
        when (activityState) {
            Lifecycle.Event.ON_RESUME -> {
                appMinimized = false
                Data.appMinimized = false
            }

            Lifecycle.Event.ON_PAUSE -> {
                appMinimized = true
                Data.appMinimized = true
            }

            else -> {}
        }
    }

    fun isAppMinimized(): Boolean = appMinimized
}
