/*
 * Builds a high-priority notification for a service on the channel id that
 * Context.notificationManager() registers. Shared state in Data decides which activity a tap
 * opens.
 */
package xyz.be.common.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import xyz.be.common.R
import xyz.be.model.Data

@Suppress("DEPRECATION")
object NotificationHelper {
    const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"

    fun createNotificationForService(
        context: Context,
        title: String,
        message: String
    ): Notification {

        // A null inApp counts as false, so the splash activity is chosen.
        val className: String = if (Data.inApp ?: false) {
            "xyz.be.driver.MainActivity"
        } else {
            "xyz.be.driver.SplashActivity"
        }

        // The target activity is only set while no rating or receipt screen is showing
        val intent = Intent()
        // Otherwise the intent has no component, so the pending intent names no explicit target.
        if (!Data.isRatingShowing && !Data.isReceiptShowing) {
            intent.component = ComponentName(context, className)
        }

        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        // With auto-cancel off, tapping leaves the notification showing.
        builder.setAutoCancel(false)
        builder.setContentTitle(title)
        builder.setChannelId(NOTIFICATION_CHANNEL_ID)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setContentText(message)
        builder.setTicker(message)
        builder.setWhen(System.currentTimeMillis())
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        builder.setSmallIcon(R.drawable.ic_notification_small)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent using code
        // 0, so only the latest target stays valid.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT
            )
        )

        builder.setPriority(Notification.PRIORITY_HIGH)

        return builder.build()
    }
}
