/*
 * Contract for an in-memory store of heat maps per vehicle type, kept separately for dynamic and
 * manual maps, with reads taking an expiry interval.
 */
package xyz.be.repository

import xyz.be.model.HeatMapDomain

interface  HeatMapCachedRepository {

    fun clear()
    fun setDynamicHeatMap(heatMapDomain: HeatMapDomain, vehicleType: Int)
    fun setManualHeatMap(heatMapDomain: HeatMapDomain, vehicleType: Int)

    fun getDynamicHeatMap(vehicleType : Int, heatMapIntervalTimer: Long): HeatMapDomain?
    fun getManualHeatMap(vehicleType: Int, heatMapIntervalTimer: Long): HeatMapDomain?

}
