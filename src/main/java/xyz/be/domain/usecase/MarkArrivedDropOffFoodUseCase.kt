/*
 * Marks a food order as arrived at drop-off through the food repository. It then has the trip
 * status synchronizer resync the engagement status before returning the repository's Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class MarkArrivedDropOffFoodUseCase(
    private val foodRepository: FoodRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        latitude: Double,
        longitude: Double,
        orderId: Int
    ): Result<BaseData> {
        val result = foodRepository.markArrivedDropOff(
            latitude,
            longitude,
            orderId
        )
        // The sync runs after the request returns, whether the Result is a success or an error.
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
