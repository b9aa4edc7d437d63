/*
 * Sends the restrict-number request with delivery, engagement, position and distance to the autos
 * repository. It then has the trip status synchronizer resync the engagement status before
 * returning the repository's Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.DriverActionStatus
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetRestrictNumberUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        deliveryId: Int,
        engagementId: Int,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Result<DriverActionStatus> {
        val result = autosRepository.getRestrictNumber(deliveryId, engagementId, latitude, longitude, distance)
        // This sync runs after the request returns, whether the Result is a success or an error.
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
