/*
 * Fetches one restaurant's detail for a position by passing the id and coordinates to the food
 * repository and returning its Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.food.RestaurantDetail
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class GetRestaurantDetailFoodUseCase(
    private val foodRepository: FoodRepository
) {
    operator fun invoke(restaurantId: Int, latitude: Double, longitude: Double): Result<RestaurantDetail> {
        return foodRepository.fetchRestaurantDetail(restaurantId, latitude, longitude)
    }
}
