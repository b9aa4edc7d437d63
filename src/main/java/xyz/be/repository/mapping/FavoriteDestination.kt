/*
 * Turns favorite-destination responses into domain models. The info response yields active and
 * registered destinations, the toggle response at most one destination, and the detail response a
 * DestinationDisplay. Missing coordinates fall back to 0.0, and expireCount comes from
 * getExpiredHomeDispatch over each session's start and until times.
 */
package xyz.be.repository.mapping

import xyz.be.common.extension.getExpiredHomeDispatch
import xyz.be.model.Destination
import xyz.be.model.DestinationDisplay
import xyz.be.model.FavorDispatchEntity
import xyz.be.remote.model.entity.favoriteDestination.DestinationDetailEntity
import xyz.be.remote.model.entity.favoriteDestination.FavoriteDestinationInfoDTO
import xyz.be.remote.model.entity.favoriteDestination.ToggleDestinationEntity

/**
 * homeDispatchEnable is true only for a flag of exactly 1, so 0 or 2 both give false.
 */
fun FavoriteDestinationInfoDTO.mapToDomain(): FavorDispatchEntity = FavorDispatchEntity(
    homeDispatchEnable = this.homeDispatchEnabled == 1,
    maxPerDriver = this.maxDestinationsPerDriver,
    successfulTrip = successfulTrips,
    remainingTrip = remainingTrips,
    activeDestinations = activeDestinationSessions.map {
        Destination(
            destinationId = it.destinationId,
            type = it.type,
            address = it.address,
            isActive = it.isActive,
            status = it.status,
            startedAt = it.startedAt,
            util = it.until,
            latitude = it.latitude ?: 0.0,
            longitude = it.longitude ?: 0.0,
            expireCount = getExpiredHomeDispatch(it.startedAt, it.until),
            reminderInSecond = it.reminderAfterInSeconds,
        )
    },

    registeredDestinations = destinations.map {
        // Registered entries set no start, until or expireCount, so those keep Destination's
        // defaults; the list is copied into a mutable one.
        Destination(
            destinationId = it.destinationId,
            type = it.type,
            address = it.address,
            isActive = it.isActive,
            status = it.status,
            latitude = it.latitude ?: 0.0,
            longitude = it.longitude ?: 0.0,
            reminderInSecond = it.reminderAfterInSeconds,
        )
    }.toMutableList()
)


/**
 * Only remainingTrip and registeredDestinations are filled; a null destination yields an empty
 * list, otherwise a one-element list with session status and expiry.
 */
fun ToggleDestinationEntity.mapToDomain(): FavorDispatchEntity = FavorDispatchEntity(
    remainingTrip = this.remainingTrip,
    registeredDestinations = this.destination?.let {
        mutableListOf(
            Destination(
                destinationId = it.destinationId,
                type = it.type,
                address = it.address,
                sessionStatus = it.sessionStatus,
                startedAt = it.startedAt,
                util = it.until,
                isExpired = it.isExpired,
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                expireCount = getExpiredHomeDispatch(it.startedAt, it.until),
                reminderInSecond = it.reminderAfterInSeconds,
            )
        )
    } ?: mutableListOf())

/**
 * No fallbacks are applied here; the nested values pass through as received.
 */
fun DestinationDetailEntity.mapToDomain(): DestinationDisplay = DestinationDisplay(
    lat = result.geometry.location.lat,
    lng = result.geometry.location.lng,
    name = result.name,
    address = result.address
)
