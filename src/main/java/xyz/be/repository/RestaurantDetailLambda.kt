/*
 * Fetches a restaurant's details from the marketplace service, sending the coordinates as Double
 * strings: 10.76 becomes "10.76", and very small values may come out in exponent form.
 */
package xyz.be.repository

import xyz.be.remote.model.request.food.GetRestaurantDetailRequest

internal class RestaurantDetailLambda(
    private val restaurantId: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val repository: FoodRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        return repository.marketPlaceService.fetchRestaurantDetail(GetRestaurantDetailRequest(restaurantId, latitude.toString(), longitude.toString()))
    }
}
