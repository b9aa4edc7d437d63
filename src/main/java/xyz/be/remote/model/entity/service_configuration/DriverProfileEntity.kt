/*
 * Driver profile read by Gson, with identity, currency, vehicle type and note fields plus nested
 * capacity data, vehicle sets and add-on service groups.
 */
package xyz.be.remote.model.entity.service_configuration

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.login.VehicleSetEntity

/**
 * This is a plain class rather than a data class, so it has no generated equals, hashCode or copy,
 * and its vals can't be reassigned.
 */
class DriverProfileEntity(
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("driver_cap_cod")
    val driverCapCod: DriverCapCodEntity?,
    @SerializedName("driver_id")
    val driverId: Int?,
    @SerializedName("driver_name")
    val driverName: String?,
    @SerializedName("driver_phone")
    val driverPhone: String?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("vehicle_sets")
    val vehicleSets: List<VehicleSetEntity>?,
    @SerializedName("addon_services")
    val addOnServices: List<AddOnServiceGroupEntity>?,
    @SerializedName("note_message")
    val noteMessage: String?
) : BaseEntity()
