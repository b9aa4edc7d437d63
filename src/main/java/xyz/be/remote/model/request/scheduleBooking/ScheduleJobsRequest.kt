package xyz.be.remote.model.request.scheduleBooking

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.request.BeClientRequest

/**
 * One page of the scheduled bookings (or clean jobs) around the driver on a day (`date_filter` yyyy-MM-dd; empty
 * for every day). The working-shift filter and online status go with the available jobs only.
 */
class ScheduleJobsRequest(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("date_filter")
    val dateFilter: String,
    @SerializedName("filter_working_shift")
    val filterWorkingShift: Boolean? = null,
    @SerializedName("need_online_status")
    val needOnlineStatus: Boolean? = null
) : BeClientRequest()
