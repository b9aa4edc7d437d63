package xyz.be.common.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import xyz.be.common.R

/**
 * A class that provides utility functions to simplify Android notifications.
 */
object NotificationCenter {
  /**
   * Read once on first use; the SDK level cannot change while the app runs.
   */
  val isPreOreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
  
  /**
   * Set only by init(); show() and cancelNotification() throw UninitializedPropertyAccessException
   * if called first.
   */
  lateinit var notificationManager: NotificationManager
    private set
  
  /**
   * Initialize the NotificationCenter.
   * @param context Any context belonging to the application.
   */
  fun init(context: Context) {
    notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26; below it, each notification carries its own priority
    // instead.
    if (! isPreOreo) {
      // Important notification channel
      with(NotificationChannel(
        IMPORTANT_CHANNEL_ID,
        IMPORTANT_CHANNEL_NAME,
        NotificationManager.IMPORTANCE_HIGH
      ).apply {
        lightColor = Color.YELLOW
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      }) {
        // Creating an existing channel id again does not reset its importance, so init() may run
        // more than once.
        notificationManager.createNotificationChannel(this)
      }
      
      // Silent (low importance) notification channel
      with(NotificationChannel(
        SILENT_CHANNEL_ID,
        SILENT_CHANNEL_NAME,
        NotificationManager.IMPORTANCE_LOW
      ).apply {
        lightColor = Color.YELLOW
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      }) {
        notificationManager.createNotificationChannel(this)
      }
    }
  }
  
  /**
   * Builder class for notifications (built upon NotificationCompat.Builder).
   * @param context Any context belonging to the application.
   */
  fun notificationBuilder(context: Context): Builder {
    return NotificationCenter.Builder(context)
  }
  
  /**
   * Cancel the notification with the provided id.
   * @param notificationID The notification id of the notification (NOT the id of the current
   * notification builder!!).
   */
  fun cancelNotification(notificationID: Int) {
    // Cancelling an id with no notification showing does nothing.
    notificationManager.cancel(notificationID)
  }
  
  class Builder(context: Context) {
    @JvmField
    val builder = NotificationCompat.Builder(context, "")
      .setSmallIcon(R.drawable.ic_notification_small)
    
    /**
     * Adds an action with the supplied icon, title and intent to the notification.
     */
    fun addAction(@DrawableRes icon: Int, title: String, intent: PendingIntent): Builder {
      builder.addAction(icon, title, intent)
      return this
    }
    
    /**
     * Sets the notification category.
     */
    fun setCategory(category: String): Builder {
      builder.setCategory(category)
      return this
    }
    
    /**
     * Sets the supplied [text] as the notifications content text.
     */
    fun setContent(text: String): Builder {
      builder.setContentText(text)
      return this
    }
    
    /**
     * Sets the supplied intent as the notification intent.
     */
    fun setContentIntent(pendingIntent: PendingIntent): Builder {
      builder.setContentIntent(pendingIntent)
      return this
    }
    
    /**
     * Set the big content view for the notification.
     */
    fun setCustomBigContentView(contentView: RemoteViews): Builder {
      builder.setCustomBigContentView(contentView)
      return this
    }
    
    /**
     * Set a custom content view for the normal notification view.
     */
    fun setCustomContentView(contentView: RemoteViews): Builder {
      builder.setCustomContentView(contentView)
      return this
    }
    
    /**
     * Set a custom head up content view for the normal notification view.
     */
    fun setCustomHeadsUpContentView(contentView: RemoteViews): Builder {
      builder.setCustomHeadsUpContentView(contentView)
      return this
    }
    
    /**
     * When a notification is in the foreground, this is behavior that controls if the notification
     * will be shown immediately, or after a short delay (default).
     */
    fun setForegroundDefault(): Builder {
      // Foreground service behaviour exists only from API 31; older versions skip the call and
      // keep the platform default.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFAULT)
      }
      return this
    }
    
