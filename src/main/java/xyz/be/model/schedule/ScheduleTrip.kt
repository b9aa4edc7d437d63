/*
 * Identifies a scheduled trip by a single numeric id.
 */
package xyz.be.model.schedule

data class ScheduleTrip (
    val id: Long
)
