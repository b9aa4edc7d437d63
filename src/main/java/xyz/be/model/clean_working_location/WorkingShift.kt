/*
 * Holds a shift's id, name, and start and end times as text.
 */
package xyz.be.model.clean_working_location

class WorkingShift(
    val id: Int,
    val name: String,
    val startTime: String,
    val endTime: String
)
