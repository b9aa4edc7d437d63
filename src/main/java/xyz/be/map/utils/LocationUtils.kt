/*
 * Converts an Android Location to a map LatLng, keeping only latitude and longitude.
 */
package xyz.be.map.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
