package xyz.be.model

/**
 * scheduledStatus defaults to -1, which ScheduleBookingStatus.find maps to DEFAULT.
 */
data class ScheduledTrip(
    val bookingId: String,
    val scheduledFor: String? = null,
    val scheduledFrom: String? = null,
    val scheduledTo: String? = null,
    val scheduledStatus: Int? = -1
)
