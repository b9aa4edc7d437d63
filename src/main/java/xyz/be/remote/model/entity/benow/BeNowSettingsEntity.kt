/*
 * Holds one settings entry that Gson parses from JSON into nullable properties; it extends no base
 * class.
 */
package xyz.be.remote.model.entity.benow

import com.google.gson.annotations.SerializedName

/**
 * BeNowSettingsEntity
 * xyz.be.remote.model.entity.benow
 */
data class BeNowSettingsEntity(
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("be_now_enable") val beNowEnable: Boolean?
) {
    override fun toString(): String {
        // beNowEnable prints as null when its key was missing, which is distinct from false.
        return "BeNowSettingsEntity(cityId=$cityId, vehicleType=$vehicleType, beNowEnable=$beNowEnable)"
    }
}
