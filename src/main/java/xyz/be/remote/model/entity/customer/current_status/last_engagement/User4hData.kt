/*
 * Gson maps snake_case JSON keys onto these sender, recipient, phone, notes and rating properties.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Only rating has no default, so a JSON object without a rating key reads as 0.0.
 */
data class User4hData(
    @SerializedName("sender_name")
    val senderName:String?=null,
    @SerializedName("recipient_name")
    val recipientName:String?=null,
    @SerializedName("phone_no")
    val phoneNo:String?=null,
    @SerializedName("notes")
    val notes:String?=null,
    @SerializedName("rating")
    val rating: Double,

)
