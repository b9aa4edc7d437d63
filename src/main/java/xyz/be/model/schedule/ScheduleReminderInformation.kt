/*
 * Carries a reminder's flag, title and message; booking id, scheduled time, service and address
 * default to empty strings when omitted.
 */
package xyz.be.model.schedule

class ScheduleReminderInformation(
    val flag: Int,
    val title: String,
    val message: String,
    val bookingId: String = "",
    val scheduledFor: String = "",
    val service: String = "",
    val address: String = ""
)
