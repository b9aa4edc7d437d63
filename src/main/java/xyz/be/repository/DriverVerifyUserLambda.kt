/*
 * Wraps driverId and verifyStatus in a DriverVerifyUserRequest and sends it through autosService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.DriverVerifyUserRequest

suspend fun AutosRepositoryImpl.driverVerifyUserLambda(
    driverId: String?,
    verifyStatus: Int?,
) = autosService.driverVerifyUser(DriverVerifyUserRequest(driverId, verifyStatus))
