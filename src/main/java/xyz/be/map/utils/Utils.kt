/*
 * Validates coordinates against a fixed box, runs a one-shot layout callback, builds map bounds
 * that never collapse to one point by widening them with offsetByMeters, and measures metres
 * between two LatLngs.
 */
package xyz.be.map.utils

import android.location.Location
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.cos

val latitudeRange = arrayOf(7.0, 24.0)
val longitudeRange = arrayOf(102.0, 115.0)
/**
 * A point passes only if it is non-null, non-zero and inside latitude 7..24 and longitude 102..115
 * inclusive; e.g. (10.8, 106.7) passes and (10.8, 120.0) fails.
 */
fun LatLng?.isNotNullOrWrong(): Boolean = this != null
        && this.latitude != 0.0
        && this.latitude in latitudeRange[0]..latitudeRange[1]
        && this.longitude != 0.0
        && this.longitude in longitudeRange[0]..longitudeRange[1]

/**
 * Uses the same box as the LatLng version, and the reported accuracy must also be at most 500.
 */
fun Location?.isNotNullOrWrong(): Boolean = this != null
        && this.accuracy <= 500
        && this.latitude != 0.0
        && this.latitude in latitudeRange[0]..latitudeRange[1]
        && this.longitude != 0.0
        && this.longitude in longitudeRange[0]..longitudeRange[1]

fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling back, so the callback runs on the first
            // layout pass only.
            viewTreeObserver?.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun List<LatLng>.createBoundsWithMinDiagonal(): LatLngBounds {
    val builder = LatLngBounds.Builder()
    filter { it.isNotNullOrWrong() }.forEach { builder.include(it) }
    // With one valid point, the centre is that point, and adding corners 700 m north-east and
    // south-west gives a box about 1.4 km across.
    if (count { it.isNotNullOrWrong() } <= 1) {
        val newBounds = builder.build()
        newBounds.center.apply {
            builder.include(offsetByMeters(this, 700.0, 700.0))
            builder.include(offsetByMeters(this, -700.0, -700.0))
        }
    }
    return builder.build()
}

fun offsetByMeters(latLng: LatLng, dN: Double, dE: Double): LatLng {
    val earthRadius = 6.366198E6
    val dLat = dN / earthRadius
    // Flat approximation: metres become radians by dividing by the radius, and east offsets are
    // widened by 1/cos(latitude); 700 m gives about 0.0063° of latitude.
    val dLon = dE / (earthRadius * cos(Math.PI * latLng.latitude / 180))

    val latO = latLng.latitude + dLat * 180 / Math.PI
    val lonO = latLng.longitude + dLon * 180 / Math.PI
    return LatLng(latO, lonO)
}

fun LatLng.distanceTo(that: LatLng): Double {
    return try {
        Location("locationA").apply {
            latitude = this@distanceTo.latitude
            longitude = this@distanceTo.longitude
        }.distanceTo(Location("locationA").apply {
            latitude = that.latitude
            longitude = that.longitude
        }).toDouble()
    } catch (e: Throwable) {
        // Any failure yields 0.0, the same result as for identical points.
        0.0
    }
}
