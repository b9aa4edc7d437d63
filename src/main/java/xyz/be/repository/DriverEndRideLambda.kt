/*
 * Sends an end-ride request built from the ride, driver and service ids and returns the BeNow
 * service's result. The ids are passed by position, so their order must match the request
 * constructor.
 */
package xyz.be.repository

import xyz.be.remote.model.request.benow.BeNowDriverEndRideRequest

class DriverEndRideLambda(
    private val rideId: Int,
    private val driverId: Int,
    private val serviceId: Int,
    private val repository: BeNowRepositoryIml
) {
    suspend operator fun invoke() = repository.beNowServices.driverEndRide(
        BeNowDriverEndRideRequest(
            rideId,
            driverId,
            serviceId
        )
    )
}
