/*
 * Maps an app-level integer priority code onto the matching Play services LocationRequest priority
 * constant, so a stored priority can be used to configure a location request.
 */
package xyz.be.locationService.model

import com.google.android.gms.location.LocationRequest
import xyz.be.model.LocationUpdatePriority

/**
 * Compares the code with each LocationUpdatePriority value, and any integer outside those four
 * falls back to high accuracy.
 */
fun Int.toLocationRequestPriority(): Int =
    when (this) {
        LocationUpdatePriority.PRIORITY_HIGH_ACCURACY.value -> LocationRequest.PRIORITY_HIGH_ACCURACY
        LocationUpdatePriority.PRIORITY_BALANCED_POWER_ACCURACY.value -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        LocationUpdatePriority.PRIORITY_LOW_POWER.value -> LocationRequest.PRIORITY_LOW_POWER
        LocationUpdatePriority.PRIORITY_NO_POWER.value -> LocationRequest.PRIORITY_NO_POWER
        else -> LocationRequest.PRIORITY_HIGH_ACCURACY
    }
