/*
 * Chat message body for an engagement in which all four fields are required, with isDelivery and
 * suggestionId sent as integers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class PostChatRequest(
    @SerializedName("engagement_id")
    val engagementId: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("is_delivery")
    val isDelivery: Int,
    @SerializedName("suggestion_id")
    val suggestionId: Int
) : BeClientRequest()
