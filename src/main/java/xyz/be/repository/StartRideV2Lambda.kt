/*
 * When invoked, sends a StartRideRequest to autosService.startRideV2, built from the same fields
 * as the startRide variant. Here the return type is inferred from startRideV2 instead of being
 * widened to Any?.
 */
package xyz.be.repository

import xyz.be.remote.model.request.StartRideRequest

class StartRideV2Lambda(
    val bookingId: Int,
    val driverId: Int,
    val pickupAddress: String?,
    val dropoffAddress: String,
    val vehicleId: Int,
    val repository: AutosRepositoryImpl,
) {
    suspend operator fun invoke() = repository.autosService.startRideV2(
        StartRideRequest(
            bookingId = bookingId,
            driverId = driverId,
            pickupAddress = pickupAddress,
            dropoffAddress = dropoffAddress,
            vehicleId = vehicleId
        )
    )
}
