/*
 * Posts local notifications for the call feature. Channel settings come lazily from the delegate's
 * environment on first use. showLocalNotification first ensures the channel exists and then builds
 * a view intent from the app's package name and the notification's deeplink. It wraps that intent
 * in an immutable PendingIntent, posts the notification under a fixed id and reports success
 * through the callback.
 */
package xyz.be.be_call

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import unnamed.CallNotification

internal class BeCallNotification {

    /**
     * Resolved once on first access, so BeCall.instance must have a delegate by then, and later
     * environment changes are not seen.
     */
    val notificationConfig: BeCallNotificationConfig by lazy {
        BeCall.instance.safeDelegate.provideEnvironment().notificationConfig
    }

    companion object

    fun createNotificationChannel(context: Context) {
        // Channels exist only from Android 8 (O); on older versions the builder's priority setting
        // governs how the notification appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notificationConfig.channelId
            val channelName = notificationConfig.channelName
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            val notificationManager = NotificationManagerCompat.from(context)
            // Recreating a channel that already exists leaves its settings in place, which is why
            // this runs before every notification.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showLocalNotification(activity: Activity, notification: CallNotification, callback: (result: Result<Boolean>) -> Unit) {
        createNotificationChannel(activity)
        val packageName = activity.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(packageName + "://" + notification.deeplink)
        Log.d("BeCallNotification", "showLocalNotification: ${intent.data}")
        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification reuses one
        // PendingIntent and replaces its intent data.
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val beIcon = notificationConfig.notificationIcon
        val builder = NotificationCompat.Builder(activity, notificationConfig.channelId)
            .setSmallIcon(beIcon)
            .setContentTitle(notification.title)
            .setContentText(notification.content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
        val notificationManagerCompat = NotificationManagerCompat.from(activity)
        // A fixed id makes a newer notification replace the previous one rather than stack beside
        // it.
        notificationManagerCompat.notify(9024, builder.build())
        // Success is reported once notify returns.
        return callback(Result.success(true))
    }
}
