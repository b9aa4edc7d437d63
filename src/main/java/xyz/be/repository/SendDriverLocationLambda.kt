package xyz.be.repository

import xyz.be.remote.model.request.SendDriverLocationRequest

/**
 * locationSource is 1 while the app is in the background and 0 otherwise. Speed is sent as text,
 * address is empty and hasSatellite is always 0.
 */
suspend fun LocationServiceRepositoryIml.sendDriverLocationLambda(
    latitude: Double,
    longitude: Double,
    accuracy: Float,
    speed: Float,
    isGpsEnabled: Boolean,
    isNetworkEnabled: Boolean,
    bearing: Float,
    batteryLevel: Int,
    satelliteCount: Int,
) = autosService.sendDriverLocation(SendDriverLocationRequest(
    latitude = latitude,
    longitude = longitude,
    accuracy = accuracy,
    locationSource = if (commonSharedPref.isInBackground) 1 else 0,
    address = "",
    speed = speed.toString(),
    hasGPS = if (isGpsEnabled) 1 else 0,
    hasNetwork = if (isNetworkEnabled) 1 else 0,
    hasSatellite = 0,
    course = bearing,
    batteryLevel = batteryLevel,
    numSattelites = satelliteCount,
))
