/*
 * Groups a flag, title, note and content with a scheduled-booking switch and three separate
 * booking lists: general, preferred and last-minute.
 */
package xyz.be.model.schedule

data class ScheduleTripData(

    val flag: Int,
    val title: String,
    val note: String,
    val content: String,
    val scheduledBookingEnabled: Boolean,
    val bookings: List<ScheduleTripBooking>,
    val preferredBookings: List<ScheduleTripBooking>,
    val lastMinuteBookings: List<ScheduleTripBooking>
)
