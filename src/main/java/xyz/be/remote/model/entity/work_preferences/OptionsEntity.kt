/*
 * Groups the offered working locations and shifts read from JSON; either list stays null when its
 * key is missing.
 */
package xyz.be.remote.model.entity.work_preferences

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class OptionsEntity(
    @SerializedName("locations")
    val locations: List<WorkingLocationEntity>?,
    @SerializedName("shifts")
    val shifts: List<WorkingShiftEntity>?
) : BaseEntity()
