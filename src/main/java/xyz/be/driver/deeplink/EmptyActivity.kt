/*
 * Invisible trampoline activity opened from a notification. It reads the notification's extras,
 * records a tracker event for the surge and register-reminder types, and then closes. If it is the
 * root of its task, it first opens the main screen, so that tapping the notification while the app
 * is not running still lands the user in the app.
 */
package xyz.be.driver.deeplink

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject

import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.selectReminderNotification
import xyz.be.driver.gatracker.selectSurgeNotification

class EmptyActivity : AppCompatActivity() {

    /**
     * Lazy without synchronization. These are only read from onCreate on the main thread.
     */
    private val appNavigator: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val appTracker: AppTracker by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other value or a missing extra records no event, but the finish or navigate step
        // below still runs.
        val notificationType = intent?.getStringExtra("bundle_class_name")
        if (notificationType == "SurgeArea") {
            // Each extra has a default: false, 0.0 or, for the message, an empty string. So a
            // notification with missing fields still records a surge event.
            val isSurgeInArea = intent?.getBooleanExtra("bundle_surge_in_area", false) ?: false
            val isForeground = intent?.getBooleanExtra("bundle_is_foreground", false) ?: false
            val message = intent?.getStringExtra("bundle_surge_message")
            val surgeValue = intent?.getDoubleExtra("bundle_surge_value", 0.0) ?: 0.0
            appTracker.selectSurgeNotification(isForeground, isSurgeInArea, message ?: "", surgeValue)
        } else if (notificationType == "notification_remind_register") {
            val title = intent?.getStringExtra("notification_remind_register_title") ?: ""
            val eventName = intent?.getStringExtra("notification_remind_register_event_name") ?: ""
            appTracker.selectReminderNotification(title, eventName)
        }
        // If other activities are already in this task, finishing returns the user to them. As the
        // task root it would leave nothing on screen, so it hands off to the main screen first.
        if (!isTaskRoot) {
            finish()
        } else {
            appNavigator.toMainScreen(this)
            finish()
        }
    }

}
