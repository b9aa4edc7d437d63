/*
 * Chooses a food order's delivery point through FoodRepository with string ids, then syncs
 * engagement status and returns the repository's Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class ChooseDeliveryPointFoodUseCase(
    private val foodRepository: FoodRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        orderId: String?,
        deliveryId: String?
    ): Result<BaseData> {

        // Null ids are forwarded as given.
        val baseData = foodRepository.chooseDeliveryPoint(orderId, deliveryId)
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
