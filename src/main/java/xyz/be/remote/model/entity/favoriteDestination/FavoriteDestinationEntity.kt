/*
 * Bundles a driver's saved destinations with the home dispatch counters and limits into one
 * Moshi-mapped response object built on BaseEntity.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.squareup.moshi.Json
import xyz.be.remote.model.entity.BaseEntity

/**
 * activeDestinationSessions is List<Any>, so its elements stay untyped, while destinations maps
 * each entry to Destination. homeDispatchEnabled is an Int rather than a Boolean.
 */
data class FavoriteDestinationEntity(
    @Json(name = "active_destination_sessions")
    val activeDestinationSessions: List<Any>,
    @Json(name = "driver_destinations")
    val destinations: List<Destination>,
    @Json(name = "home_dispatch_enabled")
    val homeDispatchEnabled: Int,
    @Json(name = "max_destinations_per_driver")
    val maxDestinationsPerDriver: Int,
    @Json(name = "remaining_home_dispatch_trips")
    val remainingTrips: Int,
    @Json(name = "successful_home_dispatch_trips")
    val successfulTrips: Int,
):BaseEntity()
