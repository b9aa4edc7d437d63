/*
 * Starts the outbound leg of a ride via AutosRepository.startRideV2. It returns a
 * DisplayMessageWithHighlight Result, then triggers an engagement-status sync.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmStartGoingForthRideUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<DisplayMessageWithHighlight> = autosRepository.startRideV2(
        customerId,
        referenceId,
        latitude,
        longitude,
        engagementId
    ).also {
        // The sync happens for any returned Result, before the caller receives it.
        tripStatusSynchronizer.syncEngagementStatus()
    }
}
