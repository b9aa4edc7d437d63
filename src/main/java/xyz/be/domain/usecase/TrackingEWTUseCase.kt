/*
 * Reports the current position, a timestamp and the EWT enabled flag to the repository, returning
 * its Result without change.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.DriverDPRepository
import xyz.be.utils.Result

class TrackingEWTUseCase(private val driverDPRepository: DriverDPRepository) {

    operator fun invoke(currentLat: Double, currentLng: Double, timestamp: Long, enableEwt: Boolean): Result<BaseData> {
        return driverDPRepository.trackingEWT(currentLat, currentLng, timestamp, enableEwt)
    }
}
