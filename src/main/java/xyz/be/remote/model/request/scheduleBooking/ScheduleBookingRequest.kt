package xyz.be.remote.model.request.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.request.BeClientRequest

/**
 * One scheduled booking at the driver's position; coordinates travel as strings, as the callers
 * hold them.
 */
class ScheduleBookingRequest(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("booking_id")
    val bookingId: Int
) : BeClientRequest()
