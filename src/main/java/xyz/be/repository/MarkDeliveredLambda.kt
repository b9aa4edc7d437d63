package xyz.be.repository

import xyz.be.remote.model.request.MarkDeliveredRequest

/**
 * The values go out in MarkDeliveredRequest's order. The return type comes from markDelivered.
 */
suspend fun markDeliveredLambda(
    deliveryId: Int,
    distance: Double?,
    engagementId: Int,
    latitude: String,
    longitude: String,
    referenceId: Int,
    rideTime: Double?,
    waitTime: Double?,
    foodRepository: FoodRepositoryImpl
) = foodRepository.foodService.markDelivered(
    MarkDeliveredRequest(
        deliveryId = deliveryId,
        distance = distance,
        engagementId = engagementId,
        latitude = latitude,
        longitude = longitude,
        referenceId = referenceId,
        rideTime = rideTime,
        waitTime = waitTime
    )
)
