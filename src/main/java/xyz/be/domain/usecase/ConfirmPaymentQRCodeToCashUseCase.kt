/*
 * Converts a QR-code payment to cash for an engagement through
 * AutosRepository.confirmPaymentQRCodeToCash. It then resyncs engagement status and returns the
 * resulting FareInformation Result.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.FareInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmPaymentQRCodeToCashUseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    /**
     * This only silences detekt's long-parameter-list rule and has no effect at runtime.
     */
    @Suppress("detekt:LongParameterList")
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
        // The parameter order matches the repository call one for one, including the tollChange
        // name.
        return autosRepository.confirmPaymentQRCodeToCash(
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
        ).also {
            // This resyncs status after the repository returns, for either outcome, so the trip
            // state reflects the payment switch or its failure.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
