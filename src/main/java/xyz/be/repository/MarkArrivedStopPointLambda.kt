/*
 * Marks one stop point of a ride as arrived and returns the autos service's result. Unlike the
 * other ride calls, its ride, driver and stop ids are strings.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MarkArrivedStopPointRequest

class MarkArrivedStopPointLambda(
    private val rideId: String,
    private val driverId: String,
    private val stopPointId: String,
    private val repository: AutosRepositoryImpl
) {

    suspend operator fun invoke() = repository.autosService.markArrivedStopPoint(
        MarkArrivedStopPointRequest(
            rideId = rideId,
            driverId = driverId,
            stopPointId = stopPointId
        )
    )
}
