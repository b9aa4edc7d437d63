/*
 * Fetches a food item's detail through the repository's marketPlaceService, passing the four
 * constructor values positionally into a GetFoodItemDetailRequest.
 */
package xyz.be.repository

import xyz.be.remote.model.request.food.GetFoodItemDetailRequest

class FetchFoodItemDetailCall(val normalOrder: Int,
                                   val dropOffIndex: Int,
                                   val forceInvoke: Double,
                                   val isReturn: Double,
                                   val repository: FoodRepositoryImpl) {
    suspend fun execute() =
              repository.marketPlaceService.fetchFoodItemDetail(
               GetFoodItemDetailRequest(
                   normalOrder,
                   dropOffIndex,
                   forceInvoke.toString(),
                   isReturn.toString()
               )
           )
}
