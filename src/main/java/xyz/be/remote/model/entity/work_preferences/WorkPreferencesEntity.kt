/*
 * Top-level Gson mapping of work preferences: the offered options, the driver's locations (reusing
 * WorkingLocationEntity) and per-weekday shift lists.
 */
package xyz.be.remote.model.entity.work_preferences

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class WorkPreferencesEntity(
    @SerializedName("options")
    val options: OptionsEntity?,
    @SerializedName("driver_locations")
    val driverLocations: List<WorkingLocationEntity>?,
    @SerializedName("weekly_shifts")
    val weeklyShifts: List<WeeklyShiftEntity>?
) : BaseEntity()
