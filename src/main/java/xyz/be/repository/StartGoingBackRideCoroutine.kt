/*
 * Starts a going-back ride by passing the ride and driver ids and the driver's current position,
 * bearing and velocity into one request.
 */
package xyz.be.repository

import xyz.be.remote.model.request.StartGoingBackRideRequest

/**
 * Coordinates stay as strings, and nothing here converts or checks any value.
 */
internal suspend fun AutosRepositoryImpl.startGoingBackRideCoroutine(
    rideId: Int,
    driverId: Int,
    currentDriverLatitude: String,
    currentDriverLongitude: String,
    currentDriverBearing: Int,
    currentDriverVelocity: Double
) = autosService.startGoingBackRide(
    StartGoingBackRideRequest(
        rideId = rideId,
        driverId = driverId,
        currentDriverLatitude = currentDriverLatitude,
        currentDriverLongitude = currentDriverLongitude,
        currentDriverBearing = currentDriverBearing,
        currentDriverVelocity = currentDriverVelocity
    )
)
