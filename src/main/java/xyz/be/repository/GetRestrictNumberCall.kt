/*
 * Requests a restricted number through autosService, building a fresh RestrictNumberRequest from
 * the user and location values each time execute runs.
 */
package xyz.be.repository

import xyz.be.remote.model.request.RestrictNumberRequest

class GetRestrictNumberCall(
    val userId: Int,
    val userNumber: Int,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val repository: AutosRepositoryImpl
){
    // engagementId is left at its default value
    suspend fun execute() = run {
        // userNumber goes out as its decimal text, so 98765 becomes "98765"; run returns the
        // service call's result.
        val req =RestrictNumberRequest(
            userId = userId,
            userNumber=userNumber.toString(),
          latitude= latitude,
          longitude= longitude,
          accuracy= accuracy
        )
        repository.autosService.getRestrictNumber(req)
    }
}
