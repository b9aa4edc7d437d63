/*
 * Confirms that the driver has arrived at the pickup point by calling confirmMarkArrivedV2 on the
 * autos repository with the customer, reference, string coordinates, dryrunDistance and
 * engagement. It then resyncs the engagement status and returns the repository's Result with its
 * highlighted display message.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class MarkArrivedPickUpPointTransportUseCase(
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
    ): Result<DisplayMessageWithHighlight> {
        val result = autosRepository.confirmMarkArrivedV2(
            customerId,
            referenceId,
            latitude,
            longitude,
            dryrunDistance,
            engagementId
        )
        // The resync waits until the arrival call has returned, and it runs whatever the Result
        // holds.
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
