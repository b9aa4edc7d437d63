/*
 * Turns the heat map response into a list of vehicle heat map entries, with defaults for missing
 * fields and 1 read as true for the integer flags.
 */
package xyz.be.repository.mapping

import xyz.be.model.VehicleHeatMap
import xyz.be.remote.model.entity.dp.AvailableHeatMapEntity

fun AvailableHeatMapEntity.mapToDomain(): List<VehicleHeatMap> {
    // Null items and items without a vehicle type are dropped through the labelled return. A null
    // list gives an empty list.
    return vehicleTypeList?.mapNotNull {
        it?.run {
            VehicleHeatMap(
                id = id ?: 0L,
                vehicleName = vehicleName ?: "",
                vehicleType = vehicleType ?: return@mapNotNull null,
                regionId = regionId ?: 0,
                selected = selected == 1,
                enabled = enabled == 1,
                beFar = beFar == 1,
                informationText = informationText ?: "",
                informationTitle = informationTitle ?: "",
                serverSelected = serverSelected == 1
            )
        }
    } ?: emptyList()
}
