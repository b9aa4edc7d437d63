/*
 * Logs a trip that got stuck at its end to the autos repository. It sends the order, driver,
 * engagement, delivery and engagementStatus ids, the drop-off and driver coordinates as separate
 * Double pairs, and stuckTime as a Long.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class SendLogStuckEndRideUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        orderId: Int,
        driverId: Int,
        engagementId: Int,
        deliveryId: Int,
        engagementStatus: Int,
        dropOffLatitude: Double,
        dropOffLongitude: Double,
        driverLatitude: Double,
        driverLongitude: Double,
        stuckTime: Long
    ): Result<BaseData> {
        // The arguments keep the received order: drop-off coordinates come before the driver's.
        // Swapping the two pairs would still compile because all four values are Doubles.
        return autosRepository.logStuckEndTrip(
            orderId,
            driverId,
            engagementId,
            deliveryId,
            engagementStatus,
            dropOffLatitude,
            dropOffLongitude,
            driverLatitude,
            driverLongitude,
            stuckTime
        )
    }
}
