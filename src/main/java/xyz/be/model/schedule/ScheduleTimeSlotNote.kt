/*
 * Pairs a title with a message for a time-slot note.
 */
package xyz.be.model.schedule

data class ScheduleTimeSlotNote(
    val title: String,
    val message: String
)
