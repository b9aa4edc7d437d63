/*
 * Gson-mapped pair of a region id and its surge value, both nullable.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

data class SurgesEntity(
    @SerializedName("region_id")
    val regionId : Int?,
    @SerializedName("surge")
    val surge: Double?
)
