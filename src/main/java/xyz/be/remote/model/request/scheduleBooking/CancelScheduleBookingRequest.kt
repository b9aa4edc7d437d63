package xyz.be.remote.model.request.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.request.BeClientRequest

/**
 * The driver's cancellation of an accepted scheduled booking, with the reason as the driver gave
 * it; coordinates travel as strings, as the callers hold them.
 */
class CancelScheduleBookingRequest(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("booking_id")
    val bookingId: Int,
    @SerializedName("engagement_id")
    val engagementId: String,
    @SerializedName("reason")
    val reason: String
) : BeClientRequest()
