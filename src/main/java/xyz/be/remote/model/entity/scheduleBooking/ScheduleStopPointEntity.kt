/*
 * Describes one stop point parsed by Gson, with address texts, coordinates, and numeric distance
 * and duration.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * Latitude and longitude arrive as strings, so callers must parse them before any numeric use.
 */
class ScheduleStopPointEntity (
    @SerializedName("location_address")
    val locationAddress: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("address_label")
    val addressLabel: String?,
    @SerializedName("address_name")
    val addressName: String?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("duration")
    val duration: Double?
) : BaseEntity()
