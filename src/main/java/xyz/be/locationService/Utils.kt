/*
 * Converts a coordinate pair to a LatLng and compares doubles within 1e-7.
 */
package xyz.be.locationService

import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs

public fun Pair<Double, Double>.toLatLng(): LatLng = LatLng(this.first, this.second)

internal fun Double.equalsTo(other: Double): Boolean = abs(this - other) < 1e-7
