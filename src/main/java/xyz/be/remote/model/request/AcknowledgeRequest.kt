/*
 * Collects the fields Gson writes under the listed keys: a timestamp string, ids, several Int
 * flags, a network name, a reason text and a payload string. It also holds a position.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Unlike most requests here, latitude and longitude are Double, so Gson writes them as JSON
 * numbers rather than strings. ack_timestamp and payload are plain strings whose format the caller
 * decides. Any null field is dropped from the JSON by Gson's default settings.
 */
class AcknowledgeRequest(
    @SerializedName("ack_timestamp")
    val ackTimestamp: String?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("is_be_now")
    val isBeNow: Int?,
    @SerializedName("network_name")
    val networkName: String?,
    @SerializedName("home_dispatch_eligible")
    val homeDispatchEligible: Int?,
    @SerializedName("destination_session_id")
    val destinationSessionId: Int?,
    @SerializedName("destination_id")
    val destinationId: Int?,
    @SerializedName("is_scheduled_booking")
    val isScheduleBooking: Int?,
    @SerializedName("nearby_point_captured")
    val nearbyPointCaptured: Int?,
    @SerializedName("driver_state")
    val driverState: Int?,
    @SerializedName("ineligible_reason")
    val ineligibleReason: String?,
    @SerializedName("payload")
    val payload: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
) : BeClientRequest()
