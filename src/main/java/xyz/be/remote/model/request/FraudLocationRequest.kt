/*
 * Gson body pairing a driver's last known coordinates with newly detected ones, plus the detection
 * time as a Long and a metadata string.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers can build it from partial location data.
 */
class FraudLocationRequest(
    @SerializedName("driver_id") val driverId: Int?,
    @SerializedName("last_latitude") val lastLatitude: Double?,
    @SerializedName("last_longitude") val lastLongitude: Double?,
    @SerializedName("detected_latitude") val detectedLatitude: Double?,
    @SerializedName("detected_longitude") val detectedLongitude: Double?,
    @SerializedName("detected_at") val detectedAt: Long?,
    @SerializedName("metadata") val metadata: String?
) : BeClientRequest()
