/*
 * Carries one order's delivery details as Gson parses them from JSON: address and coordinates,
 * customer and driver image data, fare and cash figures, delivery counts, identifiers, user rating
 * and vendor message. Every property is nullable, so any key absent from the JSON leaves its
 * property null. The class adds nothing beyond the data class members except a hand-written
 * toString.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * customerOrderImages is Any?, so Gson fills it with a String, Double, list or map depending on
 * the shape of the JSON value; the Int? fields reject JSON numbers with a fractional part.
 */
data class UserData(
    @SerializedName("address")
    val address: String?,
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
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("user_rating")
    val userRating: String?,
    @SerializedName("vendor_message")
    val vendorMessage: String?,
    @SerializedName("user_image")
    val userImage: String?
){
    /**
     * Overrides the generated toString with the same ClassName(prop=value, ...) layout, listing
     * all 22 properties in declaration order.
     */
    override fun toString(): String {
        // String templates print null properties as the text null, so a missing phone gives
        // phone=null; a property added to the class must also be added here to appear.
        return "UserData(address=$address, " +
                "addressName=$addressName, " +
                "customerOrderImages=$customerOrderImages, " +
                "deliveryOrderType=$deliveryOrderType, " +
                "driverOrderImages=$driverOrderImages, " +
                "estimatedFare=$estimatedFare, " +
                "falseDeliveries=$falseDeliveries, " +
                "hasReturn=$hasReturn, isLoading=$isLoading, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "name=$name, " +
                "orderId=$orderId, paidBy=$paidBy, " +
                "phone=$phone, " +
                "pickupId=$pickupId, " +
                "totalCashToCollectDelivery=$totalCashToCollectDelivery, " +
                "totalDeliveries=$totalDeliveries, " +
                "userId=$userId, " +
                "userRating=$userRating, " +
                "vendorMessage=$vendorMessage, " +
                "userImage=$userImage)"
    }

}
