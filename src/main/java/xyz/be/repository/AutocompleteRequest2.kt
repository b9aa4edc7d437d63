/*
 * Runs one autocomplete lookup: execute pairs cityName with a LatLngRequest built from forceInvoke
 * and normalOrder, in that order, and calls the repository's beMapService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.LatLngRequest
import xyz.be.remote.model.request.favoriteDestination.AutocompleteRequest

class AutocompleteRequest2(
    val cityName: String,
    val forceInvoke: Double,
    val normalOrder: Double,
    val repository: BeMapRepositoryImpl
) {
    suspend fun execute() =
        repository.beMapService.autocomplete(
            AutocompleteRequest(cityName,LatLngRequest(forceInvoke,normalOrder))
        )
}
