/*
 * Holds the demand heatmap response as Gson reads it: an enable flag, a list of estimate times,
 * and title and note texts for two service groupings.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON stays null.
 */
data class DemandHeatmapEntity(
    @SerializedName("estimate_time") val estimateTimes: List<DemandHeatmapEstimateTimeEntity>?,
    @SerializedName("is_enable") val isEnable: Boolean?,

    @SerializedName("available_services_title") val availableServicesTitle: String?,
    @SerializedName("available_services_note") val availableServicesNote: String?,

    @SerializedName("all_services_title") val allServicesTitle: String?,
    @SerializedName("all_services_note") val allServicesNote: String?,
)
