/*
 * Gson request body for a restaurant's details at a given position, sent along with the
 * BeClientRequest base fields.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * restaurantId is an Int here, while CheckOutRequest sends it as a String. The coordinates are
 * Strings.
 */
class GetRestaurantDetailRequest(
        @SerializedName("restaurant_id")
        val restaurantId: Int?,

        @SerializedName("latitude")
        val latitude: String?,

        @SerializedName("longitude")
        val longitude: String?
) : BeClientRequest()
