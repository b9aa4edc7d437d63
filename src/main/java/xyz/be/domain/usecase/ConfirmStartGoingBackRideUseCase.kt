/*
 * Starts the return leg of a ride through AutosRepository.startGoingBackRide, passing the elapsed
 * rideTime. It then resyncs engagement status and returns the BaseData Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmStartGoingBackRideUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData> = autosRepository.startGoingBackRide(
        customerId,
        referenceId,
        latitude,
        longitude,
        engagementId,
        rideTime
    ).also {
        // This runs whether or not the start succeeded, after the repository returns.
        tripStatusSynchronizer.syncEngagementStatus()
    }
}
