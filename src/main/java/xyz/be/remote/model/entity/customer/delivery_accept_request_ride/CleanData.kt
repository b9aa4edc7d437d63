/*
 * Models one order record read from JSON through Gson, pairing each Kotlin property with a JSON
 * key by its SerializedName annotation. It holds location, contact, amount, timing, status and
 * payment fields, and nests attribute, payment and gift entities that Gson fills by the same
 * rules. The class has no behaviour of its own; callers read its values after parsing.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.customer.current_status.PaymentCustomerEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.PaymentInfo

/**
 * Nearly every property is nullable, so a key missing from the JSON leaves null and readers must
 * check. Fields typed Any? receive whatever shape Gson builds for the JSON value, such as a map,
 * list, number or string. As a data class, equality and hashing compare every property, including
 * the attribute list.
 */
data class CleanData(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("address_name")
    val addressName: String? = null,
    @SerializedName("cancel_reason")
    val cancelReason: String? = null,
    @SerializedName("cod_amount")
    val codAmount: Double? = null,
    @SerializedName("collect_cash")
    val collectCash: Int? = null,
    @SerializedName("delivery_id")
    val deliveryId: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("distance")
    val distance: Int? = null,
    @SerializedName("driver_order_images")
    val driverOrderImages: Any? = null,
    @SerializedName("drop_time")
    val dropTime: Any? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("is_cod")
    val isCod: Int? = null,
    @SerializedName("is_unloading")
    val isUnloading: Int? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order_id")
    val orderId: Int? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("priority")
    val priority: Int = -1,
    @SerializedName("ride_time")
    val rideTime: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("wait_time")
    val waitTime: Int? = null,
    @SerializedName("marker_id")
    val markerId: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("attributes")
    val attributes: List<AttributesEntity>? = null,
    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo?,
    @SerializedName("completed_time")
    val completedTime: Long? = null,
    @SerializedName("payment_detail")
    val paymentDetail: PaymentCustomerEntity?,
    @SerializedName("gift_attribute")
    val giftAttribute: GiftOrderEntity?,

    @SerializedName("address_info") val addressInfo: String?,
    @SerializedName("formatted_total_duration")
    val formattedTotalDuration: String?,
    @SerializedName("is_last_minute")
    val isLastMinute: Boolean?
)
