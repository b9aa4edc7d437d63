/*
 * Checks out a food order's dishes through FoodRepository, passing the order, restaurant,
 * position, promo ids and optional drop-off details straight through, then syncs engagement status
 * and returns the modified-order Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodModifiedModel
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class CheckOutItemsFoodUseCase(
    private val foodRepository: FoodRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        orderId: Int,
        restaurantId: Int,
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodPromoId: Int?,
        deliveryPromoId: Int?,
        dropOffLabel: String?,
        dropOffAddress: String?,
        dropOffLatitude: Double?,
        dropOffLongitude: Double?
    ): Result<FoodModifiedModel> {
        // The nullable promo and drop-off arguments go through as given, null included; this use
        // case adds no defaults or checks of its own.
        val baseData = foodRepository.checkoutItems(
            orderId,
            restaurantId,
            latitude,
            longitude,
            listItem,
            foodPromoId,
            deliveryPromoId,
            dropOffLabel,
            dropOffAddress,
            dropOffLatitude,
            dropOffLongitude
        )
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
