/*
 * Describes one scheduled booking as Gson maps it from JSON: ids, pickup and drop addresses, two
 * fare estimates, scheduling fields, and colours and text for showing its status. Only the
 * schedule strings and the status colour and text strings are nullable.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

data class ScheduleBooking(
    @SerializedName("booking_id")
    val bookingId: Long,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("discount")
    val discount: Long,
    @SerializedName("drop_address")
    val dropAddress: String,
    @SerializedName("drop_location_address_name")
    val dropLocationAddressName: String,
    @SerializedName("estimated_lower_fare")
    val estimatedLowerFare: Long,
    @SerializedName("estimated_upper_fare")
    val estimatedUpperFare: Long,
    @SerializedName("pickup_location_address_name")
    val pickupLocationAddressName: String,
    @SerializedName("request_address")
    val requestAddress: String,
    @SerializedName("ride_type")
    val ride_type: Int,
    @SerializedName("scheduled_date")
    val scheduledDate: String?,
    @SerializedName("scheduled_for")
    val scheduledFor: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("status_color")
    val statusColor: String?,
    @SerializedName("status_text")
    val status_text: String?,
    @SerializedName("status_text_color")
    val statusTextColor: String?,
    @SerializedName("vehicle_name")
    val vehicleName: String,
    @SerializedName("vehicle_type")
    val vehicleType: Int
)
