/*
 * Requests EWT information for the given coordinates, delegating directly to the repository with
 * no extra processing.
 */
package xyz.be.domain.usecase

import xyz.be.model.EWTInformation
import xyz.be.repository.DriverDPRepository
import xyz.be.utils.Result

class GetEWTUseCase(private val driverDPRepository: DriverDPRepository) {

    operator fun invoke(currentLat: Double, currentLng: Double): Result<EWTInformation> {
        return driverDPRepository.getEWT(currentLat, currentLng)
    }
}
