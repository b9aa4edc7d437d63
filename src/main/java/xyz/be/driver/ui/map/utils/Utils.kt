/*
 * Helpers for map coordinates and view layout. A coordinate counts as usable only when non-zero
 * and within latitude 7–24 and longitude 102–115; bounds building ignores the rest and pads sparse
 * input to a minimum size.
 */
package xyz.be.driver.ui.map.utils

import android.location.Location
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.cos

// Moves the point by offsetY metres north and offsetX metres east (6366198 m per radian of arc)
fun LatLng.offsetLatLng(offsetY: Double, offsetX: Double): LatLng {
    // Longitude degrees shrink by cos(latitude), so the east offset is divided by it; at latitude
    // 60 the same metres give twice the degrees they give at the equator.
    val lonDiff = Math.toDegrees(offsetX / (cos(Math.toRadians(this.latitude)) * 6366198.0))
    val latDiff = Math.toDegrees(offsetY / 6366198.0)
    return LatLng(this.latitude + latDiff, this.longitude + lonDiff)
}

fun List<LatLng>.createBoundsWithMinDiagonal(): LatLngBounds {
    val builder = LatLngBounds.builder()
    val filterItems = filter { it.isNotNullOrWrong() }
    filterItems.map {
        builder.include(it)
    }
    if (filterItems.size <= 1) {
        val bounds = builder.build()
        val center = bounds.center
        val halfDiagonal = 700.0
        // For one valid point, corners 700 m north-east and south-west of it make a box about 1.4
        // km across.
        val southwest = center.offsetLatLng(halfDiagonal, halfDiagonal)
        val northeast = center.offsetLatLng(-halfDiagonal, -halfDiagonal)
        builder.include(southwest)
        builder.include(northeast)
    }

    return builder.build()
}

val latitudeRange = 7.0..24.0
val longitudeRange = 102.0..115.0

fun LatLng.distanceTo(other: LatLng): Double {
    return try {
        val startPoint = Location("locationA")
        startPoint.latitude = this.latitude
        startPoint.longitude = this.longitude

        val endPoint = Location("locationA")
        endPoint.latitude = other.latitude
        endPoint.longitude = other.longitude

        // Metres from Location.distanceTo; any throwable yields 0.0.
        startPoint.distanceTo(endPoint).toDouble()
    } catch (e: Throwable) {
        0.0
    }
}

fun LatLng?.isNotNullOrWrong(): Boolean {
    return this != null && latitude != 0.0 && (latitude in latitudeRange) && longitude != 0.0 && (longitude in longitudeRange)
}

/**
 * True when accuracy is at most 500 and the coordinates pass the same checks as isNotNullOrWrong.
 */
fun Location.isValid(): Boolean {
    val isWrongLocation =
        (accuracy <= 500) && (latitude != 0.0 && (latitude in latitudeRange) && longitude != 0.0 && (longitude in longitudeRange))
    return isWrongLocation
}

fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregisters itself first, so callback runs once, on the next global layout.
            viewTreeObserver?.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}
