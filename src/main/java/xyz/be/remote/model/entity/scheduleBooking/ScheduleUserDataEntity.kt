package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

/**
 * The customer of a scheduled booking as the booking detail names them.
 */
class ScheduleUserDataEntity(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone_no")
    val phoneNo: String?
)
