/*
 * Moshi model for mandatory fare limits: distance and time read as Double, capping and value as
 * Int, all nullable when absent.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.squareup.moshi.Json

data class MandatoryFareDetails(
    @Json(name = "mandatory_distance") val mandatoryDistance: Double?,
    @Json(name = "mandatory_fare_capping") val mandatoryFareCapping: Int?,
    @Json(name = "mandatory_fare_value") val mandatoryFareValue: Int?,
    @Json(name = "mandatory_time") val mandatoryTime: Double?
)
