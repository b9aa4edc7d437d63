/*
 * Gson request body for one weekday and its chosen shift ids.
 */
package xyz.be.remote.model.request.working_preferences

import com.google.gson.annotations.SerializedName

data class WorkingDayRequest(
    @SerializedName("week_day")
    val weekDay: String,

    @SerializedName("shift_ids")
    val shiftIds: List<Int>?
)
