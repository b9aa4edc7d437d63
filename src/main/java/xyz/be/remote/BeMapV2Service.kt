/*
 * Retrofit contract for the v2 charging-station lookup, which posts a location with the access
 * token header and suspends until the station list is parsed.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import xyz.be.remote.model.entity.charge_station.ChargingStationListEntity
import xyz.be.remote.model.request.LatLngRequest

interface BeMapV2Service {
    @POST("v2/drivers/charging-stations")
    suspend fun fetchChargingStations(
        @Header("access_token") accessToken: String,
        @Body request: LatLngRequest
    ): ChargingStationListEntity
}
