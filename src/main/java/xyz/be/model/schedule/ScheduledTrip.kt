/*
 * Holds one booking's schedule; only bookingId is required, and status defaults to -1.
 */
package xyz.be.model.schedule

data class ScheduledTrip(
    val bookingId: String,
    val scheduledFor: String? = null,
    val scheduledFrom: String? = null,
    val scheduledTo: String? = null,
    val scheduledStatus: Int? = -1

)
