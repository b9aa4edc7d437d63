/*
 * Gson request body that registers working preferences: a city id, comma-separated location ids
 * and optional weekly shifts, sent as a BeClientRequest.
 */
package xyz.be.remote.model.request.working_preferences

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * Either list field may be null; BeLaterRepositoryImpl sends null for whichever part it is not
 * updating.
 */
data class WorkingPreferencesRequest(
    @SerializedName("city_id")
    val cityId: Int,

    @SerializedName("location_ids")
    val locationIds: String?,

    @SerializedName("weekly_shifts")
    val weeklyShifts: List<WorkingDayRequest>?
) : BeClientRequest()
