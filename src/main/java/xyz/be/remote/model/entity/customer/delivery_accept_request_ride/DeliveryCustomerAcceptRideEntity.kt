/*
 * Describes the delivery ride-acceptance payload read by Gson, mapping each snake_case JSON key to
 * a camelCase property through @SerializedName. It extends BaseEntity and reuses UserData from the
 * transport ride package.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.UserData

/**
 * Every property is nullable, so callers must null-check before use. That includes Int flags such
 * as isDelivery and showCodAmount. Cash-on-delivery totals are Double, while delivery counts are
 * Int.
 */
data class DeliveryCustomerAcceptRideEntity(
    @SerializedName("addn_data")
    val addnData: AddnData?,
    @SerializedName("delivery_data")
    val deliveryData: List<DeliveryData>?,
    @SerializedName("is_delivery")
    val isDelivery: Int?,
    @SerializedName("category")
    val category: Int?,
    @SerializedName("paid_by_recipient")
    val paidByRecipient: Int?,
    @SerializedName("preferred_payment_mode")
    val preferredPaymentMode: Int?,
    @SerializedName("reference_id")
    val referenceId: Int?,
    @SerializedName("ride_type")
    val rideType: Int?,
    @SerializedName("show_cod_amount")
    val showCodAmount: Int?,
    @SerializedName("total_cod_amount")
    val totalCodAmount: Double?,
    @SerializedName("total_cod_success")
    val totalCodSuccess: Double?,
    @SerializedName("total_deliveries")
    val totalDeliveries: Int?,
    @SerializedName("total_success_deliveries")
    val totalSuccessDeliveries: Int?,
    @SerializedName("user_data")
    val userData: UserData?
) : BaseEntity()
