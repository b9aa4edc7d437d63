/*
 * Looks up one place by id through the map service and returns the raw response as Any.
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.PlaceDetailRequest

internal class PlaceDetailLambda(
    private val placeId: String,
    private val repository: BeMapRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        return repository.beMapService.placeDetail(PlaceDetailRequest(placeId))
    }
}
