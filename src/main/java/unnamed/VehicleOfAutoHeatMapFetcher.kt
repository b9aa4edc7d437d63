package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.model.VehicleHeatMap
import xyz.be.utils.Result

/**
 * Fetches the vehicle types that have a heat map around the driver; null when the call fails.
 */
class VehicleOfAutoHeatMapFetcher(
    private val vehicleHeatMapList: MutableLiveData<List<VehicleHeatMap>?>,
    private val getVehicleHeatMapUseCase: GetVehicleHeatMapUseCase,
    private val latLng: LatLng
) {
    suspend operator fun invoke() {
        val result = getVehicleHeatMapUseCase(latLng.latitude, latLng.longitude)
        vehicleHeatMapList.postValue((result as? Result.Success)?.data)
    }
}
