/*
 * Reads dish and restaurant details as JSON POSTs. The dish path sits under driver/ and the
 * restaurant path does not, so the two differ in prefix.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.food.FoodItemEntity
import xyz.be.remote.model.entity.food.RestaurantDataEntity
import xyz.be.remote.model.request.food.GetFoodItemDetailRequest
import xyz.be.remote.model.request.food.GetRestaurantDetailRequest

interface MarketPlaceService {

    @POST("driver/dish/detail")
    suspend fun fetchFoodItemDetail(@Body request: GetFoodItemDetailRequest): FoodItemEntity

    @POST("restaurant/detail")
    suspend fun fetchRestaurantDetail(@Body request: GetRestaurantDetailRequest): RestaurantDataEntity
}
