/*
 * Returns the manual heat map for a vehicle from HeatMapCachedRepository when it yields one,
 * falling back to AutosRepository.getHeatMap. Successful results are stored for later calls.
 */
package xyz.be.domain.usecase

import xyz.be.core.config.UserConfig
import xyz.be.model.HeatMapDomain
import xyz.be.repository.AutosRepository
import xyz.be.repository.HeatMapCachedRepository
import xyz.be.utils.Result

class GetManualHeatMapUseCase(
    private val userConfig: UserConfig,
    private val autosRepository: AutosRepository,
    private val dpCacheRepository: HeatMapCachedRepository
) {
    operator fun invoke(vehicle: Int): Result<HeatMapDomain>{
        // The refresh interval from UserConfig goes to the cache getter, which judges whether its
        // stored map still counts.
        val heatMapCache: Long = userConfig.heatMapRefreshFrequencyInterval
        //get cached
        val cachedHeatMap = dpCacheRepository.getManualHeatMap(vehicle, heatMapCache)
        // A cache hit is wrapped as a success without contacting AutosRepository.
        if (cachedHeatMap != null){
            return Result.success(cachedHeatMap)
        }
        val result = autosRepository.getHeatMap(vehicle)
        // Only Success results are stored under this vehicle, so failures are returned but never
        // cached.
        if (result is Result.Success){
            dpCacheRepository.setManualHeatMap(result.data,vehicle)
        }
        return result
    }
}