    /**
     * When a notification is in the foreground, this is behavior that controls if the notification
     * will be shown immediately, or after a short delay.
     */
    fun setForegroundDeferred(): Builder {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED)
      }
      return this
    }
    
    /**
     * When a notification is in the foreground, this is behavior that controls if the notification
     * will be shown immediately, or after a short delay.
     */
    fun setForegroundImmediately(): Builder {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
      }
      return this
    }
    
    /**
     * Set the supplied pending [intent] as a full screen intent.
     * @param highPriority Passed on as the high priority flag of the full screen intent.
     */
    fun setFullScreenIntent(intent: PendingIntent, highPriority: Boolean): Builder {
      builder.setFullScreenIntent(intent, highPriority)
      return this
    }
    
    /**
     * Sets the notifications priority (or sound importance in Android O and above) to high
     * priority.
     */
    fun setHighPriority(): Builder {
      // Below API 26 priority is set per notification; from 26 on, importance comes from the
      // channel, so choosing the important channel stands in for high priority.
      if (isPreOreo) {
        builder.priority = NotificationCompat.PRIORITY_HIGH
      } else {
        builder.setChannelId(IMPORTANT_CHANNEL_ID)
      }
      return this
    }
    
    /**
     * Set the big icon to be displayed in the notification view.
     */
    fun setLargeIcon(icon: Bitmap): Builder {
      builder.setLargeIcon(icon)
      return this
    }
    
    /**
     * Sets the notifications priority (or sound importance in Android O and above) to low
     * priority.
     */
    fun setLowPriority(): Builder {
      // On API 26 and above this routes the notification to the low-importance silent channel.
      if (isPreOreo) {
        builder.priority = NotificationCompat.PRIORITY_LOW
      } else {
        builder.setChannelId(SILENT_CHANNEL_ID)
      }
      return this
    }
    
    /**
     * Sets the notifications priority (or sound importance in Android O and above) to maximum
     * priority.
     */
    fun setMaxPriority(): Builder {
      // On API 26 and above this matches setHighPriority, since both choose the important channel;
      // they differ only on older versions.
      if (isPreOreo) {
        builder.priority = NotificationCompat.PRIORITY_MAX
      } else {
        builder.setChannelId(IMPORTANT_CHANNEL_ID)
      }
      return this
    }
    
    /**
     * Set an alternate, rich, layout for the notifications content.
     */
    fun setStyle(style: NotificationCompat.Style): Builder {
      builder.setStyle(style)
      return this
    }
    
    /**
     * Set a ticker (a text to be displayed when a notification is first issued).
     */
    fun setTicker(text: String): Builder {
      builder.setTicker(text)
      return this
    }
    
    /**
     * Set the supplied [text] as the notification title.
     */
    fun setTitle(text: String): Builder {
      builder.setContentTitle(text)
      return this
    }
    
    /**
     * Show the notification with the provided [notificationID].
     * @param notificationID An id to identify this notification if it should be updated or
     * canceled later.
     */
    fun show(notificationID: Int) {
      // Posting with an id already shown replaces that notification; build() runs again on every
      // call.
      notificationManager.notify(notificationID, build())
    }
    
    /**
     * Build the notification.
     */
    fun build(): Notification {
      return builder.build()
    }
    
    /**
     * Automatically remove the notification when selected.
     */
    fun setAutoCancel(autoCancel: Boolean): Builder {
      builder.setAutoCancel(autoCancel)
      return this
    }
    
    /**
     * Sets the notification as either ongoing or not.
     */
    fun setOngoing(isOngoing: Boolean): Builder {
      builder.setOngoing(isOngoing)
      return this
    }
    
    /**
     * Set to false to mute the notification.
     */
    fun setPlaySound(playSound: Boolean): Builder {
      // DEFAULT_ALL turns on sound, vibration and lights, while DEFAULT_LIGHTS keeps only lights.
      // On API 26 and above the channel settings govern sound instead.
      val mode = if (playSound) Notification.DEFAULT_ALL else Notification.DEFAULT_LIGHTS
      builder.setDefaults(mode)
      return this
    }
    
    /**
     * Sets the progress indicated in the notification bar.
     * @param max The maximum value of the progress bar (the value that will indicate that the
     * operation is complete).
     * @param progress The current value of progress.
     * @param isIndeterminate True if the progress is indeterminate.
     */
    fun setProgress(max: Int, progress: Int, isIndeterminate: Boolean): Builder {
      // Passing max 0, progress 0 and isIndeterminate false removes the progress bar.
      builder.setProgress(max, progress, isIndeterminate)
      return this
    }
    
    /**
     * Set the supplied [icon] as the notifications small icon.
     */
    fun setSmallIcon(icon: Int): Builder {
      builder.setSmallIcon(icon)
      return this
    }
    
    /**
     * Sets the time shown for the notification.
     */
    fun setWhen(millis: Long): Builder {
      builder.setWhen(millis)
      return this
    }
  }
}
