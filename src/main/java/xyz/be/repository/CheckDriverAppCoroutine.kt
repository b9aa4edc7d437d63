/*
 * Packs a latitude, longitude and map of named app states into one AppCheckRequest and returns the
 * driver service's reply.
 */
package xyz.be.repository

import xyz.be.remote.model.request.AppCheckRequest

internal suspend fun DriverRepositoryIml.checkDriverAppCoroutine(
    latitude: Double,
    longitude: Double,
    appStates: Map<String, Boolean>
) = driverService
    .checkDriverApp(AppCheckRequest(
        latitude,
        longitude,
        appStates
    ))
