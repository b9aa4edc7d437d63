/*
 * Wraps a single Long id for one trip in a booking list.
 */
package xyz.be.model

data class ScheduleTrip(
    val id: Long
)
