/*
 * Chooses a delivery point through AutosRepository with string ids, then syncs engagement status
 * and returns the Result; it differs from ChooseDeliveryPointFoodUseCase only in the repository it
 * calls.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ChooseDeliveryPointUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        orderId: String?,
        deliveryId: String?
    ): Result<BaseData> {
        val baseData = autosRepository.chooseDeliveryPoint(orderId, deliveryId)
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
