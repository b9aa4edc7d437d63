/*
 * Describes one time slot by id, date, time and timestamp, with a lower and upper estimated fare,
 * a fare and an availability flag.
 */
package xyz.be.model.schedule

data class ScheduleTimeSlot(
    val slotId: Int,
    val scheduledFor: String,
    val date:String,
    val time: String,
    val scheduledTimestamp: Long,
    val estimatedLowerFare: Double,
    val estimatedUpperFare: Double,
    val fare: Double,
    val isAvailable: Boolean,
)
