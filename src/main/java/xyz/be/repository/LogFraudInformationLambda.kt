/*
 * Collects a user's position, accuracy, speed, timestamp and device text into a fraud-location
 * request and posts it through the repository's service.
 */
package xyz.be.repository

import xyz.be.remote.model.request.FraudLocationRequest

class LogFraudInformationLambda(
    private val userId: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Double,
    private val speed: Double,
    private val timestamp: Long,
    private val deviceInfo: String,
    private val repository: AutosRepositoryImpl
) {
    /**
     * Builds the request inside run so that the service call's result is the returned value.
     */
    suspend operator fun invoke() = run {
        val request =
            FraudLocationRequest(
                userId, latitude, longitude, accuracy, speed,
                timestamp, deviceInfo
            )

        repository.autosService.logFraudInformation(request)
    }
}
