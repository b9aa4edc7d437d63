/*
 * Pairs a week_day string with a list of integer shift ids; both are nullable and nothing here
 * checks them.
 */
package xyz.be.remote.model.entity.work_preferences

import com.google.gson.annotations.SerializedName

data class WeeklyShiftEntity(
    @SerializedName("week_day")
    val weekDay: String?,
    @SerializedName("shift_ids")
    val shiftIds: List<Int>?
)
