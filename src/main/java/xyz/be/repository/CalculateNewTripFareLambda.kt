/*
 * Wraps one new-trip fare estimate as a callable object. The constructor captures the pickup and
 * destination coordinates, passenger count, addresses, distance and duration. Invoking the
 * instance packs these into a CalculateTripFareRequest and sends it to
 * autosService.calculateNewTripFare.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

class CalculateNewTripFareLambda(
    val pickupLatitude: Double,
    val pickupLongitude: Double,
    val passengerCount: Int,
    val pickupAddress: String?,
    val dropoffAddress: String,
    val destinationLatitude: Double,
    val destinationLongitude: Double,
    val distanceKm: Double,
    val durationMin: Double,
    val repository: AutosRepositoryImpl,
) {
    /**
     * The service result is widened to Any?, so callers need a cast to read its fields.
     */
    suspend operator fun invoke(): Any? {
        val request = CalculateTripFareRequest(
            pickupLatitude = pickupLatitude,
            pickupLongitude = pickupLongitude,
            passengerCount = passengerCount,
            pickupAddress = pickupAddress,
            dropoffAddress = dropoffAddress,
            destinationLatitude = destinationLatitude,
            destinationLongitude = destinationLongitude,
            distanceKm = distanceKm,
            durationMin = durationMin,
        )
        // Runs as a suspend call, so invoke must be called from a coroutine.
        return repository.autosService.calculateNewTripFare(request)
    }
}
