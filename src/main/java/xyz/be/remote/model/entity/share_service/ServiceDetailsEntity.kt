/*
 * Holds the details of one order or delivery as Gson reads them from JSON, with each property
 * bound by @SerializedName to its snake_case key. No methods are declared, so callers only read
 * these values. Every property is nullable, so a key that is absent from the payload leaves null
 * instead of failing the parse.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check each value before use. isDelivery is an Int while the other flags are
 * Boolean, so compare it as a number. As a data class, equality and copy cover all twenty
 * properties.
 */
data class ServiceDetailsEntity(
    @SerializedName("order_id")
    val orderId: Int?,

    @SerializedName("delivery_id")
    val deliveryId: Int?,

    @SerializedName("delivery_status")
    val deliveryStatus: Int?,

    /**
     * Delivery Images
     * */
    @SerializedName("images")
    val images: List<String>?,

    /**
     * cod_amount
     */
    @SerializedName("cod_amount")
    val codAmount: Double?,

    @SerializedName("collect_cash_amount")
    val collectCashAmount: Double?,

    @SerializedName("customer_note")
    val customerNote: String?,

    @SerializedName("ride_distance")
    val rideDistance: Double?,

    @SerializedName("ride_time")
    val rideTime: Double?,

    @SerializedName("service_name")
    val serviceName: String?,

    @SerializedName("distance_block_complete_trip_pad")
    val distanceBlockCompleteTripPad: Double?,

    @SerializedName("start_ride_reminder")
    val startRideReminder: Boolean?,

    @SerializedName("pickup_changed")
    val pickupChanged: Boolean?,

    @SerializedName("destination_changed")
    val destinationChanged: Boolean?,

    @SerializedName("send_about_to_come")
    val sendAboutToCome: Boolean?,

    @SerializedName("is_delivery")
    val isDelivery: Int?,

    @SerializedName("multi_des_stop_id")
    val multiDesStopId: Int?,

    @SerializedName("free_call_info")
    val freeCallInfo: FreeCallInfo?,

    @SerializedName("choose_delivery_enabled")
    val chooseDeliveryEnabled: Boolean?,


    @SerializedName("watermark")
    val watermark: Boolean?

)
