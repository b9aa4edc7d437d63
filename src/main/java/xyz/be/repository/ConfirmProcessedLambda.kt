/*
 * Converts latitude and longitude to Strings and sends them with the status to
 * foodService.confirmOrderProcessed.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ConfirmProcessedRequest

suspend fun ConfirmProcessedLambda(
  latitude: Double,
  longitude: Double,
  status: Int,
  foodRepository: FoodRepositoryImpl
) = foodRepository.foodService.confirmOrderProcessed(
  ConfirmProcessedRequest(
    latitude.toString(),
    longitude.toString(),
    status
  )
)
