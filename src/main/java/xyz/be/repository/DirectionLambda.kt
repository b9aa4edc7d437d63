/*
 * Asks the map service to draw a route: the captured origin, destination and optional waypoints
 * become LatLngRequest values and are sent with the user's vehicle type.
 */
package xyz.be.repository

import com.google.android.gms.maps.model.LatLng
import xyz.be.model.DirectionPurpose
import xyz.be.remote.model.request.DirectionRequest
import xyz.be.remote.model.request.LatLngRequest

internal class DirectionLambda(
    private val origin: LatLng,
    private val destination: LatLng,
    private val waypoints: List<LatLng>?,
    private val repository: BeMapRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        // A null waypoint list becomes an empty list, so the request never carries null, and
        // waypoint order is kept.
        val waypoints = mutableListOf<LatLngRequest>()
        this.waypoints?.forEach {
            waypoints.add(LatLngRequest(latitude = it.latitude, longitude = it.longitude))
        }
        val directionRequest = DirectionRequest(
            origin = LatLngRequest(latitude = origin.latitude, longitude = origin.longitude),
            destination = LatLngRequest(latitude = destination.latitude, longitude = destination.longitude),
            waypoints = waypoints,
            purpose = DirectionPurpose.DRAW.value,
            vehicleType = repository.userInfo.vehicleType.value,
        )
        return repository.beMapService.direction(directionRequest)
    }
}
