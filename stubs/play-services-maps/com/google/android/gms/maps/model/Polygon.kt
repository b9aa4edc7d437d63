// Stand-in for Play services maps' Polygon and PolygonOptions: a polygon kept on the plain map.
package com.google.android.gms.maps.model

class PolygonOptions {
    val points = mutableListOf<LatLng>()
    var fillColor = 0; private set
    var strokeColor = 0xff000000.toInt(); private set
    var strokeWidth = 10f; private set
    var isClickable = false; private set
    var zIndex = 0f; private set
    var isVisible = true; private set

    fun add(point: LatLng) = apply { points.add(point) }
    fun add(vararg list: LatLng) = apply { points.addAll(list) }
    fun addAll(list: Iterable<LatLng>) = apply { points.addAll(list) }
    fun fillColor(color: Int) = apply { fillColor = color }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
    fun clickable(value: Boolean) = apply { isClickable = value }
    fun zIndex(value: Float) = apply { zIndex = value }
    fun visible(value: Boolean) = apply { isVisible = value }
}

/**
 * This stub's MapView never draws polygons, unlike the Maps SDK, which renders their fill and
 * outline.
 */
class Polygon internal constructor(options: PolygonOptions, private val onRemove: (Polygon) -> Unit) {
    var points: List<LatLng> = options.points.toList()
    var fillColor = options.fillColor
    var strokeColor = options.strokeColor
    var strokeWidth = options.strokeWidth
    var isClickable = options.isClickable
    var zIndex = options.zIndex
    var isVisible = options.isVisible
    var tag: Any? = null

    fun remove() = onRemove(this)
}
