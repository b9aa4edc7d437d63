package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import xyz.be.domain.usecase.GetDemandHeatMapUseCase
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.LegendBarHeatMap
import xyz.be.utils.Result

/**
 * Fetches the demand heat map around the driver for the chosen services and time ahead, as
 * polygons with their legend; a failed call posts no polygons.
 */
class DemandHeatMapFetcher(
    private val demandHeatMapResultLiveData: MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>,
    private val getDemandHeatMapUseCase: GetDemandHeatMapUseCase,
    private val isAllService: Boolean,
    private val estimateTime: Int,
    private val latLng: LatLng
) {
    suspend operator fun invoke() {
        // The driver's position is passed as separate latitude and longitude values, along with
        // the service flag and the time ahead.
        val result = getDemandHeatMapUseCase(isAllService, estimateTime, latLng.latitude, latLng.longitude)
        if (result is Result.Success) {
            // Each heat map becomes one PolygonRequest. Its locations are a list of rings, and
            // each ring is converted to a list of LatLng. The fill colour and title are carried
            // over.
            val polygons = result.data.heatMaps.map { heatMap ->
                PolygonRequest(
                    heatMap.locations.map { ring -> ring.map { LatLng(it.latitude, it.longitude) } },
                    heatMap.fillColor,
                    0,
                    heatMap.title
                )
            }
            // postValue can be called from a background coroutine; the pair is delivered on the
            // main thread.
            demandHeatMapResultLiveData.postValue(polygons to result.data.legendBarHeatMap)
        } else {
            // Any result other than Success posts an empty list with a null legend, so observers
            // still receive an update.
            demandHeatMapResultLiveData.postValue(emptyList<PolygonRequest?>() to null)
        }
    }
}
