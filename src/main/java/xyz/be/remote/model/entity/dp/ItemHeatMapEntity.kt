/*
 * One heat-map polygon, with its boundary points, styling strings and a surge value.
 */
package xyz.be.remote.model.entity.dp

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class ItemHeatMapEntity(
    @SerializedName("boundary") val boundary: List<LatLngEntity>?,
    @SerializedName("color") val color: String?,
    @SerializedName("opacity") val opacity: String?,
    @SerializedName("value") val surgeValue: String?
) {
    /**
     * Returns null if color is null or empty. Otherwise it builds "#", then opacity when
     * non-empty, then color: "80" and "FF0000" give "#80FF0000".
     */
    fun getFillColor(): String? {
        return when {
            TextUtils.isEmpty(color) -> null
            else -> StringBuilder("#")
                .apply {
                    if (!TextUtils.isEmpty(opacity)) {
                        append(opacity)
                    }
                    append(color)

                }
                .toString()
        }
    }
}
