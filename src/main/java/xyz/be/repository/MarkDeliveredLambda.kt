package xyz.be.repository

import xyz.be.remote.model.request.MarkDeliveredRequest

/**
 * deliveryId goes out as the request's orderId. The return type comes from markDelivered.
 */
suspend fun markDeliveredLambda(
    deliveryId: Int,
    pms: Double?,
    markId: Int,
    who: String?,
    signature: String?,
    rate: Int,
    latitude: Double?,
    longitude: Double?,
    foodRepository: FoodRepositoryImpl
) = foodRepository.foodService.markDelivered(
    markDeliveredRequest = MarkDeliveredRequest(
        orderId = deliveryId,
        pms = pms,
        markId = markId,
        who = who,
        signature = signature,
        rate = rate,
        latitude = latitude,
        longitude = longitude
    )
)
