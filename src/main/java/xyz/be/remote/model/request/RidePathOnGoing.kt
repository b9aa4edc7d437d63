/*
 * Holds a location id with source and destination coordinates, stored as non-null doubles that
 * Moshi maps to snake_case JSON keys.
 */
package xyz.be.remote.model.request

import com.squareup.moshi.Json

/**
 * All properties are mutable and non-null, so JSON that lacks any of these keys fails to parse
 * instead of yielding null.
 */
data class RidePathOnGoing(
    @Json(name = "location_id")
    var locationId: Long,
    @Json(name = "source_latitude")
    var sourceLatitude: Double,
    @Json(name = "source_longitude")
    var sourceLongitude: Double,
    @Json(name = "destination_latitude")
    var destinationLatitude: Double,
    @Json(name = "destination_longitude")
    var destinationLongitude: Double)
{
    /**
     * Coordinates print using Kotlin's default Double formatting.
     */
    override fun toString(): String = "RidePathOnGoing(locationId=${this.locationId}, sourceLatitude=${this.sourceLatitude}, sourceLongitude=${this.sourceLongitude}, destinationLatitude=${this.destinationLatitude}, destinationLongitude=${this.destinationLongitude})"
}
