/*
 * Groups locations, shifts and working days as lists, each defaulting to empty so any can be
 * omitted.
 */
package xyz.be.model.clean_working_location

data class WorkingPreferences(
    val workingLocations: List<WorkingLocation> = listOf(),
    val driverLocations: List<WorkingLocation> = listOf(),
    val shifts: List<WorkingShift> = listOf(),
    val workingDays: List<WorkingDay> = listOf(),
)
