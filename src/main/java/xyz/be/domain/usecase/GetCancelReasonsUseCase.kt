/*
 * Fetches cancellation reasons for an engagement from AutosRepository.getCancelReasons.
 */
package xyz.be.domain.usecase

import xyz.be.remote.dto.CancelReasonsDTO
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetCancelReasonsUseCase(
    private val autosRepository: AutosRepository
) {
    /**
     * isChangePickUp and isPartnerTrip are Int flags passed through unchanged. Nothing is synced
     * afterwards.
     */
    operator fun invoke(
        engagementId: Int,
        vehicleType: Int,
        isChangePickUp: Int,
        isPartnerTrip: Int
    ): Result<CancelReasonsDTO> {
        return autosRepository.getCancelReasons(
            engagementId,
            vehicleType,
            isChangePickUp,
            isPartnerTrip
        )
    }
}
