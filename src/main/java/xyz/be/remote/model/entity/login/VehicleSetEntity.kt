/*
 * Holds one vehicle option read from JSON through Gson, with each key mapped by @SerializedName,
 * and nests a RoundBeFarDTO and a ContractEntity for the related objects.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RoundBeFarDTO

/**
 * Most flags arrive as nullable Int rather than Boolean, so callers must compare numbers and
 * handle null; only isMain is a Boolean. The two not-allow fields default to null when this class
 * is built in Kotlin code.
 */
data class VehicleSetEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("information_text")
    val informationText: String?,
    @SerializedName("information_title")
    val informationTitle: String?,
    @SerializedName("is_befar")
    val isBefar: Int?,
    @SerializedName("is_city_tour")
    val isCityTour: Int?,
    @SerializedName("is_beDelivery")
    val isBeDelivery: Int?,
    @SerializedName("is_enabled")
    val isEnabled: Int?,
    @SerializedName("is_selected")
    val isSelected: Int?,
    @SerializedName("vehicle_name")
    val vehicleName: String?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("is_main")
    val isMain: Boolean?,
    @SerializedName("befar")
    val befar: RoundBeFarDTO?,
    @SerializedName("contract")
    val contract: ContractEntity?,
    @SerializedName("not_allow_config_title")
    val notAllowConfigTitle: String? = null,
    @SerializedName("not_allow_config_message")
    val notAllowConfigMessage: String? = null
)
