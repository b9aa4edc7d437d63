/*
 * Asks dpHandlerService for surge areas near one point at a given zoom.
 */
package xyz.be.repository

import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.dp.NearBySurgeAreaRequest

/**
 * lat and lng go into LatLngRequest in that order.
 */
suspend fun nearBySurgeAreaCall(zoom: Int, lat: Double, lng: Double, repository: DPRepositoryIml) =
    repository.dpHandlerService.getNearBySurgeArea(
        NearBySurgeAreaRequest(
            zoom,
            LatLngRequest(lat, lng)
        )
    )
