package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

/**
 * One booking of a schedule jobs page (ScheduleTripsEntity), as ScheduleTripBooking holds it.
 */
class ScheduleTripBookingEntity(
    @SerializedName("booking_id") val bookingId: Long?,
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("ride_type") val rideType: Int?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("user_id") val userId: Long?,
    @SerializedName("vehicle_name") val vehicleName: String?,
    @SerializedName("request_address") val requestAddress: String?,
    @SerializedName("drop_address") val dropAddress: String?,
    @SerializedName("pickup_location_address_name") val pickupLocationAddressName: String?,
    @SerializedName("drop_location_address_name") val dropLocationAddressName: String?,
    @SerializedName("scheduled_for") val scheduledFor: String?,
    @SerializedName("scheduled_date") val scheduledDate: String?,
    @SerializedName("estimated_lower_fare") val estimatedLowerFare: Double?,
    @SerializedName("estimated_upper_fare") val estimatedUpperFare: Double?,
    @SerializedName("discount") val discount: Double?,
    @SerializedName("status") val status: Int?,
    @SerializedName("total_deliveries") val totalDeliveries: Int?,
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("total_cod_amount") val totalCodAmount: Double?,
    @SerializedName("total_tip_amount") val totalTipAmount: Double?,
    @SerializedName("campaign_id") val campaignId: Int?,
    @SerializedName("stop_points") val stopPoints: List<ScheduleStopPointEntity>?,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("formatted_total_duration") val formattedTotalDuration: String?,
    @SerializedName("is_prioritized_booking") val isPrioritizedBooking: Boolean?,
    @SerializedName("time_slots") val timeSlots: Int?,
    @SerializedName("time_slots_id") val timeSlotsId: Int?,
    @SerializedName("note") val note: String?,
    @SerializedName("is_last_minute") val isLastMinute: Boolean?,
    @SerializedName("is_expired") val isExpired: Boolean?,
)
