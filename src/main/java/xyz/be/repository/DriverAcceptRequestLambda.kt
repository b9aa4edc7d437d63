/*
 * Sends a driver's acceptance of a request. It takes driver, booking and request ids and adds
 * device type, app version code and locale read from AppEnvironment at call time.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.benow.BeNowDriverConfirmRequestRequest

class DriverAcceptRequestLambda(
    private val driverId: Int,
    private val bookingId: Int,
    private val requestId: Int,
    private val repository: BeNowRepositoryIml
) {
    /**
     * The environment values are read on each invocation, not at construction.
     */
    suspend operator fun invoke() =
        repository.beNowServices.driverAcceptRequest(
            BeNowDriverConfirmRequestRequest(
                driverId,
                bookingId,
                requestId,
                AppEnvironment.DEVICE_TYPE,
                AppEnvironment.APP_VERSION_CODE,
                AppEnvironment.LOCALE
            )
        )
}
