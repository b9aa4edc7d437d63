/*
 * Maps a schedule booking response to ScheduleBooking, defaulting a null active count to 0 and a
 * null flag to NONE, and keeping only each booking's id.
 */
package xyz.be.repository.mapping

import xyz.be.model.ScheduleBooking
import xyz.be.model.ScheduleTrip
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBookingEntity
import xyz.be.repository.utils.ApiResponseFlags

fun ScheduleBookingEntity.mapToDomain(): ScheduleBooking {
    return ScheduleBooking(
        activeTrip = activeBookingAvailable ?: 0,
        flag = flag ?: ApiResponseFlags.NONE.flag,
        bookings = bookings.map {
            ScheduleTrip(id = it.bookingId)
        }.toMutableList()
    )
}
