/*
 * Declares the map-data reads: H3 heat map cells within a bounding box, surge areas near a driver,
 * and vehicle heat map points around a position.
 */
package xyz.be.repository

import xyz.be.model.HeatMapDomain
import xyz.be.model.NearBySurgeArea
import xyz.be.model.VehicleHeatMap
import xyz.be.model.VehicleType
import xyz.be.utils.Result

interface DPRepository {
    /**
     * Callers may omit vehicleType, which defaults to null.
     */
    fun getHeatMapH3Data(
        vehicle: Int,
        currentLat: Double,
        currentLng: Double,
        boundaryTopLeftLat: Double,
        boundaryTopLeftLng: Double,
        boundaryBottomRightLat: Double,
        boundaryBottomRightLng: Double,
        vehicleType: VehicleType? = null
    ): Result<HeatMapDomain>

    fun getNearBySurgeArea(driverId: Int, lat: Double, lng: Double): Result<NearBySurgeArea>

    fun getVehicleHeatMap(lat: Double, lng: Double): Result<List<VehicleHeatMap>>
}
