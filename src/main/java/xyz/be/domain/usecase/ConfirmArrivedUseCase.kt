/*
 * Confirms arrival through AutosRepository.confirmMarkArrived with the position as strings,
 * dryrunDistance and the engagement, then syncs engagement status and returns the Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmArrivedUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int
    ): Result<BaseData> {
        // Arguments are forwarded in the same order as this method's parameters.
        val baseData = autosRepository.confirmMarkArrived(customerId, referenceId, latitude, longitude, dryrunDistance, engagementId)
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
