/*
 * Holds one delivery order as read from a JSON response, with Gson filling each property from the
 * key named in its SerializedName annotation. The sender and recipients nest as User4hData values,
 * and payment and gift details nest as PaymentInfo, PaymentDetailEntity and GiftOrderEntity
 * objects. Every property is nullable, so callers must handle a missing or null value for each
 * one. The class has no behaviour of its own, and as a data class it gives value equality, copy
 * and toString over all of its properties.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.PaymentDetailEntity
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.GiftOrderEntity

/**
 * Only some parameters default to null: from freeCallAvailable onward, all but the three status
 * strings must be passed when an instance is built in Kotlin. Because of that the class has no
 * no-argument constructor, so Gson creates it without running any constructor, and a key absent
 * from the JSON leaves its property null even where a default is declared. Yes/no values come in
 * two forms: isCod, paidByRecipient, isPartnerOrder and onlyCashCollect are Int, while the rest
 * are Boolean. Charges and discount are Int, while the other amounts are Double. The property
 * useRating reads the user_rating key.
 */
data class Order4hData(
    @SerializedName("order_id")
    val orderId: Int? = null,


    @SerializedName("session_id")
    val sessionId: Int? = null,


    @SerializedName("engagement_id")
    val engagementId: Int? = null,


    @SerializedName("user_id")
    val userId: Int? = null,


    @SerializedName("status")
    val status: Int? = null,


    @SerializedName("delivery_status")
    val deliveryStatus: Int? = null,


    @SerializedName("notes")
    val notes: String? = null,


    @SerializedName("sender_data")
    val senderData: User4hData? = null,


    @SerializedName("recipient_data")
    val recipientData: List<User4hData>? = null,


    @SerializedName("is_cod")
    val isCod: Int? = null,


    @SerializedName("cod_amount")
    val codAmount: Double? = null,


    @SerializedName("total_distance")
    val totalDistance: Double? = null,


    @SerializedName("total_time")
    val totalTime: Int? = null,


    @SerializedName("original_delivery_charges")
    val originalDeliveryCharges: Int? = null,


    @SerializedName("discount")
    val discount: Int? = null,


    @SerializedName("delivery_charges")
    val deliveryCharges: Int? = null,


    @SerializedName("payment_mode")
    val paymentMode: Int? = null,


    @SerializedName("images")
    val images: List<String>? = null,


    @SerializedName("free_call_available")
    val freeCallAvailable: Boolean?,


    @SerializedName("status_color")
    val statusColor: String? = null,


    @SerializedName("status_text")
    val statusText: String? = null,


    @SerializedName("status_text_color")
    val statusTextColor: String? = null,


    @SerializedName("choose_delivery_enabled")
    val chooseDeliveryEnabled: Boolean?,


    @SerializedName("in_progress")
    val inProgress: Boolean?,


    @SerializedName("end_ride_required")
    val endRideRequired: Boolean?,


    @SerializedName("paid_by_recipient")
    val paidByRecipient: Int?,


    @SerializedName("user_image")
    val userImage: String?,


    @SerializedName("user_phone_no")
    val userPhoneNo: String?,


    @SerializedName("user_name")
    val userName: String?,


    @SerializedName("current_latitude")
    val currentLatitude: Double?,


    @SerializedName("current_longitude")
    val currentLongitude: Double?,


    @SerializedName("user_rating")
    val useRating: Double?,


    @SerializedName("show_qr")
    val showQR: Boolean?,


    @SerializedName("partner_remarks")
    val partnerRemarks: String?,


    @SerializedName("is_partner_order")
    val isPartnerOrder: Int?,


    @SerializedName("is_anonymous_user")
    val isAnonymousUser: Boolean?,


    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo?,


    @SerializedName("collect_cash")
    val collectCash: Double?,


    @SerializedName("pretip_amount")
    val preTipAmount: Double?,


    @SerializedName("earning_amount")
    val earningAmount: Double?,


    @SerializedName("trip_fare")
    val tripFare: Double?,


    @SerializedName("kyc_status")
    val kycStatus: Int?,




    @SerializedName("distance_block_complete_trip_pad")
    val distanceBlockCompleteTripPad: Double?,




    @SerializedName("is_recipient_booking")
    val isRecipientBooking: Boolean?,


    @SerializedName("booking_current_latitude")
    val bookingCurrentLatitude: Double?,

    @SerializedName("booking_current_longitude")
    val bookingCurrentLongitude: Double?,

    @SerializedName("only_cash_collect")
    val onlyCashCollect: Int?,

    @SerializedName("payment_detail")
    val paymentDetail: PaymentDetailEntity?,

    @SerializedName("gift_attribute")
    val giftAttribute: GiftOrderEntity?

)
