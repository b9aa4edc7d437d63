/*
 * Gson reads a chat push payload into this data holder, with a nested MessageEntity under the
 * message key. Every property is nullable, so callers must handle null for any of them.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The properties deepindex and timeTillDisplay keep their JSON key spelling. timeTillDisplay is a
 * string, while time_to_live is an integer.
 */
data class ChatMessageEntity(
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("deepindex") val deepindex: Int?,
    @SerializedName("flag") val flag: Int?,
    @SerializedName("message") val message: MessageEntity?,
    @SerializedName("notification_id") val notificationId: Int?,
    @SerializedName("operator_id") val operatorId: Int?,
    @SerializedName("post_id") val postId: Int?,
    @SerializedName("show_push") val showPush: Int?,
    @SerializedName("timeTillDisplay") val timeTillDisplay: String?,
    @SerializedName("time_to_live") val timeToLive: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("engagement_id") val engagementId: String?,
    @SerializedName("title_ios") val titleIos: String?,
    @SerializedName("user_type") val userType: Int?
)
