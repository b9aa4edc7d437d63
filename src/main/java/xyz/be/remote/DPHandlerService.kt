/*
 * Fetches surge-area and heat-map data as JSON POSTs, each taking one request model and returning
 * its parsed entity.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.dp.AvailableHeatMapEntity
import xyz.be.remote.model.entity.dp.HeatMapH3Entity
import xyz.be.remote.model.entity.dp.NearBySurgeAreaEntity
import xyz.be.remote.model.request.dp.AvailableHeatMapRequest
import xyz.be.remote.model.request.dp.GetHeatMapH3DataRequest
import xyz.be.remote.model.request.dp.NearBySurgeAreaRequest

interface DPHandlerService {
    /**
     * Paths here have no prefix, so they hang directly off this service's base URL.
     */
    @POST("get-nearby-surge-area")
    suspend fun getNearBySurgeArea(@Body request: NearBySurgeAreaRequest): NearBySurgeAreaEntity

    @POST("get-available-heat-map")
    suspend fun getAvailableHeatMap(@Body request: AvailableHeatMapRequest): AvailableHeatMapEntity

    @POST("get-heat-map")
    suspend fun getHeatMapH3Data(@Body request: GetHeatMapH3DataRequest): HeatMapH3Entity
}
