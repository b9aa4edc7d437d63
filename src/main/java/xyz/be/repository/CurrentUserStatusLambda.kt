/*
 * Fetches the current status for a device and an optional user id, then maps the response to an
 * entity, or throws when the response marks itself latest.
 */
package xyz.be.repository

import xyz.be.common.exception.BeApiByPassResultException
import xyz.be.remote.model.request.CurrentStatusRequest
import xyz.be.repository.mapping.toEntity

internal class CurrentUserStatusLambda(
    private val deviceUuid: String,
    private val userId: Int?,
    private val repository: AutosRepositoryImpl,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val currentStatusRequest = CurrentStatusRequest(userId = userId, deviceUUID = deviceUuid)
        val result = repository.autosService.getCurrentUserStatus(currentStatusRequest)
        // A null latest counts as not latest, so mapping goes ahead.
        if (result.latest == true) throw BeApiByPassResultException()
        return result.toEntity()
    }
}
