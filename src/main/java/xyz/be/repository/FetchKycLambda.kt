/*
 * When invoked, wraps the captured kycId in a FetchKycRequest and fetches that record from
 * autosService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.FetchKycRequest

class FetchKycLambda(
    val repository: AutosRepositoryImpl,
    val kycId: String
) {
    suspend operator fun invoke() = repository.autosService.fetchKyc(
        FetchKycRequest(
            kycId = kycId,
        )
    )
}
