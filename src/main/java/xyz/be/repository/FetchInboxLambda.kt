/*
 * When invoked, fetches inbox entries through autosService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.FetchInboxRequest

class FetchInboxLambda(
    val repository: AutosRepositoryImpl,
) {
    /**
     * Always asks for the first page, pageIndex 0, with 10 items; other pages cannot be requested
     * here.
     */
    suspend operator fun invoke() = repository.autosService.fetchInbox(
        FetchInboxRequest(
            requestCount = 10,
            pageIndex = 0
        )
    )
}
