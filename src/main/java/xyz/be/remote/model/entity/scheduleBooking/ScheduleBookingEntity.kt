/*
 * Wraps a Gson-mapped list of ScheduleBooking entries, extending BaseEntity.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

/**
 * activeBookingAvailable stays an Int, not a Boolean, and is null when the key is absent.
 */
data class ScheduleBookingEntity(
    @SerializedName("bookings")
    val bookings: List<ScheduleBooking>,
    @SerializedName(value = "active_booking_available") val activeBookingAvailable : Int?
): BaseEntity()
