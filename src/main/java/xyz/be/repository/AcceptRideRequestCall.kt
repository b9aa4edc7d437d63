/*
 * Builds an AcceptRequestRide from the caller's ride, partner, rider and vehicle data, sends it
 * through acceptRequestRide and returns that call's result.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.AcceptRequestRide

/**
 * Arguments are positional, so their order must match the request constructor; the device UUID is
 * inserted third, between partnerId and riderId.
 */
suspend fun acceptRideRequestCall(
    rideId: Int,
    partnerId: Int,
    riderId: Int,
    vehicleId: Int,
    destinationAddress: String,
    mainFareType: String,
    modelName: Int,
    pickupAddress: Int,
    availableSeats: Int,
    repository: AutosRepositoryImpl
) = repository.autosService.acceptRequestRide(
    AcceptRequestRide(
        rideId,
        partnerId,
        AppEnvironment.DEVICE_UUID,
        riderId,
        vehicleId,
        destinationAddress,
        mainFareType,
        modelName,
        pickupAddress,
        availableSeats
    )
)
