/*
 * Fetches heat map data for a location by passing the all-service flag, estimate time and
 * coordinates straight to the repository.
 */
package xyz.be.domain.usecase

import xyz.be.model.HeatMapDomain
import xyz.be.repository.DriverDPRepository
import xyz.be.utils.Result

class GetDemandHeatMapUseCase(private val driverDPRepository: DriverDPRepository) {

    operator fun invoke(isAllService: Boolean, estimateTime: Int, currentLat: Double, currentLng: Double): Result<HeatMapDomain> {
        return driverDPRepository.getDemandHeatMap(isAllService, estimateTime, currentLat, currentLng)
    }
}
