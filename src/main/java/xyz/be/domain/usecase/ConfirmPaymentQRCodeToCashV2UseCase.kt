/*
 * Converts a QR-code payment to cash through AutosRepository.confirmPaymentQRCodeToCashV2. It
 * takes the same inputs as the first version but returns a FareSectionInfo Result, then resyncs
 * engagement status.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.FareSectionInfo
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ConfirmPaymentQRCodeToCashV2UseCase(
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
) {
    /**
     * The suppression only affects detekt's parameter-count check, not behaviour.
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
    ): Result<FareSectionInfo> {
        // Arguments go positionally in the same order as invoke declares them. Only the repository
        // method and the result type differ from the non-V2 use case.
        return autosRepository.confirmPaymentQRCodeToCashV2(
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
            // The sync follows any returned Result, success or error. It is not reached if the
            // repository throws.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }
}
