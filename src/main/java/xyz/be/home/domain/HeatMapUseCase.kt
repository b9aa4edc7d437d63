/*
 * Serves heat maps with a cache in front of the network. Each getter first asks
 * HeatMapCachedRepository for an entry, passing Data.heatMapIntervalTimer, and only on a miss
 * calls the backend. The manual map comes from AutosRepository and the dynamic H3 map from
 * DPRepository. Each is stored in its own cache slot per vehicle. clearCached calls clear on the
 * cache repository.
 */
package xyz.be.home.domain

import xyz.be.repository.utils.asLiveResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import xyz.be.model.Data
import xyz.be.model.HeatMapDomain
import xyz.be.repository.AutosRepository
import xyz.be.repository.DPRepository
import xyz.be.repository.HeatMapCachedRepository
import xyz.be.repository.utils.Resource

class HeatMapUseCase(
    private val dpRepository: DPRepository,
    private val dpCacheRepository: HeatMapCachedRepository,
    private val autosRepository: AutosRepository
) {

    fun clearCached() {
        dpCacheRepository.clear()
    }

    suspend fun getHeatMap(vehicle: Int): LiveData<Resource<HeatMapDomain>> {
        val liveData = MediatorLiveData<Resource<HeatMapDomain>>()
        // On a hit, the cached map is posted and returned at once with no request. postValue
        // delivers it to observers later, on the main thread.
        val cached = dpCacheRepository.getManualHeatMap(vehicle, Data.heatMapIntervalTimer)
        if (cached != null) {
            liveData.postValue(Resource.Success(cached))
            return liveData
        }
        val value = autosRepository.getHeatMap(vehicle).asLiveResource()
        // Every emission is forwarded, but only Success results are written to the cache, so
        // loading or error states never replace a stored map. The source is only observed while
        // the mediator has active observers.
        liveData.addSource(value) { response ->
            if (response is Resource.Success) {
                dpCacheRepository.setManualHeatMap(response.data, vehicle)
            }
            liveData.postValue(response)
        }
        return liveData
    }

    suspend fun getHeatMapH3Data(
        vehicle: Int,
        currentLat: Double,
        currentLng: Double,
        boundaryTopLeftLat: Double,
        boundaryTopLeftLng: Double,
        boundaryBottomRightLat: Double,
        boundaryBottomRightLng: Double
    ): LiveData<Resource<HeatMapDomain>> {
        val liveData = MediatorLiveData<Resource<HeatMapDomain>>()
        // The lookup uses only vehicle and the interval, not position or boundary. A cached map is
        // therefore reused for any viewport of the same vehicle.
        val cached = dpCacheRepository.getDynamicHeatMap(vehicle, Data.heatMapIntervalTimer)
        if (cached != null) {
            liveData.postValue(Resource.Success(cached))
            return liveData
        }
        val value =
            dpRepository.getHeatMapH3Data(
                vehicle,
                currentLat,
                currentLng,
                boundaryTopLeftLat,
                boundaryTopLeftLng,
                boundaryBottomRightLat,
                boundaryBottomRightLng
            ).asLiveResource()
        // Same forward-and-cache rule as getHeatMap, writing to the dynamic slot.
        liveData.addSource(value) { response ->
            if (response is Resource.Success) {
                dpCacheRepository.setDynamicHeatMap(response.data, vehicle)
            }
            liveData.postValue(response)
        }
        return liveData
    }
}
