/*
 * Checks an order for modification through FoodRepository, then syncs engagement status and
 * returns the repository's Result; the sync runs on success and on error alike.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class CheckModifyOrderFoodUseCase (
    private val foodRepository: FoodRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(orderId: Int): Result<BaseData> {
        val baseData = foodRepository.checkModifyOrder(orderId)
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
