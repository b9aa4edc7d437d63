/*
 * Gson maps the JSON "list" array of vehicle service details into this response entity.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class AvailableHeatMapEntity(
    @SerializedName("list") val vehicleTypeList: List<VehicleServiceDetailEntity>?
) : BaseEntity()
