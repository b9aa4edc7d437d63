/*
 * Holds one restaurant record that Gson reads from JSON, with each snake_case key bound to a
 * camelCase property through its SerializedName annotation. The class has no behaviour of its own
 * beyond what a Kotlin data class generates, which is equals, hashCode, toString and copy over all
 * 29 properties.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON or sent as null leaves that property
 * null, and callers must handle that. Flag-like values such as hasReturn, isLoading and
 * isPayNowMerchant are Int rather than Boolean, so they keep whatever number the JSON sends.
 * Driver images come both as one String and as a list.
 */
data class RestaurantData(
    @SerializedName("name") val name: String?,
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("restaurant_id") val restaurantId: Int?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("address_name") val addressName: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("pickup_id") val pickupId: Int?,
    @SerializedName("total_deliveries") val totalDeliveries: Int?,
    @SerializedName("estimated_fare") val estimatedFare: Double?,
    @SerializedName("false_deliveries") val falseDeliveries: Double?,
    @SerializedName("vendor_message") val vendorMessage: String?,
    @SerializedName("total_cash_to_collect_delivery") val totalCashToCollectDelivery: Int?,
    @SerializedName("has_return") val hasReturn: Int?,
    @SerializedName("is_loading") val isLoading: Int?,
    @SerializedName("driver_order_images") val driverOrderImages: String?,
    @SerializedName("driver_order_images_list") val driverOrderImagesList: List<String>?,
    @SerializedName("customer_order_images") val customerOrderImages: List<String>?,
    @SerializedName("delivery_order_type") val deliveryOrderType: Int?,
    @SerializedName("paid_by") val paidBy: Int?,
    @SerializedName("is_pay_now_merchant") val isPayNowMerchant: Int?,
    @SerializedName("confirm_processed_required") val confirmProcessedRequired: Int?,
    @SerializedName("to_pay") val toPay: Double?,
    @SerializedName("restaurant_classification_id") val restaurantClassificationId: Int?,
    @SerializedName("restaurant_payment_mode") val restaurantPaymentMode: Int?,
    @SerializedName("message_reminder") val messageReminder: String?,
    @SerializedName("is_driver_pays_required") val isDriverPaysRequired: Int?,
    @SerializedName("partner_icon_url") val partnerIconUrl: String?
)
