/*
 * Starts a transport ride through startRideV2 on the autos repository and returns its Result with
 * a highlighted display message. Before returning, it resyncs the engagement status through the
 * trip status synchronizer.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class StartRideTransportUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<DisplayMessageWithHighlight> {
        val result = autosRepository.startRideV2(
            customerId,
            referenceId,
            latitude,
            longitude,
            engagementId
        )
        // The sync runs after the start request returns, whether the Result is a success or an
        // error.
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
