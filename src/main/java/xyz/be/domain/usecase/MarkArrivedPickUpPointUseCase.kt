/*
 * Confirms arrival at the pickup point through the repository's confirmMarkArrivedV2, then
 * triggers an engagement status sync and returns the repository's Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class MarkArrivedPickUpPointUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int,
        isConfirmByDriver: Int? = null
    ): Result<DisplayMessageWithHighlight> {
        return autosRepository.confirmMarkArrivedV2(
            customerId,
            referenceId,
            latitude,
            longitude,
            dryrunDistance,
            engagementId,
            isConfirmByDriver
        ).also {
            // Runs after the call returns, regardless of success or failure.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
