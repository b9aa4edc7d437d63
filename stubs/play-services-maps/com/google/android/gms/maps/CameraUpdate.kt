// Stand-in for Play services maps' CameraUpdate and CameraUpdateFactory: camera moves on the plain map.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class CameraUpdate internal constructor(internal val apply: (CameraPosition, Int, Int) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { c, _, _ -> c.copy(target = latLng) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { c, _, _ -> c.copy(target = latLng, zoom = zoom) }

    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { _, _, _ -> position }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { c, _, _ -> c.copy(zoom = zoom) }

    /**
     * Zoom is never clamped here, whereas Play services keeps it within the map's minimum and
     * maximum.
     */
    @JvmStatic
    fun zoomIn() = CameraUpdate { c, _, _ -> c.copy(zoom = c.zoom + 1) }

    @JvmStatic
    fun zoomOut() = CameraUpdate { c, _, _ -> c.copy(zoom = c.zoom - 1) }

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = newLatLngBounds(bounds, 0, 0, padding)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate { c, w, h ->
        val viewW = max(1, (if (width > 0) width else w) - 2 * padding)
        val viewH = max(1, (if (height > 0) height else h) - 2 * padding)
        val lngSpan = max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude)
        val latSpan = max(1e-9, Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude))
        val zoomW = ln(viewW * 360.0 / (256 * lngSpan)) / ln(2.0)
        val zoomH = ln(viewH * 2 * Math.PI / (256 * latSpan)) / ln(2.0)
        c.copy(target = bounds.center, zoom = min(21.0, min(zoomW, zoomH)).toFloat())
    }
}
