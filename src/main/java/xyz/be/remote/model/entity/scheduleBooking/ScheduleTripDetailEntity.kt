package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Schedule Trip Detail data object
 *
 */
class ScheduleTripDetailEntity(

    @SerializedName("booking")
    val booking: ScheduleTripDetailBookingEntity

) : BaseEntity()
