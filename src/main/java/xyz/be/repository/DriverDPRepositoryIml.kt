/*
 * Implements DriverDPRepository with DPDriverHandlerServices. Each method attaches the session
 * bearer token, runs the service call through apiServiceHandler.callSync inside
 * resultResolver.resolve, and maps the raw response into a domain type. The heat map is the only
 * one that assembles its result from two mapped parts.
 */
package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.BaseData
import xyz.be.model.EWTInformation
import xyz.be.model.HeatMapDomain
import xyz.be.remote.DPDriverHandlerServices
import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.dp.DemandHeatMapRequest
import xyz.be.remote.model.request.dp.TrackingEWTRequest
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToInEWT
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

internal class DriverDPRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val service: DPDriverHandlerServices,
    private val sessionInfo: SessionInfo,
) : DriverDPRepository {
    override fun getDemandHeatMap(
        isAllService: Boolean,
        estimateTime: Int,
        currentLat: Double,
        currentLng: Double
    ): Result<HeatMapDomain> {
        return resultResolver.resolve {
            // The raw response is kept in a variable because both the zones and the legend bar are
            // read from it.
            val heatMapData = apiServiceHandler.callSync {
                service.getDemandHeatMap(
                    sessionInfo.getBearerToken(),
                    DemandHeatMapRequest(isAllService, estimateTime, LatLngRequest(currentLat, currentLng))
                )
            }
            // A null mapped zone list becomes an empty list, and a missing legendBar leaves the
            // legend null, so the heat map is still built.
            HeatMapDomain(heatMapData.mapToDomain() ?: emptyList(), heatMapData.legendBar?.mapToDomain())
        }
    }

    override fun getEWT(currentLat: Double, currentLng: Double): Result<EWTInformation> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // Unlike the other two calls, the coordinates go in as separate arguments rather
                // than in a request object.
                service.getDriverEWT(
                    sessionInfo.getBearerToken(), currentLat, currentLng
                )
            }.mapToInEWT()
        }
    }

    override fun trackingEWT(
        currentLat: Double, currentLng: Double, timestamp: Long, enableEwt: Boolean
    ): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // The timestamp and the enableEwt flag are forwarded unchanged in a
                // TrackingEWTRequest.
                service.trackingEWT(
                    sessionInfo.getBearerToken(),
                    TrackingEWTRequest(currentLat, currentLng, timestamp, enableEwt)
                )
            }.mapToBaseData()
        }
    }
}
