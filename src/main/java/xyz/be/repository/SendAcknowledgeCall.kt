/*
 * Sends a location and status acknowledgement through sendAcknowledge, putting every
 * caller-supplied value, each nullable, into one AcknowledgeRequest.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.AcknowledgeRequest

/**
 * Nulls pass straight into the request; AppEnvironment.NETWORK_NAME is inserted fourth, after
 * driverId, so positional order must track the request constructor.
 */
suspend fun sendAcknowledgeCall(
    rideId: String?,
    status: Int?,
    driverId: Int?,
    vehicleId: Int?,
    accuracy: Int?,
    batteryLevelPercentage: Int?,
    altitude: Int?,
    bearing: Int?,
    speedKmh: Int?,
    message: String?,
    serverTime: String?,
    latitude: Double?,
    longitude: Double?,
    repository: AutosRepositoryImpl
) = repository.autosService.sendAcknowledge(
    AcknowledgeRequest(
        rideId,
        status,
        driverId,
        AppEnvironment.NETWORK_NAME,
        vehicleId,
        accuracy,
        batteryLevelPercentage,
        altitude,
        bearing,
        speedKmh,
        message,
        serverTime,
        latitude,
        longitude
    )
)
