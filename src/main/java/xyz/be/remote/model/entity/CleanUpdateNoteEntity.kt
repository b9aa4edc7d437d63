/*
 * Gson model for a notice tied to a booking and an engagement, carrying a deep link; each field is
 * nullable because Gson leaves missing keys as null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class CleanUpdateNoteEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("booking_id") val bookingId: Int?,
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("deep_link") val deepLink: String?,
)
