/*
 * Gson maps one charging-station JSON object onto this record, binding each snake_case key through
 * @SerializedName; every field is nullable, so a key missing from the payload is left null.
 */
package xyz.be.remote.model.entity.charge_station

import com.google.gson.annotations.SerializedName

/**
 * Coordinates sit two levels down, at geometry.location, so callers must null-check each step.
 */
data class ChargingStationEntity(
    @SerializedName("place_id")
    val placeId: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("formatted_address")
    val formattedAddress: String?,
    @SerializedName("geometry")
    val geometry: GeometryEntity?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("supplier_icon")
    val supplierIcon: String?,
    @SerializedName("power_capacity")
    val powerCapacity: String?,
    @SerializedName("number_of_charging_connector")
    val numberOfChargingConnector: Int?
)
