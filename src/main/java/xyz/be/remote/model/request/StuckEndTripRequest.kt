/*
 * Reports a trip that is stuck at its end. It carries the order, driver, engagement and delivery
 * ids, the engagement status, the drop-off and driver coordinates, and stuck_time as a Long. All
 * fields are nullable, so with Gson's default settings any that are unset are omitted. The comma
 * after the last parameter is valid Kotlin syntax.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class StuckEndTripRequest(
    @field:SerializedName("order_id")
    val orderId: Int?,
    @field:SerializedName("driver_id")
    val driverId: Int?,
    @field:SerializedName("engagement_id")
    val engagementId: Int?,
    @field:SerializedName("delivery_id")
    val deliveryId: Int?,
    @field:SerializedName("engagement_status")
    val engagementStatus: Int?,
    @field:SerializedName("drop_off_latitude")
    val dropOffLatitude: Double?,
    @field:SerializedName("drop_off_longitude")
    val dropOffLongitude: Double?,
    @field:SerializedName("driver_latitude")
    val driverLatitude: Double?,
    @field:SerializedName("driver_longitude")
    val driverLongitude: Double?,
    @field:SerializedName("stuck_time")
    val stuckTime: Long?,
) : BeClientRequest()
