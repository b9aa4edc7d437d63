// Stand-in for Play services maps' Polyline and PolylineOptions: a line kept on the plain map.
package com.google.android.gms.maps.model

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f; private set
    var color = 0xff000000.toInt(); private set
    var zIndex = 0f; private set
    var isGeodesic = false; private set
    var isVisible = true; private set
    var isClickable = false; private set

    fun add(point: LatLng) = apply { points.add(point) }
    fun add(vararg list: LatLng) = apply { points.addAll(list) }
    fun addAll(list: Iterable<LatLng>) = apply { points.addAll(list) }
    fun width(value: Float) = apply { width = value }
    fun color(value: Int) = apply { color = value }
    fun zIndex(value: Float) = apply { zIndex = value }
    fun geodesic(value: Boolean) = apply { isGeodesic = value }
    fun visible(value: Boolean) = apply { isVisible = value }
    fun clickable(value: Boolean) = apply { isClickable = value }
}

/**
 * This stub's MapView draws every polyline, even invisible ones, as straight screen segments,
 * ignoring geodesic and zIndex, unlike the Maps SDK.
 */
class Polyline internal constructor(options: PolylineOptions, private val onRemove: (Polyline) -> Unit) {
    var points: List<LatLng> = options.points.toList()
    var width = options.width
    var color = options.color
    var zIndex = options.zIndex
    var isGeodesic = options.isGeodesic
    var isVisible = options.isVisible
    var isClickable = options.isClickable
    var tag: Any? = null

    fun remove() = onRemove(this)
}
