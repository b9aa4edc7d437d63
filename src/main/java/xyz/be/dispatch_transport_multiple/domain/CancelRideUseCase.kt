/*
 * Handles ride cancellation: one call sends the customer, reference and engagement ids with a
 * reason to the repository through asLiveResource, and the other builds the cancel options list
 * from shared Data.
 */
package xyz.be.dispatch_transport_multiple.domain

import xyz.be.repository.utils.asLiveResource
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem
import xyz.be.model.Data
import xyz.be.repository.AutosRepository

class CancelRideUseCase(
    private val autosRepository: AutosRepository,
) {

    suspend fun cancelRideWihReason(
        customerId: Int,
        referenceId: Int,
        engagementId: Int,
        cancelReason: String
    ) = autosRepository.cancelRideReason(
        customerId, referenceId,
        engagementId, cancelReason
    ).asLiveResource()

    fun getDataCancelRide(): List<CancelRideItem> {
        // Only an explicit true counts as delivery, so a null customerData or a null flag falls
        // back to the transport options.
        return if (Data.customerData?.isDelivery == true) Data.deliveryCancelOptionList.mapToDomain()
        else Data.transportCancelOptionList.mapToDomain()
    }
}
/**
 * Each option starts unchecked, with its reason field hidden and no free text.
 */
private fun List<String>.mapToDomain() = map {
    CancelRideItem(
        description = it,
        isChecked = false,
        isShowReason = false,
        reason = null
    )
}
