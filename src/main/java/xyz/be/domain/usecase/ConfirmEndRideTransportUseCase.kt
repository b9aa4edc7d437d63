/*
 * Ends a transport ride by forwarding the final distance, time, position, tip, toll and wait
 * figures to AutosRepository.endRide. It then resyncs engagement status and returns the
 * repository's Result untouched.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmEndRideTransportUseCase(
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
        waitTimeSeconds: Double
    ): Result<BaseData> {
        // There is no rideType parameter here, unlike the delivery variants. The arguments
        // otherwise keep the same positional order as this method's own parameters.
        return autosRepository.endRide(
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
            tipAmount,
            tollCharge,
            waitTime,
            waitTimeSeconds
        ).also {
            // The sync runs for success and error results alike, after endRide returns. It is
            // skipped only if endRide throws.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
