/*
 * Title and message of a notification; either may be absent from the JSON.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

data class NotificationEntity(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
)
