/*
 * Carries the coordinate rings, colours and optional title for a polygon, defaulting to yellow
 * fill and transparent stroke.
 */
package xyz.be.driver.ui.map.polygon

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng

data class PolygonRequest(
    val locations: List<List<LatLng>>,
    val fillColor: Int = Color.YELLOW,
    val strokeColor: Int = Color.TRANSPARENT,
    val title: String? = null
) {
    /**
     * Accepts nullable colours and swaps each null for that same default.
     */
    constructor(
        locations: List<List<LatLng>>,
        fillColor: Int?,
        strokeColor: Int?,
        title: String?
    ) : this(
        locations,
        fillColor ?: Color.YELLOW,
        strokeColor ?: Color.TRANSPARENT,
        title
    )
    override fun toString(): String {
        return "size = ${locations.size}"
    }
}
