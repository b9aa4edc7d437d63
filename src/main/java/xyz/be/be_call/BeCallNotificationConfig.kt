/*
 * Holds the channel id, the channel name and the drawable icon used for local notifications.
 */
package xyz.be.be_call

import androidx.annotation.DrawableRes

data class BeCallNotificationConfig(
    val channelId: String,
    val channelName: String,
    @DrawableRes val notificationIcon: Int
)
