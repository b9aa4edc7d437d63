/*
 * Fetches H3 heat-map data at a chosen resolution for the area set by three corner points and
 * turns it into polygon requests for the map. The use case returns a LiveData, fetched on the IO
 * dispatcher, which replaces the source the previous call registered on
 * viewModel.dynamicSurgeResult. On success each heat map becomes one PolygonRequest with its point
 * lists, fill colour and title. These are published together with the legend bar, and other states
 * are ignored.
 */
package xyz.be.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.withContext
import xyz.be.map.polygon.PolygonRequest
import xyz.be.repository.utils.Resource

@FlowPreview
class HeatMapLambda(
    private val viewModel: HomeViewModel,
    private val resolution: Int,
    private val corner1: LatLng,
    private val corner2: LatLng,
    private val corner3: LatLng
) {

    suspend operator fun invoke() {
        val heatMaps =
            withContext(Dispatchers.IO) {
                viewModel.heatMapUseCase.getHeatMapH3Data(
                    resolution,
                    corner1.latitude,
                    corner1.longitude,
                    corner2.latitude,
                    corner2.longitude,
                    corner3.latitude,
                    corner3.longitude
                )
            }
        // lastHeatMaps lives in the companion and is shared across instances, so removing it stops
        // an earlier request from still writing to dynamicSurgeResult.
        lastHeatMaps?.let { viewModel.dynamicSurgeResult.removeSource(it) }
        lastHeatMaps = heatMaps
        viewModel.dynamicSurgeResult.addSource(heatMaps, Observer { heatMapResource ->
            when (heatMapResource) {
                is Resource.Success -> {
                    val data = heatMapResource.data

                    val domainParam = mutableListOf<PolygonRequest>()

                    data.heatMaps.forEach { heatMap ->
                        val listList = mutableListOf<List<LatLng>>()
                        // Each inner list of locations becomes its own LatLng list, so the nested
                        // shape is kept.
                        heatMap.locations.forEach { listLocation ->
                            val list = mutableListOf<LatLng>()
                            listLocation.forEach {
                                list.add(LatLng(it.latitude, it.longitude))
                            }
                            listList.add(list)
                        }
                        domainParam.add(PolygonRequest(listList, heatMap.fillColor, 0, heatMap.title))
                    }

                    viewModel.dynamicSurgeResult.value =
                        Pair(domainParam, data.legendBarHeatMap)
                }

                else -> {
                }
            }
        })
    }

    private companion object {
        private var lastHeatMaps: LiveData<*>? = null
    }
}
