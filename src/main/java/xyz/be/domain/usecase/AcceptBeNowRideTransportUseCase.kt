/*
 * Accepts a request through BeNowRepository for the given driver, customer and engagement, then
 * syncs engagement status before handing back the repository's Result as is.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.CustomerInformation
import xyz.be.repository.BeNowRepository
import xyz.be.utils.Result

class AcceptBeNowRideTransportUseCase(
    private val beNowRepository: BeNowRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ): Result<CustomerInformation> {
        val customerInformation = beNowRepository.acceptRequest(driverId, customerId, engagementId)
        // Called only after acceptRequest has returned, on any Result.
        tripStatusSynchronizer.syncEngagementStatus()
        return customerInformation
    }
}
