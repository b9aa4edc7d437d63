/*
 * Suspend task that asks the repository for a surge area near the given location. When the result
 * is a high-surge area, it logs the surge and posts a notification carrying an intent with the
 * surge details. A non-success result, or a success without a high surge, produces no
 * notification.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.location.Location
import xyz.be.driver.app.App
import xyz.be.driver.gatracker.showSurgeNotification
import xyz.be.driver.notification.MessagingHandler
import xyz.be.utils.Result

class SurgeNotificationCoroutine(val handler: MessagingHandler, val location: Location) {
    suspend fun invoke() {
        // The lookup uses the driver id and the location's latitude and longitude; only
        // Result.Success is handled.
        when (val result = handler.dpRepository.getNearBySurgeArea(
            handler.userInfo.driverId, location.latitude, location.longitude
        )) {
            is Result.Success -> result.data.also { surge ->
                if (surge.highSurgeArea) {
                    handler.appTracker.showSurgeNotification(
                        App.isAppInForeGround,
                        surge.inArea,
                        surge.message,
                        surge.surge
                    )
                    // When the main screen is running, the intent targets the deep-link
                    // EmptyActivity; otherwise it targets the main component name supplied by the
                    // platform supporter.
                    val className = if (handler.isMainRunning())
                        "xyz.be.driver.deeplink.EmptyActivity"
                    else handler.platformSupporter.getMainComponentName()
                    // The extras carry the surge data under fixed keys, with the class-name extra
                    // set to SurgeArea, for the receiving activity to read.
                    Intent().apply {
                        putExtra("bundle_class_name", "SurgeArea")
                        putExtra("bundle_surge_in_area", surge.inArea)
                        putExtra("bundle_surge_message", surge.message)
                        putExtra("bundle_surge_value", surge.surge)
                        putExtra("bundle_is_foreground", App.isAppInForeGround)
                        setComponent(ComponentName(handler.context, className))
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
                        // activity in the task and removes activities above it, instead of
                        // stacking a new copy.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }.apply {
                        // The second apply hands the fully built intent to showNotification,
                        // together with the surge title and message.
                        handler.showNotification(surge.title, surge.message, this)
                    }
                }
            }
            else -> Unit
        }
    }
}
