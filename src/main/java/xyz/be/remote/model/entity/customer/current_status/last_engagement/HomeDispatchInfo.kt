/*
 * Gson fills this value type from a JSON object, matching each property to the snake_case key in
 * its @SerializedName.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Times stay unparsed strings and status fields plain integers; only reminderAfterInSeconds may be
 * null.
 */
data class HomeDispatchInfo(
    @SerializedName("destination_id")
    val destinationId: Int,
    @SerializedName("destination_session_id")
    val destinationSessionId: Int,
    @SerializedName("destination_session_started_at")
    val destinationSessionStartedAt: String,
    @SerializedName("destination_session_status")
    val destinationSessionStatus: Int,
    @SerializedName("destination_session_until")
    val destinationSessionUntil: String,
    @SerializedName("home_dispatch_eligible")
    val homeDispatchEligible: Int,
    @SerializedName("reminder_after_in_seconds")
    val reminderAfterInSeconds: Long?
)
