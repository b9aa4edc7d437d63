/*
 * Confirms a food delivery as delivered through FoodRepository.confirmMarkDelivered, called the
 * same way as in ConfirmDeliveredDeliveryUseCase, then syncs engagement status and returns the
 * Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class ConfirmDeliveredFoodUseCase(
    private val foodRepository: FoodRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    /**
     * latitude, longitude and engagementId are passed by name below, which lets the call skip
     * repository parameters that have defaults.
     */
    operator fun invoke(
        deliveryId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<BaseData> {
        // The omitted parameters take the repository's defaults
        val baseData = foodRepository.confirmMarkDelivered(
            deliveryId,
            referenceId,
            latitude = latitude,
            longitude = longitude,
            engagementId = engagementId
        )
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
