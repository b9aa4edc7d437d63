/*
 * Cancels a ride with a single reason through the same cancelRideReason call that
 * CancelRideUseCase makes with all seven arguments, then syncs engagement status and returns the
 * Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class CancelRideWithReasonUseCase (
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
){
    operator fun invoke(customerId: Int,
                        referenceId: Int,
                        engagementId: Int,
                        cancelReason: String): Result<BaseData> {
        // The remaining parameters take the repository's defaults
        val baseData = autosRepository.cancelRideReason(customerId, referenceId, engagementId, cancelReason)
        // Not reached if the repository throws.
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
