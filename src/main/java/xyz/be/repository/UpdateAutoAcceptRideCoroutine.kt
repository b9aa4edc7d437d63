/*
 * Calls the autos service to update auto-accept ride and passes no arguments.
 */
package xyz.be.repository

internal suspend fun AutosRepositoryImpl.updateAutoAcceptRideCoroutine() =
    autosService.updateAutoAcceptRide()
