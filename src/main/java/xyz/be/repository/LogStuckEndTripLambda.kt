/*
 * Records a trip that got stuck at its end. Trip, driver and passenger ids, reason and state
 * codes, position, distance, duration and timestamp go into one request.
 */
package xyz.be.repository

import xyz.be.remote.model.request.StuckEndTripRequest

class LogStuckEndTripLambda(
    private val tripId: Int,
    private val driverId: Int,
    private val passengerId: Int,
    private val reasonCode: Int,
    private val stateCode: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val distance: Double,
    private val duration: Double,
    private val timestamp: Long,
    private val repository: AutosRepositoryImpl
) {
    /**
     * The arguments are positional, so their order must match the request's constructor.
     */
    suspend operator fun invoke() = run {
        val request =
            StuckEndTripRequest(
                tripId, driverId, passengerId, reasonCode, stateCode, latitude, longitude, distance, duration,
                timestamp
            )

        repository.autosService.logStuckEndTrip(request)
    }
}
