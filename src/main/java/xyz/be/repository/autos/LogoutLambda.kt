/*
 * Sends a logout request carrying the reason and isDeleted values, either of which may be null.
 */
package xyz.be.repository.autos

import xyz.be.remote.model.request.LogoutRequest

suspend fun ProfileRepositoryImpl.logoutLambda(
    isDeleted: Int?,
    reason: String?,
) = service.logoutAsync(LogoutRequest(reason = reason, isDeleted = isDeleted))
