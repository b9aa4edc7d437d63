package xyz.be.repository.mapping

import xyz.be.common.extension.getExpiredHomeDispatch
import xyz.be.model.Destination
import xyz.be.model.DestinationDisplay
import xyz.be.model.FavorDispatchEntity
import xyz.be.remote.model.entity.favoriteDestination.DestinationDetailEntity
import xyz.be.remote.model.entity.favoriteDestination.FavoriteDestinationInfoDTO
import xyz.be.remote.model.entity.favoriteDestination.ToggleDestinationEntity

/**
 * isHomeDispatchEnabled is true only when the raw value is exactly 1. Missing coordinates in
 * either list become 0.0.
 */
fun FavoriteDestinationInfoDTO.mapToDomain(): FavorDispatchEntity = FavorDispatchEntity(
    isHomeDispatchEnabled = this.homeDispatchEnabled == 1,
    maxDestinationsPerDriver = this.maxDestinationsPerDriver,
    successfulTrips = successfulTrips,
    remainingTrip = remainingTrips,
    destinationsSession = activeDestinationSessions.map {
        // Active sessions also derive expiredHomeDispatch from startedAt and until.
        Destination(
            destinationId = it.destinationId,
            type = it.type,
            address = it.address,
            isActive = it.isActive,
            status = it.status,
            startedAt = it.startedAt,
            until = it.until,
            latitude = it.latitude ?: 0.0,
            longitude = it.longitude ?: 0.0,
            expiredHomeDispatch = getExpiredHomeDispatch(it.startedAt, it.until),
            reminderAfterInSeconds = it.reminderAfterInSeconds,
        )
    },

    destinations = destinations.map {
        // Saved destinations set no startedAt, until or expiry, so those keep Destination's
        // defaults; the result is a mutable list.
        Destination(
            destinationId = it.destinationId,
            type = it.type,
            address = it.address,
            isActive = it.isActive,
            status = it.status,
            latitude = it.latitude ?: 0.0,
            longitude = it.longitude ?: 0.0,
            reminderAfterInSeconds = it.reminderAfterInSeconds,
        )
    }.toMutableList()
)


/**
 * A null destination yields an empty list, never null; otherwise the list holds exactly that one
 * destination.
 */
fun ToggleDestinationEntity.mapToDomain(): FavorDispatchEntity = FavorDispatchEntity(
    remainingTrip = this.remainingTrip,
    destinations = this.destination?.let {
        mutableListOf(
            Destination(
                destinationId = it.destinationId,
                type = it.type,
                address = it.address,
                sessionStatus = it.sessionStatus,
                startedAt = it.startedAt,
                until = it.until,
                isExpired = it.isExpired,
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                expiredHomeDispatch = getExpiredHomeDispatch(it.startedAt, it.until),
                reminderAfterInSeconds = it.reminderAfterInSeconds,
            )
        )
    } ?: mutableListOf())

/**
 * Coordinates are read without null fallbacks, unlike the other destination mappers.
 */
fun DestinationDetailEntity.mapToDomain(): DestinationDisplay = DestinationDisplay(
    latitude = result.geometry.location.lat,
    longitude = result.geometry.location.lng,
    name = result.name,
    address = result.address
)
