package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Schedule Trip Result data object
 *
 */
class ScheduleTripResultEntity(

    @SerializedName("popup")
    val scheduleTripPopup: ScheduleTripPopUpEntity?

) : BaseEntity()
