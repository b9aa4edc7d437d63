/*
 * Gson fills this data holder from a JSON object, and each SerializedName annotation maps a
 * snake_case key onto a camelCase property.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The coordinates new_lat and new_lon arrive as strings, not numbers. Only flag has no default,
 * and it may be null.
 */
data class ChangePickUpInformation(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("new_address") val newAddress: String = "",
    @SerializedName("new_address_name") val newAddressName: String = "",
    @SerializedName("engagement_id") val engagementId: String = "",
    @SerializedName("session_id") val sessionId: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("new_lat") val newLat: String = "",
    @SerializedName("new_lon") val newLon: String = ""
)
