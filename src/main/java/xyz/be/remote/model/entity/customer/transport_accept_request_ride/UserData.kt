/*
 * Describes one user or delivery-stop record as Gson reads it from JSON. Each property is bound to
 * its snake_case key through @SerializedName, so renaming a Kotlin property leaves parsing
 * unchanged, while editing a key string stops that value from being read. Every property is
 * nullable, and a key missing from the payload leaves its property null.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * With no default values, Kotlin callers must pass all 25 arguments. customerOrderImages is typed
 * Any?, so Gson fills it with whatever shape the JSON holds there, such as a list, map, string or
 * number.
 */
data class UserData(
    @SerializedName("address")
    val address: String?,
    @SerializedName("jugnoo_balance")
    val jugnooBalance: Double?,
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("user_image")
    val userImage: String?,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("user_rating")
    val userRating: String?,
    @SerializedName("address_name")
    val addressName: String?,
    @SerializedName("customer_order_images")
    val customerOrderImages: Any?,
    @SerializedName("delivery_order_type")
    val deliveryOrderType: Int?,
    @SerializedName("driver_order_images")
    val driverOrderImages: String?,
    @SerializedName("estimated_fare")
    val estimatedFare: Int?,
    @SerializedName("false_deliveries")
    val falseDeliveries: Int?,
    @SerializedName("has_return")
    val hasReturn: Int?,
    @SerializedName("is_loading")
    val isLoading: Int?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("paid_by")
    val paidBy: Int?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("pickup_id")
    val pickupId: Int?,
    @SerializedName("total_cash_to_collect_delivery")
    val totalCashToCollectDelivery: Int?,
    @SerializedName("total_deliveries")
    val totalDeliveries: Int?,
    @SerializedName("vendor_message")
    val vendorMessage: String?
)
