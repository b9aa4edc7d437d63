/*
 * Fetches the available-vehicle heat map around one point from dpHandlerService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.dp.AvailableHeatMapRequest

/**
 * lat and lng go into LatLngRequest in that order.
 */
suspend fun vehicleHeatMapCall(lat: Double, lng: Double, repository: DPRepositoryIml) =
    repository.dpHandlerService.getAvailableHeatMap(
        AvailableHeatMapRequest(LatLngRequest(lat, lng))
    )
