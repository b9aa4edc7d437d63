/*
 * Driver calls that change a food order, check out items and mark arrival at the destination, each
 * a JSON POST under driver/.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.food.FoodModifiedDataEntity
import xyz.be.remote.model.request.food.CheckModifyOrderRequest
import xyz.be.remote.model.request.food.CheckOutRequest
import xyz.be.remote.model.request.food.MarkArrivedDropOffRequest

interface MerchantService {

    /**
     * Takes the same CheckOutRequest as checkoutItems but answers with only the base response.
     */
    @POST("driver/modify_order")
    suspend fun confirmModifyOrder(@Body request: CheckOutRequest): BaseEntity

    @POST("driver/check_modify_order")
    suspend fun checkModifyOrder(@Body request: CheckModifyOrderRequest): BaseEntity

    @POST("driver/order/checkout")
    suspend fun checkoutItems(@Body request: CheckOutRequest): FoodModifiedDataEntity

    @POST("driver/arrive_to_destination")
    suspend fun markArrivedDropOff(@Body request: MarkArrivedDropOffRequest): BaseEntity
}
