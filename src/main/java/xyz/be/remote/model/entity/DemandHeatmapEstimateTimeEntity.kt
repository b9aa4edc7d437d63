/*
 * Wraps one estimate time, in minutes, from the heatmap's estimate_time list.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DemandHeatmapEstimateTimeEntity(
    @SerializedName("time_in_minute") val timeInMinute: Int?
)
