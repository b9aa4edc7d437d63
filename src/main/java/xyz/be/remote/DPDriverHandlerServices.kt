/*
 * Retrofit contract for driver demand data: an EWT lookup, a tracking report and a heat map
 * request, each sending the access_token header and running as a suspend call.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.dp.EWTEntity
import xyz.be.remote.model.entity.dp.HeatMapH3Entity
import xyz.be.remote.model.request.dp.DemandHeatMapRequest
import xyz.be.remote.model.request.dp.TrackingEWTRequest

interface DPDriverHandlerServices {
    /**
     * This is the only GET here, so coordinates go in the query string: a call with 10.5 and 106.7
     * requests driver/ewt?latitude=10.5&longitude=106.7.
     */
    @GET("driver/ewt")
    suspend fun getDriverEWT(
        @Header("access_token") accessToken: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): EWTEntity

    @POST("driver/tracking_ewt")
    suspend fun trackingEWT(
        @Header("access_token") accessToken: String,
        @Body request: TrackingEWTRequest
    ): BaseEntity

    /**
     * Unlike the other two paths, this one has no driver/ segment; all three are relative to the
     * Retrofit base URL.
     */
    @POST("demand-heat-map-vehicles")
    suspend fun getDemandHeatMap(
        @Header("access_token") accessToken: String,
        @Body request: DemandHeatMapRequest
    ): HeatMapH3Entity
}
