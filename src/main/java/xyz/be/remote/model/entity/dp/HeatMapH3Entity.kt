/*
 * Holds a heat-map response read by Gson: polygon layers, a validity string and a legend bar of
 * surge ranges.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class HeatMapH3Entity(
    @SerializedName("layers") val layers: List<ItemHeatMapEntity>?,
    @SerializedName("valid_until") val validUntil: String?,
    @SerializedName("legend_bar") val legendBar: LegendBarEntity?
) : BaseEntity()
