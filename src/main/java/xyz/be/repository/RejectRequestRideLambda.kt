/*
 * Rejects a ride request and returns the autos service's result. It sends a CancelRequestRide
 * built from the ride, driver, request and passenger ids and a reason code, all passed as named
 * arguments.
 */
package xyz.be.repository

import xyz.be.remote.model.request.CancelRequestRide

class RejectRequestRideLambda(
    private val rideId: Int,
    private val driverId: Int,
    private val requestId: Int,
    private val reason: Int,
    private val passengerId: Int,
    private val repository: AutosRepositoryImpl
) {
    suspend operator fun invoke() = repository.autosService.rejectRequestRide(
        CancelRequestRide(
            rideId = rideId,
            driverId = driverId,
            requestId = requestId,
            reason = reason,
            passengerId = passengerId
        )
    )
}
