package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

/**
 * Schedule Trip Popup data object
 *
 */
class ScheduleTripPopUpEntity(

    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?

)
