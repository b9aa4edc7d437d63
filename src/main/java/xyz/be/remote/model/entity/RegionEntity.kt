/*
 * Gson model for a region record. Its snake_case JSON keys map onto camelCase properties, and the
 * color values stay as raw strings.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * region holds PositionRegion values nested two lists deep. Every property is nullable, and only
 * type has a default, which is 0.
 */
data class RegionEntity(
    @SerializedName("region_id") val regionId: Int?,
    @SerializedName("region") val region: List<List<PositionRegion>>?,
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("driver_fare_factor") val driverFareFactor: Double?,
    @SerializedName("driver_fare_factor_priority") val driverFareFactorPriority: Int?,
    @SerializedName("color") val colorStr: String?,
    @SerializedName("stroke_color") val strokeColorStr: String?,
    @SerializedName("driver_fare_flat") val driverFareFlat: Double?,
    @SerializedName("type") val type: Int? = 0
)
