/*
 * Switches a trip's payment from QR code to cash. It passes the distances, ride times, wait time,
 * string coordinates, engagement id and tollChange to the autos repository and returns the
 * recomputed fare information.
 */
package xyz.be.domain.usecase

import xyz.be.model.FareInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class SwitchPaymentQRCodeToCashUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double
    ): Result<FareInformation> {
        // The argument order matches the fare calculation in GetTripFareTransportUseCase, with
        // tollChange added at the end.
        return autosRepository.switchPaymentQRCodeToCash(
            distanceTravelled,
            distanceTravelledLog,
            latitude,
            longitude,
            engagementId,
            rideTime,
            rideTimeSeconds,
            rideTimeSecondsDb,
            waitTime,
            tollChange
        )
    }
}
