/*
 * Keeps the latest heat map per vehicle type in memory, in two separate maps for manual and
 * dynamic heat maps. Each map is guarded by its own monitor, so reads and writes on one kind never
 * wait on the other. Entries leave a map only when a read finds them expired or when clear() runs.
 */
package xyz.be.repository

import xyz.be.model.HeatMapDomain

class HeatMapCachedRepositoryImpl : HeatMapCachedRepository {

    private val manualHeatMaps: LinkedHashMap<Int, HeatMapDomain> = linkedMapOf()
    private val dynamicHeatMaps: LinkedHashMap<Int, HeatMapDomain> = linkedMapOf()

    /**
     * Lookup, expiry check and removal all happen under one lock on the given map, so a setter
     * cannot store a fresh entry between the check and the remove. An expired entry is dropped and
     * null is returned, so later reads also miss until a setter stores a new one.
     */
    private fun readHeatMap(
        vehicleType: Int,
        heatMapIntervalTimer: Long,
        heatMapsMap: LinkedHashMap<Int, HeatMapDomain>
    ): HeatMapDomain? {
        var heatMap: HeatMapDomain? = null
        synchronized(heatMapsMap) {
            heatMap = heatMapsMap[vehicleType]

            heatMap?.let {
                if (it.isExpired(heatMapIntervalTimer)) {
                    heatMapsMap.remove(vehicleType)
                    heatMap = null
                }
            }
        }
        return heatMap
    }

    /**
     * The two maps are cleared one after the other under separate locks, so a concurrent reader
     * may briefly see manual maps gone while dynamic ones remain.
     */
    override fun clear() {
        synchronized(manualHeatMaps) {
            manualHeatMaps.clear()
        }

        synchronized(dynamicHeatMaps) {
            dynamicHeatMaps.clear()
        }
    }

    /**
     * put replaces any heat map already stored for the same vehicle type.
     */
    override fun setDynamicHeatMap(heatMapDomain: HeatMapDomain, vehicleType: Int) {
        synchronized(dynamicHeatMaps) {
            dynamicHeatMaps.put(vehicleType, heatMapDomain)
        }
    }

    override fun setManualHeatMap(heatMapDomain: HeatMapDomain, vehicleType: Int) {
        synchronized(manualHeatMaps) {
            manualHeatMaps.put(vehicleType, heatMapDomain)
        }
    }

    override fun getDynamicHeatMap(
        vehicleType: Int,
        heatMapIntervalTimer: Long
    ): HeatMapDomain? {
        return readHeatMap(vehicleType, heatMapIntervalTimer, dynamicHeatMaps)
    }

    override fun getManualHeatMap(
        vehicleType: Int,
        heatMapIntervalTimer: Long
    ): HeatMapDomain? {
        return readHeatMap(vehicleType, heatMapIntervalTimer, manualHeatMaps)
    }
}
