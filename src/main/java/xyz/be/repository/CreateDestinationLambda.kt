/*
 * Builds a favorite-destination request from the stored name, address and coordinates and sends it
 * through the repository's autos service on each invocation.
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.CreateDestinationRequest

class CreateDestinationLambda(
    private val latitude: Double,
    private val longitude: Double,
    private val name: String,
    private val address: String,
    private val repository: AutosRepositoryImpl
) {

    suspend operator fun invoke() {

        val request = CreateDestinationRequest(
            label = name,
            address = address,
            latitude = latitude.toString(),
            longitude = longitude.toString()
        )
        repository.autosService.createDestination(request)
    }
}
