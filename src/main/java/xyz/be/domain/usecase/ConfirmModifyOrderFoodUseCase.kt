/*
 * Confirms an edited food order by forwarding the order, restaurant, location, dish list, optional
 * promos and optional pickup details to FoodRepository.confirmModifyOrder.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.model.food.Dish
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class ConfirmModifyOrderFoodUseCase(
    private val foodRepository: FoodRepository
) {
    /**
     * The nullable promo and pickup values are passed through without checks, so handling null is
     * up to the repository. No engagement-status sync follows this call.
     */
    operator fun invoke(
        orderId: Int,
        restaurantId: Int,
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodPromoId: Int?,
        deliveryPromoId: Int?,
        pickUpLabel: String?,
        pickUpAddress: String?,
        pickUpLatitude: Double?,
        pickUpLongitude: Double?
    ): Result<BaseData> = foodRepository.confirmModifyOrder(
        orderId,
        restaurantId,
        latitude,
        longitude,
        listItem,
        foodPromoId,
        deliveryPromoId,
        pickUpLabel,
        pickUpAddress,
        pickUpLatitude,
        pickUpLongitude
    )
}
