/*
 * Gson request body for a dish's details. It carries an order item id, a dish id and a position.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * Latitude and longitude are Strings here, unlike the Doubles in the checkout and drop-off bodies,
 * so callers must pass them as text.
 */
class GetFoodItemDetailRequest(
        @SerializedName("order_item_id")
        val orderItemId: Int?,

        @SerializedName("dish_id")
        val dishId: Int?,

        @SerializedName("latitude")
        val latitude: String?,

        @SerializedName("longitude")
        val longitude: String?
) : BeClientRequest()
