/*
 * Ends a going-forth ride by sending the six given values to the autos service in one request.
 */
package xyz.be.repository

import xyz.be.remote.model.request.EndGoingForthRideRequest

class EndGoingForthRideCall(
    private val rideId: Int,
    private val driverId: Int,
    private val pickupAddress: String,
    private val dropoffAddress: String,
    private val passengerCount: Int,
    private val distance: Double,
    private val repository: AutosRepositoryImpl
) {
    /**
     * Values are passed by position, so their order must stay matched with
     * EndGoingForthRideRequest.
     */
    suspend operator fun invoke() =
        repository.autosService.endGoingForthRide(
            EndGoingForthRideRequest(
                rideId,
                driverId,
                pickupAddress,
                dropoffAddress,
                passengerCount,
                distance
            )
        )
}
