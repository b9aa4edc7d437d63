/*
 * Asks the dpHandlerService for H3 heat-map data at the given resolution, bounded by three
 * coordinate pairs.
 */
package xyz.be.repository

import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.dp.GetHeatMapH3DataRequest

class HeatMapCall(
    private val resolution: Int,
    private val lat1: Double,
    private val lng1: Double,
    private val lat2: Double,
    private val lng2: Double,
    private val lat3: Double,
    private val lng3: Double,
    private val repository: DPRepositoryIml
) {
    /**
     * Pairs map by number: lat1/lng1 become anchor, lat2/lng2 north, and lat3/lng3 south, sent in
     * that order after resolution.
     */
    suspend operator fun invoke() = run {
        val anchor = LatLngRequest(lat1, lng1 )
        val north  = LatLngRequest(lat2, lng2 )
        val south  = LatLngRequest(lat3, lng3 )

        repository.dpHandlerService.getHeatMapH3Data(GetHeatMapH3DataRequest(resolution, anchor, north, south))
    }
}
