/*
 * Demand-side data for a driver: a demand heat map, an estimated waiting time (EWT) for a
 * position, and EWT tracking reports. Every method returns a Result.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.model.EWTInformation
import xyz.be.model.HeatMapDomain
import xyz.be.utils.Result

interface DriverDPRepository {
    fun getDemandHeatMap(
        isAllService: Boolean,
        estimateTime: Int,
        currentLat: Double,
        currentLng: Double
    ): Result<HeatMapDomain>

    fun getEWT(
        currentLat: Double,
        currentLng: Double
    ): Result<EWTInformation>

    fun trackingEWT(
        currentLat: Double, currentLng: Double, timestamp: Long, enableEwt: Boolean
    ): Result<BaseData>
}
