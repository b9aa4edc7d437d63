/*
 * When invoked, builds a CalculateTripFareRequest from the passenger count and the two addresses
 * and sends it to autosService.calculateTripFare4h.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

class CalculateTripFare4hLambda(
    val passengerCount: Int,
    val pickupAddress: String?,
    val dropoffAddress: String,
    val repository: AutosRepositoryImpl,
) {
    /**
     * Coordinates, distance and duration are always sent as 0.0, so this endpoint receives no
     * location or route data.
     */
    suspend operator fun invoke() = repository.autosService.calculateTripFare4h(
        CalculateTripFareRequest(
            pickupLatitude = 0.0,
            pickupLongitude = 0.0,
            passengerCount = passengerCount,
            pickupAddress = pickupAddress,
            dropoffAddress = dropoffAddress,
            destinationLatitude = 0.0,
            destinationLongitude = 0.0,
            distanceKm = 0.0,
            durationMin = 0.0,
        )
    )
}
