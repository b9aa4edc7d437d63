/*
 * Builds an AboutDeliverRequest from the caller's four values and sends it through the food
 * repository's foodService, returning that call's result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.AboutDeliverRequest

/**
 * Arguments go in by position, so this parameter order must match AboutDeliverRequest's
 * constructor; swapped Strings or swapped Ints would still compile.
 */
suspend fun AboutToDeliverLambda(
    engagementId: String,
    referenceId: String,
    statusCode: Int,
    stepCode: Int,
    foodRepository: FoodRepositoryImpl,
) =
    foodRepository.foodService.aboutToDeliver(
        AboutDeliverRequest(
            engagementId,
            referenceId,
            statusCode,
            stepCode
        )
    )
