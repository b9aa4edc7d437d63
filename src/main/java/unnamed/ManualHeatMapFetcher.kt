package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.LegendBarHeatMap
import xyz.be.utils.Result

/**
 * Fetches the manual surge areas of a vehicle type as polygons with their legend; a failed call
 * posts no polygons so the drawn surge is cleared.
 */
class ManualHeatMapFetcher(
    private val manualSurgeResultLiveData: MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>,
    private val getManualHeatMapUseCase: GetManualHeatMapUseCase,
    private val vehicleType: Int
) {
    suspend operator fun invoke() {
        val result = getManualHeatMapUseCase(vehicleType)
        if (result is Result.Success) {
            val polygons = result.data.heatMaps.map { heatMap ->
                PolygonRequest(
                    heatMap.locations.map { ring -> ring.map { LatLng(it.latitude, it.longitude) } },
                    heatMap.fillColor,
                    0,
                    heatMap.title
                )
            }
            manualSurgeResultLiveData.postValue(polygons to result.data.legendBarHeatMap)
        } else {
            manualSurgeResultLiveData.postValue(emptyList<PolygonRequest?>() to null)
        }
    }
}
