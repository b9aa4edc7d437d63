/*
 * Wraps end-of-ride repository calls in resourceFlow so callers get each result as a flow. The
 * calls close the ride with its distance, time, toll and tip figures, log the end position to the
 * location service, request a VNPAY QR code, and either switch or confirm a move from QR payment
 * to cash. Each method makes one repository call inside resourceFlow, and the class holds no state
 * beyond its two repositories.
 */
package xyz.be.dispatch_transport_multiple.domain

import xyz.be.repository.utils.resourceFlow
import xyz.be.repository.AutosRepository
import xyz.be.repository.LocationServiceRepository

class EndRideTransportUseCase(
    private val autosRepository: AutosRepository,
    private val locationServiceRepository: LocationServiceRepository
) {
    suspend fun endRide(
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
        isBeNow: Boolean,
    ) = resourceFlow {
        // Arguments go by position in the repository's parameter order, so reordering either list
        // would silently swap same-typed values such as the latitude strings or the time doubles.
        autosRepository.endRide(
            businessId, customerId, distanceTravelled, distanceTravelledLog,
            engagementId, flagDistanceTravelled, isCached, lastAccurateLatitude,
            lastAccurateLongitude, latitude, longitude,
            referenceId, rideDistanceUsingHaversine, rideTime,
            rideTimeSeconds, rideTimeSecondsDb, tipAmount,
            tollCharge, waitTime, waitTimeSeconds
        )
    }

    /**
     * These coordinates are Doubles, unlike the String latitude and longitude that endRide takes,
     * and the call goes to the location service repository instead of the autos one.
     */
    suspend fun sendLogEndRide(latitude: Double, longitude: Double, engagementId: Int) =
        resourceFlow { locationServiceRepository.sendLogEndRide(latitude, longitude, engagementId) }

    suspend fun getVNPAYQRCode(
        engagementId: Int,
        tollChange: Double,
    ) = resourceFlow { autosRepository.getVNPAYQRCode(engagementId, tollChange) }

    suspend fun switchPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double,
    ) = resourceFlow {
        autosRepository.switchPaymentQRCodeToCash(
            distanceTravelled, distanceTravelledLog,
            latitude, longitude, engagementId,
            rideTime, rideTimeSeconds, rideTimeSecondsDb,
            waitTime, tollChange
        )
    }

    /**
     * Takes the same parameters as switchPaymentQRCodeToCash and passes them in the same order;
     * only the repository method called differs.
     */
    suspend fun confirmPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double,
    ) = resourceFlow {
        autosRepository.confirmPaymentQRCodeToCash(
            distanceTravelled, distanceTravelledLog,
            latitude, longitude, engagementId,
            rideTime, rideTimeSeconds, rideTimeSecondsDb,
            waitTime, tollChange
        )
    }
}
