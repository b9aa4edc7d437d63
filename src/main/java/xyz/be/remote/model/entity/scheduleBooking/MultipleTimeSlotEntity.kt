/*
 * Describes one bookable time slot parsed from JSON by Gson, with its date and time text,
 * timestamp, fare fields and availability flag.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so two slots compare by reference.
 */
class MultipleTimeSlotEntity(
    @SerializedName("slot_id")
    val slotId: Int?,
    @SerializedName("scheduled_for")
    val scheduledFor: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("scheduled_timestamp")
    val scheduledTimestamp: Long?,
    @SerializedName("estimated_lower_fare")
    val estimatedLowerFare: Double?,
    @SerializedName("estimated_upper_fare")
    val estimatedUpperFare: Double?,
    @SerializedName("fare")
    val fare: Double?,
    @SerializedName("is_available")
    val isAvailable: Boolean?
)
