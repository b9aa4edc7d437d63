/*
 * Converts a nullable Location to LatLng, giving (0.0, 0.0) when it is null.
 */
package xyz.be.driver.ui.map.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location?.toLatLng(): LatLng {
    return this?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(
        0.0,
        0.0
    )
}
