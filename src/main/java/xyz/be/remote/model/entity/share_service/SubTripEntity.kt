/*
 * Holds one sub-trip as decoded from JSON with Gson, where each @SerializedName maps a snake_case
 * key onto a camelCase property. Nested objects and lists decode into their own entity types:
 * contact, service and fare details, points, display items and the scheduled booking confirmation
 * popup. Every property is nullable, so a key that is absent or null in the JSON gives null, and
 * readers must handle that.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.ScheduledBookingConfirmEntity

/**
 * As a data class, its equality, hashCode and copy cover all listed properties. The three Boolean
 * flags are nullable, so a null flag is neither true nor false, and each check must choose how to
 * treat it.
 */
data class SubTripEntity(
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("ride_type")
    val rideType: Int?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("delivery_id")
    val deliveryId: Int?,
    @SerializedName("status")
    val status : Int?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("booking_id")
    val bookingId: Int?,
    @SerializedName("numeric_label")
    val numericLabel: Int?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("engagement_id")
    val engagementId: String?,
    @SerializedName("reference_id")
    val referenceId: Int?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("address_name")
    val addressName: String?,
    @SerializedName("contact_details")
    val contactDetailsEntity: ContactDetailsEntity?,
    @SerializedName("service_details")
    val serviceDetails: ServiceDetailsEntity?,
    @SerializedName("fare_details")
    val fareDetails: FareDetailsEntity?,
    @SerializedName("points")
    val points: List<SharePointEntity>?,
    @SerializedName("display_data")
    val displayData: List<DisplayItemEntity>?,
    @SerializedName("end_ride_required")
    val endRideRequired: Boolean?,
    @SerializedName("show_payment_required")
    val showPaymentRequired: Boolean?,
    @SerializedName("scheduled_booking_confirm_required")
    val scheduledBookingConfirmRequired: Boolean?,
    @SerializedName("scheduled_booking_confirm_popup")
    val scheduledBookingConfirmEntity: ScheduledBookingConfirmEntity?,


    )
