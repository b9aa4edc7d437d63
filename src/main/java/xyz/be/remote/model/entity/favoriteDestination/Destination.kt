/*
 * Models one saved driver destination read from JSON through Moshi, where each @Json name maps a
 * snake_case key onto a camelCase property, and the destination_session_ keys are flattened into
 * sessionId, sessionStatus, startedAt and until.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.squareup.moshi.Json

/**
 * Only address, destinationId, driverId and type are non-nullable. The timestamps stay raw
 * strings, and isExpired is an Int while isActive is a nullable Boolean.
 */
data class Destination (
    @Json(name = "address")
    val address: String,
    @Json(name = "destination_id")
    val destinationId: Int,
    @Json(name = "driver_id")
    val driverId: Int,
    @Json(name = "geo_fence_id")
    val geoFenceId: Int?,
    @Json(name = "google_place_id")
    val googlePlaceId: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "latitude")
    val latitude: Double?,
    @Json(name = "longitude")
    val longitude: Double?,
    @Json(name = "status")
    val status: Int?,
    @Json(name = "type")
    val type: String,
    @Json(name = "destination_session_id")
    val sessionId: Int?,
    @Json(name = "destination_session_status")
    val sessionStatus: Int?,
    @Json(name = "destination_session_started_at")
    val startedAt: String?,
    @Json(name = "destination_session_until")
    val until: String?,
    @Json(name = "is_expired")
    val isExpired: Int?,
    @Json(name = "reminder_after_in_seconds")
    val reminderAfterInSeconds: Long?,
)
