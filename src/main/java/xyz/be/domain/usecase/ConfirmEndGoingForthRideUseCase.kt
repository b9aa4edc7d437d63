/*
 * Ends a going-forth ride through AutosRepository.endGoingForthRide with customer, reference,
 * position, engagement and rideTime, then syncs engagement status and returns the Result
 * unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmEndGoingForthRideUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData> {
        val baseData = autosRepository.endGoingForthRide(customerId, referenceId, latitude, longitude, engagementId, rideTime)
        // Called after the repository returns, whatever the Result.
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
