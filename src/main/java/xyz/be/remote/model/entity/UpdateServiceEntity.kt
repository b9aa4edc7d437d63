/*
 * Carries service details that Gson parses from JSON into nullable properties, each null when its
 * key is absent; the vehicle_sets key fills vehicleSet.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.login.VehicleSetEntity

/**
 * UpdateServiceEntity
 * xyz.be.remote.model.entity
 */
data class UpdateServiceEntity(
    @SerializedName("exam_url") val examUrl: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("vehicle_sets") val vehicleSet: List<VehicleSetEntity>?
) : BaseEntity() {
    override fun toString(): String {
        // vehicleSet is labeled here by its Kotlin name, not by vehicle_sets.
        return "UpdateServiceEntity(examUrl=$examUrl, id=$id, vehicleType=$vehicleType, vehicleSet=$vehicleSet)"
    }
}
