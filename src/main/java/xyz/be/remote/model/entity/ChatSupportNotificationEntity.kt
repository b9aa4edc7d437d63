/*
 * Gson reads a support notification into this data holder. Here flag is a nullable String, not an
 * Int as in ChatMessageEntity.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class ChatSupportNotificationEntity(
    @SerializedName("message") val message: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("flag") val flag: String?
)
