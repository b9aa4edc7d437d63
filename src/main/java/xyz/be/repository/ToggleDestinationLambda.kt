/*
 * Sends destinationId and destinationType as a ToggleDestinationRequest through the autos
 * service's toggleDestination and returns the reply.
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest

/**
 * Nothing is validated here; any Int values, including zero, reach the request unchanged.
 */
suspend fun ToggleDestinationLambda(
    destinationId: Int,
    destinationType: Int,
    autosRepository: AutosRepositoryImpl
) = autosRepository.autosService.toggleDestination(
    ToggleDestinationRequest(
        destinationId = destinationId,
        destinationType = destinationType
    )
)
