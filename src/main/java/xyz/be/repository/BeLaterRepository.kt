package xyz.be.repository

import android.location.Location

import xyz.be.model.BaseData
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.utils.Result

interface BeLaterRepository {
    /**
     * workingDays defaults to null, so callers can send only the location ids.
     */
    fun registerWorkPreferences(
        locationIds: String,
        workingDays: List<WorkingDay>? = null
    ): Result<BaseData>

    fun fetchWorkPreferences(location: Location): Result<WorkingPreferences?>
}
