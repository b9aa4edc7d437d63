@file:JvmName("NotificationHelperKt")

package xyz.be.common.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import xyz.be.common.R

// Extension function to get notification manager on any context
fun Context.notificationManager(): NotificationManager {
    val notificationService =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // setup notification channels (only applied if not existing yet; available since Android SDK 26)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val nameDefault = getString(R.string.notification_channel_default)
        val descriptionDefault =
            getString(R.string.notification_channel_description_default)
        // Creating an existing channel only updates its name and description, not its importance,
        // so this can run on every call.
        notificationService.createNotificationChannel(
            NotificationChannel(
                NotificationHelper.NOTIFICATION_CHANNEL_ID,
                nameDefault,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = descriptionDefault
            }
        )
    }
    return notificationService
}
