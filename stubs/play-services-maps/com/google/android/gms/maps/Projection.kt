// Stand-in for Play services maps' Projection: Web Mercator between the plain map's pixels and LatLng.
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * Unlike the Maps SDK's Projection, this stub ignores the camera's tilt and bearing, so points map
 * as if the camera looked straight down with north up.
 */
class Projection internal constructor(private val camera: CameraPosition, private val width: Int, private val height: Int) {
    private val scale = 256 * 2.0.pow(camera.zoom.toDouble())
    private val centerX = (camera.target.longitude + 180) / 360 * scale
    private val centerY = (PI - mercatorY(camera.target.latitude)) / (2 * PI) * scale

    fun toScreenLocation(location: LatLng): Point = Point(
        ((location.longitude + 180) / 360 * scale - centerX + width / 2.0).toInt(),
        ((PI - mercatorY(location.latitude)) / (2 * PI) * scale - centerY + height / 2.0).toInt()
    )

    fun fromScreenLocation(point: Point): LatLng {
        val x = centerX + point.x - width / 2.0
        val y = centerY + point.y - height / 2.0
        val lat = Math.toDegrees(2 * atan(exp(PI - 2 * PI * y / scale)) - PI / 2)
        return LatLng(lat, x / scale * 360 - 180)
    }

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = fromScreenLocation(Point(0, height))
            val nearRight = fromScreenLocation(Point(width, height))
            val farLeft = fromScreenLocation(Point(0, 0))
            val farRight = fromScreenLocation(Point(width, 0))
            return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
        }

    companion object {
        internal fun mercatorY(latitude: Double): Double = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
    }
}
