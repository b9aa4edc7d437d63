package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RiderLabel

/**
 * The data of a display item; which fields are sent depends on the item's tag, the rest stay null.
 */
data class ItemsDataEntity(
    @SerializedName("total_sub_trips")
    val totalSubTrips: Int?,
    @SerializedName("total_stops")
    val totalStops: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("service_name")
    val serviceName: String?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("booking_id")
    val bookingId: Int?,
    @SerializedName("scheduled_timestamp")
    val scheduledTimestamp: Long?,
    @SerializedName("partner_id")
    val partnerId: Int?,
    @SerializedName("partner_name")
    val partnerName: String?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("badge")
    val badge: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("address_name")
    val addressName: String?,
    @SerializedName("address_note")
    val addressNote: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("classified_icon")
    val classifiedIcon: String?,
    @SerializedName("preferred_payment_mode")
    val preferredPaymentMode: Int?,
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("is_international_phone")
    val isInternationalPhone: Boolean?,
    @SerializedName("delivery_id")
    val deliveryId: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("labels")
    val labels: List<RiderLabel>?,
)
