/*
 * Requests an external token through the gateway service, sending the session's current access
 * token as a Bearer value.
 */
package xyz.be.repository

class RetrieveExternalTokenCall(private val repository: PhotoRepositoryImpl) {
    suspend operator fun invoke() =
        repository.gatewayServices.retrieveExternalToken("Bearer ${repository.sessionInfo.accessToken}", "")
}
