package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Scheduled Trip data object
 *
 */
class ScheduleTripsEntity(

    @SerializedName("active_booking_available")
    val activeBookingAvailable: Int?,
    @SerializedName("scheduled_booking_enabled")
    val scheduledBookingEnabled: Int?,
    @SerializedName("bookings")
    val bookings: List<ScheduleTripBookingEntity>?,
    @SerializedName("preferred_bookings")
    val preferredBookings: List<ScheduleTripBookingEntity>?,
    @SerializedName("last_minute_bookings")
    val lastMinuteBookings: List<ScheduleTripBookingEntity>?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("content")
    val content: String?

) : BaseEntity()
