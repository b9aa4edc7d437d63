/*
 * Gson request body for marking an order as arrived at drop-off, with its position as Doubles.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * All three fields are nullable. With Gson's default settings, any field left null is left out of
 * the JSON.
 */
class MarkArrivedDropOffRequest(
        @SerializedName("order_id")
        val orderId: Int?,

        @SerializedName("latitude")
        val latitude: Double?,

        @SerializedName("longitude")
        val longitude: Double?
) : BeClientRequest()
