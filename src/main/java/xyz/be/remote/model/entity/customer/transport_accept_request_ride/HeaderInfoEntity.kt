package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Represents header information containing flags and identifiers.
 *
 * @property flag Status flag.
 * @property dynamicUi Dynamic UI flag.
 * @property sessionId Session identifier.
 * @property engagementId Engagement identifier.
 * @property rideType Ride type identifier.
 */
data class HeaderInfoEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("enable_dynamic_ui") val dynamicUi: Int?,
    @SerializedName("session_id") val sessionId: Int?,
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("ride_type") val rideType: Int?
)
