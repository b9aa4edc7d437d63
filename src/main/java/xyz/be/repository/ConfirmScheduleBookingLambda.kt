/*
 * Holds booking, schedule and pickup coordinates, and on invocation sends them as one confirmation
 * request through the repository's service.
 */
package xyz.be.repository

import xyz.be.remote.model.request.scheduleBooking.ConfirmRequest

class ConfirmScheduleBookingLambda(
    private val repository: AutosRepositoryImpl,
    private val bookingCode: String,
    private val scheduleCode: String,
    private val pickupLatitude: Double,
    private val pickupLongitude: Double
) {
    /**
     * Returns whatever the service call returns; nothing is cached between invocations.
     */
    suspend operator fun invoke() =
        repository.autosService.confirmScheduleBooking(
            ConfirmRequest(
                bookingCode,
                scheduleCode,
                pickupLatitude,
                pickupLongitude
            )
        )
}
