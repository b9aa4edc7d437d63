/*
 * When invoked, starts a ride by sending a StartRideRequest to autosService.startRide. The request
 * holds the booking, driver and vehicle ids and the two addresses captured at construction;
 * pickupAddress may be null.
 */
package xyz.be.repository

import xyz.be.remote.model.request.StartRideRequest

class StartRideLambda(
    val bookingId: Int,
    val driverId: Int,
    val pickupAddress: String?,
    val dropoffAddress: String,
    val vehicleId: Int,
    val repository: AutosRepositoryImpl,
) {
    suspend operator fun invoke(): Any? {
        val request = StartRideRequest(
            bookingId = bookingId,
            driverId = driverId,
            pickupAddress = pickupAddress,
            dropoffAddress = dropoffAddress,
            vehicleId = vehicleId
        )
        // Returned as Any?, so callers must cast the result.
        return repository.autosService.startRide(request)
    }
}
