package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.domain.usecase.TrackingEWTUseCase
import xyz.be.model.EWTInformation
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * Reports whether the driver keeps the estimated waiting time on; turning it off clears the shown one.
 */
class EwtTracker(
    private val ewtInfoLiveData: MutableLiveData<Once<EWTInformation?>?>,
    private val trackingEWTUseCase: TrackingEWTUseCase,
    private val currentLat: Double,
    private val currentLong: Double,
    private val enableEwt: Boolean
) {
    suspend operator fun invoke() {
        val result = trackingEWTUseCase(currentLat, currentLong, System.currentTimeMillis(), enableEwt)
        if (result is Result.Success && !enableEwt) {
            ewtInfoLiveData.postValue(Once(null))
        }
    }
}
