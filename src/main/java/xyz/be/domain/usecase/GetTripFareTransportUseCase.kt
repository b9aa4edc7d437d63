/*
 * Computes the transport trip fare by passing the distances, ride times, wait time, string
 * coordinates and engagement id to the autos repository in the order received. It returns the
 * repository's Result of fare information unchanged, with no conversion or state of its own.
 */
package xyz.be.domain.usecase

import xyz.be.model.FareInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetTripFareTransportUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double
    ): Result<FareInformation> {
        return autosRepository.calculateTripFare(
            distanceTravelled,
            distanceTravelledLog,
            latitude,
            longitude,
            engagementId,
            rideTime,
            rideTimeSeconds,
            rideTimeSecondsDb,
            waitTime
        )
    }
}
