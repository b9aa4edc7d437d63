/*
 * Wraps the end-of-ride network calls so that each one returns a Flow of Resource built by
 * resourceFlow. Fare calculation and ending the delivery go through AutosRepository, and the
 * end-ride log goes through LocationServiceRepository. The methods share no state, so callers
 * choose the order.
 */
package xyz.be.dispatch_delivery_multiple.domain

import xyz.be.repository.utils.resourceFlow
import kotlinx.coroutines.flow.Flow

import xyz.be.model.BaseData
import xyz.be.model.Fare4hInformation
import xyz.be.repository.AutosRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.utils.Resource

class EndRideDeliveryUseCase(
    private val autosRepository: AutosRepository,
    private val locationServiceRepository: LocationServiceRepository
) {
    /**
     * Coordinates become strings through templates, for example 10.5 becomes "10.5", before they
     * reach calculateTripFare4h.
     */
    suspend fun calculateFare(latitude: Double, longitude: Double, engagementId: Int): Flow<Resource<Fare4hInformation>> =
        resourceFlow { autosRepository.calculateTripFare4h("$latitude", "$longitude", engagementId) }


    /**
     * rideType is declared last here but is passed right after rideTimeSecondsDb. The repository's
     * positional parameter order therefore decides where each value lands.
     */
    suspend fun endDelivery(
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
    ): Flow<Resource<BaseData>> = resourceFlow { autosRepository.endDelivery(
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
    ) }

    /**
     * Unlike the other calls, this one sends Double coordinates unchanged to the location service
     * repository.
     */
    suspend fun sendLogEndRide(
        latitude: Double,
        longitude: Double,
        engagementId: Int,
    ): Flow<Resource<BaseData>> = resourceFlow { locationServiceRepository.sendLogEndRide(latitude, longitude, engagementId) }

}
