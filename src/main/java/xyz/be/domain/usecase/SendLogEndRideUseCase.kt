/*
 * Reports the end-of-ride position for an engagement to the location service repository and
 * returns its Result. Nothing is synced or stored here.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.LocationServiceRepository
import xyz.be.utils.Result

class SendLogEndRideUseCase(
    private val locationServiceRepository: LocationServiceRepository
) {
    operator fun invoke(latitude: Double, longitude: Double, engagementId: Int): Result<BaseData> {
        return locationServiceRepository.sendLogEndRide(latitude, longitude, engagementId)
    }
}
