/*
 * Gson-mapped service-block response. It does not extend BaseEntity, and it declares flag as a
 * String where the other entities use an Int.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class BlockServiceEntity(
    @SerializedName("message") val message: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("flag") val flag: String?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("prev_selected") val prevSelected: Boolean?
)
