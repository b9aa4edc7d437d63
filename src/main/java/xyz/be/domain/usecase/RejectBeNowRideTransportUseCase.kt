/*
 * Rejects a BeNow ride by calling cancelRequest on the BeNow repository with the driver, customer
 * and engagement ids. It returns that Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.BeNowRepository
import xyz.be.utils.Result

class RejectBeNowRideTransportUseCase(
    private val beNowRepository: BeNowRepository
) {
    operator fun invoke(
        driverId: Int,
        customerId: Int,
        engagementId: Int
    ): Result<BaseData> {
        return beNowRepository.cancelRequest(
            driverId,
            customerId,
            engagementId
        )
    }
}
