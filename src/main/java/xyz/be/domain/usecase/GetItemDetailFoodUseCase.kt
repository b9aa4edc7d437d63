/*
 * Loads the detail of one food item for an order from FoodRepository.fetchItemDetail.
 */
package xyz.be.domain.usecase

import xyz.be.model.food.FoodItemDetail
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class GetItemDetailFoodUseCase(private val foodRepository: FoodRepository) {
    operator fun invoke(
        orderItemId: Int,
        dishId: Int,
        latitude: Double,
        longitude: Double
    ): Result<FoodItemDetail> {
        // The lookup needs both the order item id and the dish id, along with the current
        // coordinates.
        return foodRepository.fetchItemDetail(orderItemId, dishId, latitude, longitude)
    }
}
