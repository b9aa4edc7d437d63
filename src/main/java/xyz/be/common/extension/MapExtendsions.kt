/*
 * Computes the distance in meters between two coordinates by copying them into
 * android.location.Location objects and calling distanceTo. The two overloads behave alike: one
 * takes LatLng values and the other raw degrees.
 */
package xyz.be.common.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun distance(start: LatLng, end: LatLng): Double {
    return try {
        val locationA = Location("locationA")
        locationA.latitude = start.latitude
        locationA.longitude = start.longitude
        val locationB = Location("locationA")
        locationB.latitude = end.latitude
        locationB.longitude = end.longitude
        locationA.distanceTo(locationB).toDouble()
    } catch (e: Exception) {
        // Any exception is printed and returned as 0.0, so callers cannot tell a failure from two
        // identical points.
        e.printStackTrace()
        0.0
    }
}

fun distance(
    startLat: Double,
    startLng: Double,
    endLat: Double,
    endLng: Double
): Double {
    return try {
        val locationA = Location("locationA")
        locationA.latitude = startLat
        locationA.longitude = startLng
        val locationB = Location("locationA")
        locationB.latitude = endLat
        locationB.longitude = endLng
        locationA.distanceTo(locationB).toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
}
