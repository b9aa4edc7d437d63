/*
 * Shift definition from JSON; start_time and end_time are kept as raw strings, so any time parsing
 * happens elsewhere.
 */
package xyz.be.remote.model.entity.work_preferences

import com.google.gson.annotations.SerializedName

data class WorkingShiftEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?
)
