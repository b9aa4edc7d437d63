/*
 * Accepts a ride request through AutosRepository, then has TripStatusSynchronizer sync engagement
 * status, and returns the repository's Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.CustomerInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class AcceptBeBikeRideTransportUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        customerId: Int,
        latitude: String,
        longitude: String,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        rideType: Int,
        engagementId: Int,
        nearbyPointCaptured: Int
    ): Result<CustomerInformation> {
        val customerInformation = autosRepository.acceptRideRequest(
            customerId, latitude, longitude, isDelivery,
            isPooled, referenceId, rideType, engagementId, nearbyPointCaptured
        )
        // Runs whether the Result is Success or Error, since nothing branches on it; if
        // acceptRideRequest throws, this line is never reached.
        tripStatusSynchronizer.syncEngagementStatus()
        return customerInformation
    }
}
