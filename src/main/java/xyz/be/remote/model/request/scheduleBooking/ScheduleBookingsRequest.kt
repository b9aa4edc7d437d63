package xyz.be.remote.model.request.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.request.BeClientRequest

/**
 * One page (skip, limit) of the scheduled bookings of a day (yyyy-MM-dd) at the driver's position.
 */
class ScheduleBookingsRequest(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("booking_date")
    val bookingDate: String,
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("limit")
    val limit: Int
) : BeClientRequest()
