/*
 * Groups a list of ScheduleTrip bookings with integer flag and activeTrip values.
 */
package xyz.be.model.schedule

data class ScheduleBooking(
    val flag: Int,
    val activeTrip: Int,
    val bookings: List<ScheduleTrip>
)
