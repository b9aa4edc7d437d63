/*
 * Fetches destinations from the autos service with no arguments and returns its result.
 */
package xyz.be.repository

class RetrieveDestinationCall(private val repository: AutosRepositoryImpl) {
    suspend operator fun invoke() = repository.autosService.retrieveDestination()
}
