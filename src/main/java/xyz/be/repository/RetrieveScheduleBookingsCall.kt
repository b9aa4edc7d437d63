/*
 * Fetches scheduled bookings from the autos service; it takes no arguments.
 */
package xyz.be.repository

class RetrieveScheduleBookingsCall(private val repository: AutosRepositoryImpl) {
    suspend operator fun invoke() = repository.autosService.retrieveScheduleBooking()
}
