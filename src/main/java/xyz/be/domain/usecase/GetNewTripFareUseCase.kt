package xyz.be.domain.usecase

import xyz.be.model.FareSectionInfo
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

/**
 * Forwards the fare inputs unchanged; coordinates arrive as strings here, unlike the Double
 * coordinates some other use cases take.
 */
class GetNewTripFareUseCase(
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
    ): Result<FareSectionInfo> {
        // Arguments are positional in the repository's order, and several neighbouring Doubles
        // share a type, so a swap would still compile.
        return autosRepository.calculateNewTripFare(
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
