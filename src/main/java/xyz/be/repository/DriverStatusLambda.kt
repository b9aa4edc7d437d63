package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.benow.BeNowStatusDriverRequest

/**
 * Lambda for updating driver status.
 *
 * This class provides a single invoke operator that updates the driver's status
 * with the specified parameters.
 */
class DriverStatusLambda(
    private val driverId: Int,
    private val status: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val repository: BeNowRepositoryIml
) {
    /**
     * Updates the driver's status with the specified parameters.
     *
     * @return The response from the status update operation
     */
    suspend operator fun invoke() =
        repository.beNowServices.driverStatus(
            BeNowStatusDriverRequest(
                driverId,
                status,
                latitude,
                longitude,
                AppEnvironment.DEVICE_TYPE,
                AppEnvironment.APP_VERSION_CODE,
                AppEnvironment.LOCALE
            )
        )
}
