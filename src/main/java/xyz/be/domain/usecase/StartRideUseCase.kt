/*
 * Starts a ride through startRide on the autos repository with the same arguments as the transport
 * variant. It returns a plain BaseData Result after resyncing the engagement status.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class StartRideUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<BaseData> {
        val result = autosRepository.startRide(
            customerId,
            referenceId,
            latitude,
            longitude,
            engagementId
        )
        // The sync waits until the start call has returned, and it runs whatever the Result holds.
        tripStatusSynchronizer.syncEngagementStatus()

        return result
    }
}
