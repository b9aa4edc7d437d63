/*
 * Sends a delete request for one favorite destination, identified by its id, through the autos
 * service on each invocation.
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.DeleteDestinationRequest

class DeleteDestinationLambda(
    private val destinationId: Int,
    private val repository: AutosRepositoryImpl
) {

    suspend operator fun invoke() {

        repository.autosService.deleteDestination(DeleteDestinationRequest(destinationId))
    }
}
