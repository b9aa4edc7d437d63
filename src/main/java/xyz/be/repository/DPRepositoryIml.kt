/*
 * Fetches map data. Each method runs one synchronous request via apiServiceHandler.callSync,
 * converts the reply to domain models, and hands the result to resultResolver.resolve to produce a
 * Result. The heat map path differs in that one response feeds two mappings, the cell list and the
 * legend bar, which are combined into a HeatMapDomain.
 */
package xyz.be.repository

import xyz.be.model.HeatMapDomain
import xyz.be.model.NearBySurgeArea
import xyz.be.model.VehicleHeatMap
import xyz.be.model.VehicleType
import xyz.be.remote.DPHandlerService
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class DPRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val dpHandlerService: DPHandlerService
) : DPRepository {

    override fun getHeatMapH3Data(
        vehicle: Int,
        currentLat: Double,
        currentLng: Double,
        boundaryTopLeftLat: Double,
        boundaryTopLeftLng: Double,
        boundaryBottomRightLat: Double,
        boundaryBottomRightLng: Double,
        vehicleType: VehicleType?
    ): Result<HeatMapDomain> {
        return resultResolver.resolve {
            // The reply is kept in a local so that both mappings below read the same response
            // instead of issuing a second request.
            val heatMapData = apiServiceHandler.callSync {
                // The boundary coordinates go in the order top-left lat, top-left lng,
                // bottom-right lat, bottom-right lng, with this last. Swapping any pair would
                // still compile, since all of them are Double.
                HeatMapCall(
                    vehicle, currentLat, currentLng, boundaryTopLeftLat,
                    boundaryTopLeftLng, boundaryBottomRightLat, boundaryBottomRightLng, this
                )()
            }

            // heatMaps falls back to an empty list when mapping gives null, so it is never
            // null. legendBar stays null when the response has none.
            HeatMapDomain(
                heatMaps = heatMapData.mapToDomain() ?: emptyList(),
                legendBarHeatMap = heatMapData.legendBar?.mapToDomain()
            )
        }
    }

    override fun getNearBySurgeArea(driverId: Int, lat: Double, lng: Double): Result<NearBySurgeArea> =
        resultResolver.resolve {
            apiServiceHandler.callSync { nearBySurgeAreaCall(driverId, lat, lng, this) }.mapToDomain()
        }

    override fun getVehicleHeatMap(lat: Double, lng: Double): Result<List<VehicleHeatMap>> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // vehicleHeatMapCall is called directly with the coordinates and this, and its
                // reply maps to a list of VehicleHeatMap.
                vehicleHeatMapCall(
                    lat,
                    lng,
                    this
                )
            }.mapToDomain()
        }
    }
}
