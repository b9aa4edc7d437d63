/*
 * Calls the heat map use case once per invoke with the vehicle type, a centre point and the
 * visible box's corners, turns each returned heat map into a PolygonRequest, and posts the
 * polygons with the legend as one pair. Only a success posts; any other result leaves the LiveData
 * as it was.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.LegendBarHeatMap
import xyz.be.utils.Result

/**
 * Fetches the dynamic surge cells of a vehicle type inside the visible map area; a failed call
 * keeps the last dynamic surge on screen.
 */
class AutoHeatMapFetcher(
    private val dynamicSurgeResultLiveData: MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>,
    private val getH3HeatMapUseCase: GetH3HeatMapUseCase,
    private val vehicleType: Int,
    private val latLng: LatLng,
    private val boundaryTopLeft: LatLng,
    private val boundaryBottomRight: LatLng
) {
    suspend operator fun invoke() {
        val result = getH3HeatMapUseCase(
            vehicleType,
            latLng.latitude,
            latLng.longitude,
            boundaryTopLeft.latitude,
            boundaryTopLeft.longitude,
            boundaryBottomRight.latitude,
            boundaryBottomRight.longitude
        )
        if (result is Result.Success) {
            // Each heat map's locations is a list of rings, each ring becoming a list of map
            // LatLngs, with fill colour and title kept.
            val polygons = result.data.heatMaps.map { heatMap ->
                PolygonRequest(
                    heatMap.locations.map { ring -> ring.map { LatLng(it.latitude, it.longitude) } },
                    heatMap.fillColor,
                    0,
                    heatMap.title
                )
            }
            // postValue lets this run off the main thread; observers see the last posted pair.
            dynamicSurgeResultLiveData.postValue(polygons to result.data.legendBarHeatMap)
        }
    }
}
