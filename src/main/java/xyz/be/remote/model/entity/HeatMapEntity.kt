/*
 * Holds the heat map response: the region list together with its legend bar, either of which may
 * be null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.dp.LegendBarEntity

data class HeatMapEntity(
    @SerializedName("regions")
    val regions: List<RegionEntity>?,
    @SerializedName("legend_bar")
    val legendBar: LegendBarEntity?,
) : BaseEntity()
