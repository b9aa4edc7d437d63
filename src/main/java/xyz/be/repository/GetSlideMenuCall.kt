/*
 * Fetches the slide menu from autosService; the call takes no arguments.
 */
package xyz.be.repository

class GetSlideMenuCall(private val repository: AutosRepositoryImpl) {
    suspend fun execute() =
        repository.autosService.getSlideMenu()
}
