package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.domain.usecase.GetEWTUseCase
import xyz.be.model.EWTInformation
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * Fetches the estimated waiting time at the driver's position; a failed call posts no information.
 */
class EwtFetcher(
    private val ewtInfoLiveData: MutableLiveData<Once<EWTInformation?>?>,
    private val getEWTUseCase: GetEWTUseCase,
    private val currentLat: Double,
    private val currentLong: Double
) {
    suspend operator fun invoke() {
        val result = getEWTUseCase(currentLat, currentLong)
        ewtInfoLiveData.postValue(Once((result as? Result.Success)?.data))
    }
}
