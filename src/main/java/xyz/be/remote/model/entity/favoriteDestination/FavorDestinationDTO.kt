/*
 * Gson maps one saved driver destination from its JSON object onto this class, using the
 * snake_case keys named in each SerializedName annotation. Both a stored destination and an active
 * destination session use this shape, so the session fields are nullable.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and does not check Kotlin nullability, so a missing address,
 * type or id key can leave null in a non-null field. The startedAt and until times stay raw
 * strings. The isExpired flag is an Int, not a Boolean. The reminder delay is in seconds.
 */
data class FavorDestinationDTO(
    @SerializedName("address")
    val address: String,
    @SerializedName("destination_id")
    val destinationId: Int,
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("geo_fence_id")
    val geoFenceId: Int?,
    @SerializedName("google_place_id")
    val googlePlaceId: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("type")
    val type: String,

    @SerializedName("destination_session_id")
    val sessionId: Int?,

    @SerializedName("destination_session_status")
    val sessionStatus: Int?,

    @SerializedName("destination_session_started_at")
    val startedAt: String?,

    @SerializedName("destination_session_until")
    val until: String?,

    @SerializedName("is_expired")
    val isExpired: Int?,

    @SerializedName("reminder_after_in_seconds")
    val reminderAfterInSeconds: Long?
)
