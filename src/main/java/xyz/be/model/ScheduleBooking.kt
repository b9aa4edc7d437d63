/*
 * Groups a list of ScheduleTrip entries with two integer fields.
 */
package xyz.be.model

data class ScheduleBooking(
    val flag: Int,
    val activeTrip: Int,
    val bookings: List<ScheduleTrip>
)
