/*
 * Gson-deserialized route summary: sub-trip count, COD amount, ride distance and time totals, plus
 * a stackable flag with its message.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent JSON keys arrive as null.
 */
data class RouteDetailsEntity(
    @SerializedName("total_sub_trips")
    val totalSubTrips: Int?,
    @SerializedName("total_cod_amount")
    val totalCodAmount: Double?,
    @SerializedName("total_ride_distance")
    val totalRideDistance: Double?,
    @SerializedName("total_ride_time")
    val totalRideTime: Double?,
    @SerializedName("stackable")
    val stackable: Boolean?,
    @SerializedName("stackable_message")
    val stackableMessage: String?
)
