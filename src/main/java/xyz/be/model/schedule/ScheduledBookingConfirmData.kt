/*
 * Holds read-only booking confirmation text; as a plain class rather than a data class, its
 * instances compare by reference.
 */
package xyz.be.model.schedule

class ScheduledBookingConfirmData(
    val title: String,
    val subtitle: String,
    val service: String,
    val time: String,
    val location: String,
    val note: String,
)
