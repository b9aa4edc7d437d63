/*
 * Confirms a delivery as delivered through AutosRepository.confirmMarkDelivered, then syncs
 * engagement status and returns the Result as is.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmDeliveredDeliveryUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        deliveryId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<BaseData> {
        // The omitted parameters take the repository's defaults
        val baseData = autosRepository.confirmMarkDelivered(deliveryId, referenceId, latitude = latitude, longitude = longitude, engagementId = engagementId)
        // Runs only once confirmMarkDelivered has returned, on success or error alike; an
        // exception from the repository skips it.
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
