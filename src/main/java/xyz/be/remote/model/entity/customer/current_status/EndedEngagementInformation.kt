/*
 * Gson model of a finished engagement: its id, the driver id, the drop time kept as an unparsed
 * string, and an integer status.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class EndedEngagementInformation(
    @SerializedName("engagement_id")
    val engagementId: Int,
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("drop_time")
    val dropTime: String,
    @SerializedName("status")
    val status: Int
)
