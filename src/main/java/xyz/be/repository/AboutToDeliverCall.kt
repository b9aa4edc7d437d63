/*
 * Wraps the service's aboutToCome call, packing trip, driver and ETA into one request and
 * returning that call's result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.AboutDeliverRequest

/**
 * The request's fourth field is always null here.
 */
suspend fun aboutToDeliverCall(tripId: String, driverId: String, etaMinutes: Int, repository: AutosRepositoryImpl) =
    repository.autosService.aboutToCome(
        AboutDeliverRequest(
            tripId,
            driverId,
            etaMinutes,
            null
        )
    )
