/*
 * Carries the details of a two-leg trip as read by Gson. The going-forth leg ends at a drop point
 * with coordinates, and the going-back leg starts at a pickup point. The object also holds overall
 * pickup and drop addresses, waiting and ride times, distances and a step value. Each property is
 * bound to a snake_case JSON key through @SerializedName, so renaming a Kotlin property leaves the
 * wire format unchanged, while editing a key string breaks the mapping.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, and all except step are nullable. Time-like values are split across
 * Long, Double and String types, and callers must read each one in the type it is declared with.
 */
data class RoundBeFarDTO constructor(
    @SerializedName(value = "going_forth_drop_address_name")
    var goingForthDropAddressName: String?,
    @SerializedName(value = "going_forth_drop_address")
    var goingForthDropAddress: String?,
    @SerializedName(value = "going_back_pickup_address")
    var goingBackPickupAddress: String?,
    @SerializedName(value = "going_back_pickup_address_name")
    var goingBackPickupAddressName: String?,
    @SerializedName(value = "pickup_address")
    var pickupAddress : String?,
    @SerializedName(value = "pickup_address_name")
    var pickupAddressName: String?,
    @SerializedName(value = "drop_address")
    var dropAddress : String?,
    @SerializedName(value = "drop_address_name")
    var dropAddressName: String?,
    @SerializedName(value = "going_forth_drop_latitude")
    var goingForthDropLatitude: Double?,
    @SerializedName(value = "going_forth_drop_longitude")
    var goingForthDropLongitude: Double?,
    @SerializedName(value = "waiting_time")
    var waitingTime: Long?,
    @SerializedName(value = "coming_back_time")
    var comingBackTime: Long?,
    @SerializedName(value = "actual_waiting_time")
    var actualWaitingTime: Double?,
    @SerializedName(value = "step")
    var step: Int,
    @SerializedName(value = "going_forth_ride_time")
    var goingForthRideTime: Double?,
    @SerializedName(value = "going_back_ride_time")
    var goingBackRideTime: Double?,
    @SerializedName(value = "going_forth_ride_distance")
    var goingForthRideDistance: Double?,
    @SerializedName(value = "going_back_ride_distance")
    var goingBackRideDistance: Double?,
    @SerializedName(value = "going_forth_end_time")
    var goingForthEndTime: String?,
    @SerializedName(value = "going_back_start_time")
    var goingBackStartTime: String?
)
