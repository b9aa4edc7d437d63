/*
 * Ends a food-order ride through FoodRepository.endDelivery, using the same trip figures as the
 * autos delivery flow. It then triggers an engagement-status sync and returns the repository's
 * Result as is.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class ConfirmEndRideFoodUseCase(
    private val foodRepository: FoodRepository,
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
        // The call is positional. rideType is the last parameter of invoke but is placed right
        // after rideTimeSecondsDb, so a reorder on either side silently misroutes the values.
        return foodRepository.endDelivery(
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
            // This fires after any returned Result, success or error, before the Result reaches
            // the caller. An exception from endDelivery skips it.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
