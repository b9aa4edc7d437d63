package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.customer.current_status.AddOnServiceEntity
import xyz.be.remote.model.entity.customer.current_status.PaymentCustomerEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.Rider
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.DeliveryData

/**
 * Schedule Trip Detail Booking data object
 *
 */
class ScheduleTripDetailBookingEntity(

    @SerializedName("booking_id")
    val bookingId: Long,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("discount")
    val discount: Double,
    @SerializedName("drop_address")
    val dropAddress: String,
    @SerializedName("drop_location_address_name")
    val dropLocationAddressName: String,
    @SerializedName("estimated_lower_fare")
    val estimatedLowerFare: Double,
    @SerializedName("estimated_upper_fare")
    val estimatedUpperFare: Double,
    @SerializedName("pickup_location_address_name")
    val pickupLocationAddressName: String,
    @SerializedName("request_address")
    val requestAddress: String,
    @SerializedName("scheduled_date")
    val scheduledDate: String?,
    @SerializedName("scheduled_for")
    val scheduledFor: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("vehicle_name")
    val vehicleName: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("vehicle_type")
    val vehicleType: Int,
    @SerializedName("ride_type")
    val rideType: Int?,
    @SerializedName("total_deliveries")
    val totalDeliveries: Int?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("total_cod_amount")
    val totalCodAmount: Double?,
    @SerializedName("total_tip_amount")
    val totalTipAmount: Double?,
    @SerializedName("campaign_id")
    val campaignId: Int?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("formatted_total_duration")
    val formattedTotalDuration: String?,
    @SerializedName("incentive_points")
    val incentivePoints: Double?,
    @SerializedName("formatted_scheduled_for")
    val formattedScheduledFor: String?,
    @SerializedName("location_note")
    val locationNote: String?,
    @SerializedName("customer_note")
    val customerNote: String?,
    @SerializedName("pickup_note")
    val pickUpNote: String?,
    @SerializedName("order_details")
    val orderDetailNote: String?,
    @SerializedName("user_rating")
    val userRating: Double?,
    @SerializedName("payment_details")
    val paymentDetail: PaymentCustomerEntity?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("engagement_id")
    val engagementId: String?,
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("addons")
    val addons: AddOnServiceEntity?,
    @SerializedName("stop_points")
    val stopPoints: List<ScheduleStopPointEntity>?,
    @SerializedName("completed_bookings")
    val completedBookings: Int?,
    @SerializedName("total_bookings")
    val totalBookings: Int?,
    @SerializedName("rider")
    val rider: Rider?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("delivery_data")
    val deliveryData: List<DeliveryData>?,
    @SerializedName("is_sender_placing_order")
    val isSenderPlacingOrder: Boolean?,
    @SerializedName("user_data")
    val userData: ScheduleUserDataEntity?,
    @SerializedName("is_prioritized_booking")
    val isPrioritizedBooking: Boolean?,
    @SerializedName("multiple_time_slot_note")
    val multipleTimeSlotNote: ScheduledMultipleTimeSlotNoteEntity?,
    @SerializedName("time_slots")
    val timeSlots: List<MultipleTimeSlotEntity>?,
    @SerializedName("localeTexts")
    val localeTexts: ScheduleLocaleTextsEntity?,
    @SerializedName("request_latitude")
    val latitude: Double?,
    @SerializedName("request_longitude")
    val longitude: Double?,
    @SerializedName("is_last_minute")
    val isLastMinute: Boolean?,
    @SerializedName("is_expired")
    val isExpired: Boolean? = null
)
