/*
 * Maps four mandatory fare keys through Gson: distance and time are read as Double, capping and
 * value as Int, and every field is nullable.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

data class MandatoryFareDetails(

    @SerializedName("mandatory_distance")
    val mandatoryDistance: Double?,

    @SerializedName("mandatory_fare_capping")
    val mandatoryFareCapping: Int?,

    @SerializedName("mandatory_fare_value")
    val mandatoryFareValue: Int?,

    @SerializedName("mandatory_time")
    val mandatoryTime: Double?
)
