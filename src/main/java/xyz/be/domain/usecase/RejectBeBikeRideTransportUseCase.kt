/*
 * Rejects a ride request through the autos repository. isDelivery and isPooled are Int values
 * rather than Booleans, and they are passed with the customer, reference and engagement ids.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class RejectBeBikeRideTransportUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        customerId: Int,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        engagementId: Int
    ): Result<BaseData> {
        return autosRepository.rejectRequestRide(
            customerId,
            isDelivery,
            isPooled,
            referenceId,
            engagementId
        )
    }
}
