/*
 * Turns charging-station entities into display data, filling each missing field with an empty
 * string, zero or a 0,0 position so callers never see null. The list mapper reuses the
 * single-station mapper for each result.
 */
package xyz.be.repository.mapping

import com.google.android.gms.maps.model.LatLng
import xyz.be.model.charging_station.ChargingStationData
import xyz.be.remote.model.entity.charge_station.ChargingStationEntity
import xyz.be.remote.model.entity.charge_station.ChargingStationListEntity

fun ChargingStationEntity.mapToChargingStation(): ChargingStationData {
    val rawDistance = distance ?: 0.0
    // The raw value is divided by 1000 into the kilometre field, so 2500.0 becomes 2.5.
    val distanceKM = rawDistance / 1000
    // A missing geometry or location falls back to 0.0, placing the station at latitude and
    // longitude 0,0 instead of failing.
    val lat = geometry?.location?.lat ?: 0.0
    val lng = geometry?.location?.lng ?: 0.0

    return ChargingStationData(
        placeId = placeId.orEmpty(),
        location = LatLng(lat, lng),
        displayName = displayName.orEmpty(),
        formattedAddress = formattedAddress.orEmpty(),
        distance = distanceKM,
        supplierIcon = supplierIcon.orEmpty(),
        powerCapacity = powerCapacity.orEmpty(),
        numberOfChargingConnector = numberOfChargingConnector ?: 0,
    )
}

/**
 * A null results list yields an empty list.
 */
fun ChargingStationListEntity.mapToChargingStationList() =
    results?.map { it.mapToChargingStation() }.orEmpty()
