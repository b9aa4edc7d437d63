/*
 * Sends a terms-agreement request with agree fixed to 1 and returns the service's reply.
 */
package xyz.be.repository

import xyz.be.remote.model.request.AgreeTermsRequest

internal suspend fun AutosRepositoryImpl.agreeTermsCoroutine() =
    autosService.agreeTerms(
        AgreeTermsRequest(
            agree = 1
        )
    )
