/*
 * Gson maps an inbox notification's JSON flag, message, title and deep link onto nullable
 * properties.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class InboxNotificationEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("deep_link") val deepLink: String?
)
