/*
 * Holds the extra details of a customer's last engagement, as read from JSON by Gson: pickup and
 * driver positions, fares and fees, food items, offers, gift and delivery-failure settings. Gson
 * fills each property by the JSON key in its @SerializedName, not by the Kotlin name. So a
 * property can be renamed freely, but editing an annotation string breaks the mapping; for
 * example, "items" fills dishEntities and "is_gift" fills isGiftOrder. Nested values go to
 * DishEntity, AppliedOffer, GiftData and DeliveryFailedConfig, which carry their own mappings.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is absent or null in the JSON simply leaves null, and
 * readers must handle null on each field. The numeric types are fixed by the declarations: amount,
 * estimatedFare and originalAmount are Int, so a fractional JSON value such as 12.5 makes Gson
 * fail the whole parse. Most other charges are Double. Some flags arrive as 0/1 Int, such as
 * isVerified, isGiftOrder and isPartnerOrder, while others are Boolean, so each must be tested by
 * its declared type. Properties typed Any? take whatever Gson builds by default, such as a String,
 * a Double or a map. equals, hashCode and copy cover all properties, including the items list.
 */
data class AddnData(
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("api_version")
    val apiVersion: String?,
    @SerializedName("business_id")
    val businessId: Int?,
    @SerializedName("category")
    val category: Int?,
    @SerializedName("city_id")
    val cityId: Int?,
    @SerializedName("corporate_id")
    val corporateId: Int?,
    @SerializedName("corporate_note")
    val corporateNote: Any?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("customer_fare_factor")
    val customerFareFactor: Double?,
    @SerializedName("deliveries_count")
    val deliveriesCount: Int?,
    @SerializedName("delivery_charges")
    val deliveryCharges: Double?,
    @SerializedName("delivery_status")
    val deliveryStatus: Int?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("delivery_discount")
    val deliveryDiscount: Double?,
    @SerializedName("dodo_delivery_id")
    val dodoDeliveryId: Int?,
    @SerializedName("driver_fare_factor")
    val driverFareFactor: Double?,
    @SerializedName("driver_id")
    val driverId: Int?,
    @SerializedName("driver_latitude")
    val driverLatitude: Double?,
    @SerializedName("driver_longitude")
    val driverLongitude: Double?,
    @SerializedName("estimated_fare")
    val estimatedFare: Int?,
    @SerializedName("google_distance")
    val googleDistance: Double?,
    @SerializedName("google_time")
    val googleTime: Double?,
    @SerializedName("invoice_id")
    val invoiceId: Any?,
    @SerializedName("is_coupon")
    val isCoupon: Any?,
    @SerializedName("is_verified")
    val isVerified: Int?,
    @SerializedName("kyc_status")
    val kycStatus: Int?,
    @SerializedName("operator_id")
    val operatorId: Int?,
    @SerializedName("order_details")
    val orderDetails: String?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("order_offer_id")
    val orderOfferId: Any?,
    @SerializedName("original_amount")
    val originalAmount: Int?,
    @SerializedName("original_delivery_charges")
    val originalDeliveryCharges: Double?,
    @SerializedName("paid_by_recipient")
    val paidByRecipient: Int?,
    @SerializedName("payment_mode")
    val paymentMode: Int?,
    @SerializedName("pickup_address")
    val pickupAddress: String?,
    @SerializedName("pickup_address_name")
    val pickupAddressName: String?,
    @SerializedName("pickup_latitude")
    val pickupLatitude: Double?,
    @SerializedName("pickup_longitude")
    val pickupLongitude: Double?,
    @SerializedName("pickup_name")
    val pickupName: String?,
    @SerializedName("pickup_phone")
    val pickupPhone: String?,
    @SerializedName("pickup_phone_no")
    val pickupPhoneNo: String?,
    @SerializedName("priority_tip")
    val priorityTip: Int?,
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("total_distance")
    val totalDistance: Double?,
    @SerializedName("total_time")
    val totalTime: Double?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("utc_offset")
    val utcOffset: Int?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("parent_end_ride_required")
    val parentEndRideRequired: Boolean?,
    @SerializedName("parent_cancel_ride_required")
    val parentCancelRideRequired: Boolean?,
    @SerializedName("restaurant_id")
    val restaurantId: Int?,
    @SerializedName("original_food_charges")
    val originalFoodCharges: Double?,
    @SerializedName("food_discount")
    val foodDiscount: Double?,
    @SerializedName("food_charges")
    val foodCharges: Double?,
    @SerializedName("total_charges")
    val totalCharges: Double?,
    @SerializedName("small_order_fee")
    val smallOrderFee: Double?,
    @SerializedName("items")
    val dishEntities: List<DishEntity>?,
    @SerializedName("customer_note")
    val customerNote: String?,
    @SerializedName("maximum_toll_fee")
    val maximumTollFee: Double?,
    @SerializedName("doorstep_delivery_fee")
    val doorstepDeliveryFee: Double?,
    @SerializedName("doorstep_delivery_enable")
    val doorstepDeliveryEnable: Int?,
    @SerializedName("extra_fee")
    val extraFee: Double?,
    @SerializedName("parking_fee")
    val parkingFee: Double?,
    @SerializedName("food_commission")
    val foodCommission: Double?,
    @SerializedName("partner_remarks")
    val partnerRemarks: String?,
    @SerializedName("is_partner_order")
    val isPartnerOrder: Int?,
    @SerializedName("enable_dropdown_icon")
    val enableDropdownIcon: Boolean?,
    @SerializedName("enable_dropdown_icon_end_trip")
    val enableDropdownIconEndTrip: Boolean?,
    @SerializedName("is_anonymous_user")
    val isAnonymousUser: Boolean?,
    @SerializedName("is_enable_order_modification")
    val isEnableOrderModification: Boolean?,
    @SerializedName("applied_offers")
    val appliedOffers: AppliedOffer?,
    @SerializedName("distance_block_complete_trip_pad")
    val distanceBlockCompleteTripPad: Double?,
    @SerializedName("is_recipient_booking")
    val isRecipientBooking: Boolean?,
    @SerializedName("booking_current_latitude")
    val bookingCurrentLatitude: Double?,
    @SerializedName("booking_current_longitude")
    val bookingCurrentLongitude: Double?,
    @SerializedName("scheduled_time_text")
    val scheduledTimeText: String?,
    @SerializedName("address_note")
    val addressNote: String?,
    @SerializedName("is_gift")
    val isGiftOrder: Int?,
    @SerializedName("gift")
    val gift: GiftData?,
    @SerializedName("delivery_failed_config")
    val deliveryFailedConfig: DeliveryFailedConfig?,
    @SerializedName("insurance_fee")
    val insuranceFee: Double?,
    @SerializedName("is_bulky")
    val isBulky: Boolean?,
    @SerializedName("be_point_amount")
    val bePointAmount: Double?
)
