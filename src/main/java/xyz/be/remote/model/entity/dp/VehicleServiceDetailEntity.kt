/*
 * Gson-mapped description of one vehicle service option. It carries the service id, name, type,
 * region, on-screen information text, and a nested RoundBeFarDTO object. Every field is nullable.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RoundBeFarDTO

/**
 * The flag-style keys are read as nullable Int, not Boolean. Fields beFar and befar differ only in
 * case: one is an Int flag, the other a nested object. The "serverSelected" key must match the
 * JSON in camelCase.
 */
data class VehicleServiceDetailEntity(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("vehicle_name")
    val vehicleName: String?,

    @SerializedName("vehicle_type")
    val vehicleType: Int?,

    @SerializedName("region_id")
    val regionId: Int?,

    @SerializedName("is_selected")
    val selected: Int?,

    @SerializedName("is_enabled")
    val enabled: Int?,

    @SerializedName("is_befar")
    val beFar: Int?,

    @SerializedName("befar")
    val befar: RoundBeFarDTO?,

    @SerializedName("information_text")
    val informationText: String?,

    @SerializedName("information_title")
    val informationTitle: String?,

    @SerializedName("serverSelected")
    val serverSelected: Int?,
)
