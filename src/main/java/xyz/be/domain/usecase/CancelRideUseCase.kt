/*
 * Cancels a ride with a reason, an additional reason and a position through AutosRepository, then
 * syncs engagement status and returns the repository's Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class CancelRideUseCase (
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
){
    operator fun invoke(customerId: Int,
                        referenceId: Int,
                        engagementId: Int,
                        cancelReason: String,
                        additionalCancellationReason: String,
                        latitude: String,
                        longitude: String): Result<BaseData> {
        val baseData = autosRepository.cancelRideReason(customerId, referenceId, engagementId, cancelReason, additionalCancellationReason, latitude, longitude)
        // Runs after cancelRideReason returns, whether it succeeded or failed; an exception from
        // the repository skips it.
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
