package xyz.be.repository

import android.location.Location

import xyz.be.model.BaseData
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.utils.Result

interface BeLaterRepository {
    /**
     * workingDays defaults to null, so callers can send only the location ids.
     */
    fun registerWorkPreferences(
        locationIds: String?,
        workingDays: List<WorkingDay>? = null
    ): Result<BaseData>

    fun fetchWorkPreferences(location: Location): Result<WorkingPreferences?>

    /** The preferences for the working-location screens; null when the call fails. */
    fun getWorkingPreferences(location: Location): WorkingPreferences?

    /** Registers the chosen locations (their ids, comma-separated), leaving the shifts as they are. */
    fun registerWorkingLocations(locations: List<WorkingLocation>): Result<BaseData>

    /** Registers the weekly shifts, leaving the locations as they are. */
    fun registerWorkingShifts(workingDays: List<WorkingDay>): Result<BaseData>
}
