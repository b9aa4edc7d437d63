/*
 * Top-level Gson checkout body. It nests the delivery and promo sub-requests and a list of item
 * requests, and adds order, restaurant and position fields on top of whatever BeClientRequest
 * contributes.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * restaurantId is a String here but an Int in GetRestaurantDetailRequest. Every field is nullable,
 * and Gson's default settings leave null fields out of the JSON.
 */
class CheckOutRequest(
        @SerializedName("order_id")
        val orderId: Int?,

        @SerializedName("restaurant_id")
        val restaurantId: String?,

        @SerializedName("delivery")
        val delivery: CheckOutDeliveryRequest?,

        @SerializedName("promo")
        val promo: CheckOutPromoRequest?,

        @SerializedName("latitude")
        val latitude: Double?,

        @SerializedName("longitude")
        val longitude: Double?,

        @SerializedName("restaurant_items")
        val restaurantItems: List<CheckOutItemsRequest>?
) : BeClientRequest()
