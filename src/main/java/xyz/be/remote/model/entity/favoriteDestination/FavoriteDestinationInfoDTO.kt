/*
 * Gson maps the driver's destination summary onto this class: the active sessions, the saved
 * destinations, and the home-dispatch counters and limits.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Both lists hold FavorDestinationDTO items. homeDispatchEnabled is an Int flag, not a Boolean.
 */
data class FavoriteDestinationInfoDTO(
    @SerializedName("active_destination_sessions")
    val activeDestinationSessions: List<FavorDestinationDTO>,
    @SerializedName("driver_destinations")
    val destinations: List<FavorDestinationDTO>,
    @SerializedName("home_dispatch_enabled")
    val homeDispatchEnabled: Int,
    @SerializedName("max_destinations_per_driver")
    val maxDestinationsPerDriver: Int,
    @SerializedName("remaining_home_dispatch_trips")
    val remainingTrips: Int,
    @SerializedName("successful_home_dispatch_trips")
    val successfulTrips: Int
) : BaseEntity()
