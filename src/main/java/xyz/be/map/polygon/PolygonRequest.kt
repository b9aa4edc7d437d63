/*
 * Describes one surge polygon: its point lists, colours and optional title.
 */
package xyz.be.map.polygon

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng

data class PolygonRequest(
  val locations: List<List<LatLng>>,
  val fillColor: Int = -256,
  val strokeColor: Int = Color.TRANSPARENT,
  val title: String? = null,
) {
  /**
   * Lets callers pass null colours, which fall back to the same defaults as the primary
   * constructor.
   */
  constructor(
    locations: List<List<LatLng>>,
    fillColor: Int?,
    strokeColor: Int?,
    title: String?
  ) : this(
    locations, fillColor ?: -256, strokeColor ?: Color.TRANSPARENT, title
  )

  override fun toString(): String {
    return "size = ${locations.size}"
  }
}
