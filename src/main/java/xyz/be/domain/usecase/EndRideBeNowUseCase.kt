/*
 * Ends a BeNow ride by passing the driver, customer and engagement IDs straight to the repository
 * and returning its Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.BeNowRepository
import xyz.be.utils.Result

class EndRideBeNowUseCase(
    private val beNowRepository: BeNowRepository
) {
    operator fun invoke(driverId: Int, customerId: Int, engagementId: Int): Result<BaseData> {
        return beNowRepository.endRide(driverId, customerId, engagementId)
    }
}
