package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.repository.BeMapRepository
import xyz.be.utils.Result

/**
 * Fetches the route to the next point; the posted pair carries the trip type with the route points.
 */
class DirectionsFetcher(
    private val directionEvent: MutableLiveData<Event<Pair<Int, List<LatLng>>>>,
    private val beMapRepository: BeMapRepository,
    private val origin: LatLng,
    private val destination: LatLng,
    private val wayPoints: List<LatLng>?,
    private val engagementId: Int,
    private val tripType: Int,
    private val orderId: Int?
) {
    suspend operator fun invoke() {
        val result = beMapRepository.getDirections(origin, destination, wayPoints)
        if (result is Result.Success) {
            directionEvent.postValue(Event(tripType to result.data))
        }
    }
}
