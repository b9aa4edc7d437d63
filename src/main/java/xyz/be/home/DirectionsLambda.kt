/*
 * Requests a route from origin through the waypoints to the destination and publishes it, paired
 * with the travel mode, as an Event on viewModel.direction. If destination, key, flag, origin and
 * waypoints all match the last successful request and the cached result has the same mode, the
 * cached pair is emitted again and no request is made. Otherwise any running directions job is
 * cancelled and a new flow is collected in viewModelScope, and the parameters are recorded only on
 * success.
 */
package xyz.be.home

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.repository.utils.Resource

@FlowPreview
class DirectionsLambda(
    private val viewModel: HomeViewModel,
    private val destination: LatLng,
    private val key: Int?,
    private val flag: Int,
    private val origin: LatLng,
    private val waypoints: MutableList<LatLng>,
    private val mode: Int
) {

    private companion object {
        // Origin and waypoints of the last successful request; heatMapParams holds the rest.
        var lastRoute: Pair<LatLng, List<LatLng>>? = null
    }

    suspend operator fun invoke() {
        Log.e("DIRECTION", "$destination-$key-$flag")

        // Reuse the last direction result when the request parameters are unchanged
        if (viewModel.heatMapParams.first == destination && viewModel.heatMapParams.second == key &&
            viewModel.heatMapParams.third == flag && lastRoute == Pair(origin, waypoints.toList())
        ) {
            // A cached result for a different mode falls through to a fresh request.
            viewModel.direction.value?.peekContent()?.takeIf { it.first == mode }?.let {
                Log.e("DIRECTION", "cache = true")
                viewModel.direction.value = Event(it)
                return
            }
        }

        viewModel.directionsJob?.cancel()
        // Copying the waypoints now keeps later changes to the mutable list out of the cache key.
        val route = Pair(origin, waypoints.toList())
        val flow = viewModel.beMapRepository.getDirections(origin, destination, waypoints)
        viewModel.directionsJob = flow.onEach { response ->
            when (response) {
                is Resource.Loading -> {
                }
                is Resource.Error -> {
                    viewModel.showErrorDialog(response.error)
                }
                is Resource.Success -> {
                    viewModel.direction.value = Event(Pair(mode, response.data))
                    viewModel.heatMapParams = Triple(destination, key, flag)
                    lastRoute = route
                }
            }
        }.launchIn(viewModel.viewModelScope)
    }
}
