/*
 * Assembles working preferences from the server entity. It takes the offered locations and shifts
 * under options, plus the driver's chosen locations and weekly shifts, and maps each with the
 * small converters below. Every absent list becomes empty. Null elements are dropped only from
 * driverLocations and weeklyShifts.
 */
package xyz.be.repository.mapping

import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.model.clean_working_location.WorkingShift
import xyz.be.remote.model.entity.work_preferences.WeeklyShiftEntity
import xyz.be.remote.model.entity.work_preferences.WorkPreferencesEntity
import xyz.be.remote.model.entity.work_preferences.WorkingLocationEntity
import xyz.be.remote.model.entity.work_preferences.WorkingShiftEntity

/**
 * shiftIds is copied into a list, or is empty when absent.
 */
fun WeeklyShiftEntity.mapToWeeklyShift() = WorkingDay(
    weekday = weekDay.orEmpty(),
    shiftsId = shiftIds?.toList() ?: listOf()
)

fun WorkPreferencesEntity.mapToWorkPreferences(): WorkingPreferences {
    // If options or either of its lists is missing, the result is an empty list. Elements here are
    // mapped without a null check.
    val locations = options?.locations?.map {
        it.mapToWorkingLocation()
    } ?: listOf()
    val shifts = options?.shifts?.map {
        it.mapToWorkingShift()
    } ?: listOf()
    // mapNotNull skips null entries, so three entries with one null yield two locations.
    val driverLocations = driverLocations?.mapNotNull {
        it?.mapToWorkingLocation()
    } ?: listOf()
    val workingDays = weeklyShifts?.mapNotNull {
        it?.mapToWeeklyShift()
    } ?: listOf()
    return WorkingPreferences(
        workingLocations = locations,
        driverLocations = driverLocations,
        shifts = shifts,
        workingDays = workingDays
    )
}

/**
 * Missing ids default to 0, so several id-less locations can share id 0.
 */
fun WorkingLocationEntity.mapToWorkingLocation() = WorkingLocation(
    locationId = id ?: 0,
    locationName = name.orEmpty()
)

fun WorkingShiftEntity.mapToWorkingShift() = WorkingShift(
    id = id ?: 0,
    name = name.orEmpty(),
    startTime = startTime.orEmpty(),
    endTime = endTime.orEmpty()
)
