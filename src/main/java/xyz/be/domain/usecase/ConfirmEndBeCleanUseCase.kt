/*
 * Forwards end-of-trip figures (distances, times, coordinates, tip and toll) to the repository's
 * endBeClean call, then triggers an engagement status sync. The invoke operator lets callers run
 * the use case like a function. The repository's Result is returned unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmEndBeCleanUseCase(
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
        // Arguments are passed by position, so their order must match endBeClean's parameter list;
        // swapping two values of the same type, such as the latitude and longitude strings, would
        // still compile but send the wrong data.
        return autosRepository.endBeClean(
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
            // Runs once endBeClean returns, whatever the Result holds, so status is re-synced on
            // failure too; it is skipped only if the call throws.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
