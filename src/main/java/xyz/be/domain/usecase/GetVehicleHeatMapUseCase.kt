/*
 * Fetches the vehicle heat map points around a latitude and longitude from the DP repository and
 * returns its Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.VehicleHeatMap
import xyz.be.repository.DPRepository
import xyz.be.utils.Result

class GetVehicleHeatMapUseCase(
    private val dpRepository: DPRepository
) {
    operator fun invoke(lat: Double, lng: Double): Result<List<VehicleHeatMap>> {
        return dpRepository.getVehicleHeatMap(lat, lng)
    }
}
