/*
 * Ends a delivery-type ride by passing the trip's final distances, times, positions, tip and toll
 * to AutosRepository.endDelivery. It then asks TripStatusSynchronizer to resync the engagement
 * status and returns the repository's Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmEndRideDeliveryUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    operator fun invoke(
        businessId: Int,
        customerId: Int,
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        engagementId: Int,
        flagDistanceTravelled: Int,
        isCached: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        latitude: String,
        longitude: String,
        referenceId: Int,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double,
        rideType: Int
    ): Result<BaseData> {
        // Arguments are positional. rideType comes last in this method's parameters but is passed
        // between rideTimeSecondsDb and tipAmount, so both signatures must stay aligned.
        return autosRepository.endDelivery(
            businessId,
            customerId,
            distanceTravelled,
            distanceTravelledLog,
            engagementId,
            flagDistanceTravelled,
            isCached,
            lastAccurateLatitude,
            lastAccurateLongitude,
            latitude,
            longitude,
            referenceId,
            rideDistanceUsingHaversine,
            rideTime,
            rideTimeSeconds,
            rideTimeSecondsDb,
            rideType,
            tipAmount,
            tollCharge,
            waitTime,
            waitTimeSeconds
        ).also {
            // This runs once endDelivery returns, whether the Result is a success or an error, so
            // status is resynced after failed attempts too. It does not run if endDelivery throws.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
