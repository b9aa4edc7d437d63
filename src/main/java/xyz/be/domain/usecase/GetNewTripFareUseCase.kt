/*
 * Gets a trip fare from the autos repository in two ways. invoke passes the trip's distance,
 * ride-time, wait and position readings straight through and returns the repository's Result of
 * fare sections. newTripFare sends only the position and engagement and wraps the reply for a
 * flow. The class holds no state beyond the repository, so the two calls can be made in any order.
 */
package xyz.be.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ErrorsApiResponse
import xyz.be.repository.utils.toErrorsApiResponse
import xyz.be.utils.Result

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

    /**
     * The fare at the driver's position, as one answer: the fare with its sections, or the error.
     */
    fun newTripFare(
        latitude: Double,
        longitude: Double,
        engagementId: Int
    ): Flow<ErrorsApiResponse<FareInformation>> = flow {
        // The Double coordinates become strings before the call. The reply is converted by
        // toErrorsApiResponse and emitted once, so collectors get a single value and then the flow
        // completes.
        emit(
            autosRepository.calculateNewTripFare(
                latitude.toString(),
                longitude.toString(),
                engagementId
            ).toErrorsApiResponse()
        )
    }
}
