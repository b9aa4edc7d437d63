/*
 * Ends the session by sending an EndSessionRequest built with no arguments.
 */
package xyz.be.repository

import xyz.be.remote.model.request.EndSessionRequest

suspend fun endSessionCall(repository: AutosRepositoryImpl) = repository.autosService.endSession(
    EndSessionRequest()
)
