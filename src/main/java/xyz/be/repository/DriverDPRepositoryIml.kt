package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.BaseData
import xyz.be.model.EWTInformation
import xyz.be.model.HeatMapDomain
import xyz.be.remote.DPDriverHandlerServices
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
    ): Result<HeatMapDomain?> {
        val action = {
            apiServiceHandler {
                // Argument order must match the service: token, isAllService, estimateTime,
                // latitude, longitude.
                service.getDemandHeatMap(
                    sessionInfo.getBearerToken(),
                    isAllService,
                    estimateTime,
                    currentLat,
                    currentLng
                )
            }?.toDomain()
        }
        return resultResolver.resolve(action)
    }

    override fun getEWT(currentLat: Double, currentLng: Double): Result<EWTInformation?> {
        val action = {
            apiServiceHandler {
                service.getEWT(
                    sessionInfo.getBearerToken(), currentLat, currentLng
                )
            }?.toDomain()
        }
        return resultResolver.resolve(action)
    }

    override fun trackingEWT(
        currentLat: Double, currentLng: Double, timestamp: Long, enableEwt: Boolean
    ): Result<BaseData?> {
        val action = {
            service.trackingEWT(
                sessionInfo.getBearerToken(), currentLat, currentLng, timestamp, enableEwt
            )
        }
        return resultResolver.resolve(action)
    }
}
