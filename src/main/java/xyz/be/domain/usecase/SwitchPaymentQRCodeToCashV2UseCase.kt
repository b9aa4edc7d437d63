/*
 * Switches a trip's payment from QR code to cash through the repository's V2 call. It takes the
 * same ten arguments as the first version but returns the fare split into sections.
 */
package xyz.be.domain.usecase

import xyz.be.model.FareSectionInfo
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class SwitchPaymentQRCodeToCashV2UseCase(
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
    ): Result<FareSectionInfo> {
        // tollChange is passed last, after waitTime, matching the order of the non-V2 switch call.
        return autosRepository.switchPaymentQRCodeToCashV2(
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
