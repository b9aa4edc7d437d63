/*
 * Sends a driver cancellation using the same request type as acceptance, with environment fields
 * from AppEnvironment.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.benow.BeNowDriverConfirmRequestRequest

class DriverCancelRequestLambda(
    private val driverId: Int,
    private val bookingId: Int,
    private val statusId: Int,
    private val repository: BeNowRepositoryIml
) {
    /**
     * The third constructor argument, statusId, fills the slot that the acceptance call fills with
     * requestId.
     */
    suspend operator fun invoke() =
        repository.beNowServices.driverCancelRequest(
            BeNowDriverConfirmRequestRequest(
                driverId,
                bookingId,
                statusId,
                AppEnvironment.DEVICE_TYPE,
                AppEnvironment.APP_VERSION_CODE,
                AppEnvironment.LOCALE
            )
        )
}
