/*
 * Wraps a destination id and type in a ToggleDestinationRequest and calls the autos service's
 * toggleDestination, returning its result.
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest

/**
 * Both parameters are Ints, so a positional call that swaps id and type still compiles.
 */
suspend fun ToggleDestinationCopyLambda(
    destinationId: Int,
    destinationType: Int,
    autosRepository: AutosRepositoryImpl
) = autosRepository.autosService.toggleDestination(
    ToggleDestinationRequest(
        destinationId = destinationId,
        destinationType = destinationType
    )
)
