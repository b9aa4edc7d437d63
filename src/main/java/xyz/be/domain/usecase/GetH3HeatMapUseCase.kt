/*
 * Serves the H3 dynamic heat map for a vehicle from HeatMapCachedRepository when it yields a map,
 * and otherwise fetches it from DPRepository. Only successful fetches are written back to the
 * cache.
 */
package xyz.be.domain.usecase

import xyz.be.core.config.UserConfig
import xyz.be.model.HeatMapDomain
import xyz.be.repository.DPRepository
import xyz.be.repository.HeatMapCachedRepository
import xyz.be.utils.Result

class GetH3HeatMapUseCase(
    private val userConfig: UserConfig,
    private val dpRepository: DPRepository,
    private val dpCacheRepository: HeatMapCachedRepository
) {
    operator fun invoke(
        vehicle: Int,
        currentLat: Double,
        currentLng: Double,
        boundaryTopLeftLat: Double,
        boundaryTopLeftLng: Double,
        boundaryBottomRightLat: Double,
        boundaryBottomRightLng: Double
    ): Result<HeatMapDomain>{
        // The configured refresh interval is handed to the cache lookup, which decides whether a
        // stored map is still usable.
        val heatMapCache: Long = userConfig.heatMapRefreshFrequencyInterval
        //get cached
        val cachedHeatMap = dpCacheRepository.getDynamicHeatMap(vehicle, heatMapCache)
        // Any non-null cached map short-circuits the network call. The current position and
        // boundary arguments are then ignored, because the cache is read by vehicle alone.
        if (cachedHeatMap != null){
            return Result.success(cachedHeatMap)
        }
        // This is reached only on a cache miss and sends the position plus the top-left and
        // bottom-right corners of the visible area.
        val result = dpRepository.getHeatMapH3Data(
            vehicle,
            currentLat,
            currentLng,
            boundaryTopLeftLat,
            boundaryTopLeftLng,
            boundaryBottomRightLat,
            boundaryBottomRightLng
        )
        // Error results are not cached, so the next call tries the network again. The error is
        // still returned to the caller.
        if (result is Result.Success){
            dpCacheRepository.setDynamicHeatMap(result.data,vehicle)
        }
        return result
    }
}
