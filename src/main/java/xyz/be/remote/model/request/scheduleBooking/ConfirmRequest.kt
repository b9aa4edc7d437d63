/*
 * Carries a booking confirmation with booking and engagement IDs plus coordinates, serialized by
 * Gson under snake_case keys as a client request.
 */
package xyz.be.remote.model.request.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.request.BeClientRequest

class ConfirmRequest(
    @SerializedName("booking_id")
    val bookingId: String,
    @SerializedName("engagement_id")
    val engagementId: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
) : BeClientRequest()
