/*
 * Sends a finished trip's fare, timing, distance, address and pickup-coordinate values to the
 * service's endRide call in one EndRideRequest and returns its result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.EndRideRequest

/**
 * All twenty values pass positionally in the same order as this parameter list, so reordering
 * either side swaps fields; many neighbours share a type (Int, String, Double), so such a swap
 * still compiles.
 */
suspend fun endRideCall(
    tripId: Int,
    driverId: Int,
    completedAt: Double,
    estimatedFare: Double,
    elapsedTimeMinutes: Int,
    finalFare: Int,
    waitPenaltyMinutes: Int,
    pickupAddress: String,
    paymentTransactionId: String,
    destinationAddress: String,
    dropAddress: String,
    extraKilometers: Int,
    finalFareType: Double,
    travelledDistanceKm: Double,
    pickupLatitude: Double,
    pickupLongitude: Double,
    elapsedTrafficTimeMinutes: Double,
    elapsedWaitTimeMinutes: Double,
    remarks: Double,
    rating: Double,
    repository: AutosRepositoryImpl
) = repository.autosService.endRide(
    EndRideRequest(
        tripId,
        driverId,
        completedAt,
        estimatedFare,
        elapsedTimeMinutes,
        finalFare,
        waitPenaltyMinutes,
        pickupAddress,
        paymentTransactionId,
        destinationAddress,
        dropAddress,
        extraKilometers,
        finalFareType,
        travelledDistanceKm,
        pickupLatitude,
        pickupLongitude,
        elapsedTrafficTimeMinutes,
        elapsedWaitTimeMinutes,
        remarks,
        rating
    )
)
