package xyz.be.repository

import xyz.be.remote.model.request.SendDriverLocationRequest

/**
 * isBackground is 1 while the app is in the background and 0 otherwise; no push token and no
 * power-off state are sent.
 */
suspend fun LocationServiceRepositoryIml.sendDriverLocationLambda(
    latitude: Double,
    longitude: Double,
    bearing: Float,
    batteryPercentage: Float,
    isCharging: Boolean,
    mobileDataState: Boolean,
    locationAccuracy: Float,
    engagementId: Int,
    sessionId: Int,
) = autosService.sendDriverLocation(SendDriverLocationRequest(
    latitude = latitude,
    longitude = longitude,
    bearing = bearing,
    isBackground = if (commonSharedPref.isInBackground) 1 else 0,
    pushyToken = "",
    batteryPercentage = batteryPercentage.toString(),
    isCharging = if (isCharging) 1 else 0,
    mobileDataState = if (mobileDataState) 1 else 0,
    powerOffState = 0,
    locationAccuracy = locationAccuracy,
    engagementId = engagementId,
    sessionId = sessionId,
))
