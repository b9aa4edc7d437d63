/*
 * Wraps orderId in a CheckModifyOrderRequest and sends it through the food repository's
 * merchantService, returning the reply.
 */
package xyz.be.repository

import xyz.be.remote.model.request.food.CheckModifyOrderRequest

suspend fun CheckModifyOrderLambda(
    foodRepository: FoodRepositoryImpl,
    orderId: Int
) = foodRepository.merchantService.checkModifyOrder(
    CheckModifyOrderRequest(
        orderId = orderId
    )
)
