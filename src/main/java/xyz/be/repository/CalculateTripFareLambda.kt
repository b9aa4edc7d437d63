/*
 * Wraps one fare estimate as a callable object that sends the same fields as the new-trip variant.
 * The constructor captures coordinates, passenger count, addresses, distance and duration, and
 * invoking the instance sends them as a CalculateTripFareRequest to
 * autosService.calculateTripFare.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CalculateTripFareRequest

class CalculateTripFareLambda(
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
     * Declared as Any?, so the service's typed response reaches callers only through a cast.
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
            durationMin = durationMin
        )
        return repository.autosService.calculateTripFare(request)
    }
}
