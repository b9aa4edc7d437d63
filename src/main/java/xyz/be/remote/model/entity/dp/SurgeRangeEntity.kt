/*
 * One legend band: its lower and upper surge bounds, plus the colour and opacity strings used for
 * that band.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

data class SurgeRangeEntity(
    @SerializedName("lower") val lower: Double?,
    @SerializedName("upper") val upper: Double?,
    @SerializedName("color") val color: String?,
    @SerializedName("opacity") val opacity: String?
)
