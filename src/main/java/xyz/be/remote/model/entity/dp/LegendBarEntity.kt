/*
 * Legend for the heat map, listing the surge ranges shown on its bar.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

data class LegendBarEntity(
    @SerializedName("surge_range") val surgeRange: List<SurgeRangeEntity>?
)
