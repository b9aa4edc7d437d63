package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.squareup.moshi.Json

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.UserData

/**
 * Every field is nullable so a response missing any key still parses, and callers must null-check.
 * Flags such as is_delivery and show_cod_amount arrive as Int, not Boolean. UserData is the
 * transport ride type, reused here.
 */
data class DeliveryCustomerAcceptRideEntity(
    @field:Json(name = "addn_data")
    val addnData: AddnData?,
    @field:Json(name = "delivery_data")
    val deliveryData: List<DeliveryData>?,
    @field:Json(name = "is_delivery")
    val isDelivery: Int?,
    @field:Json(name = "category")
    val category: Int?,
    @field:Json(name = "paid_by_recipient")
    val paidByRecipient: Int?,
    @field:Json(name = "preferred_payment_mode")
    val preferredPaymentMode: Int?,
    @field:Json(name = "reference_id")
    val referenceId: Int?,
    @field:Json(name = "ride_type")
    val rideType: Int?,
    @field:Json(name = "show_cod_amount")
    val showCodAmount: Int?,
    @field:Json(name = "total_cod_amount")
    val totalCodAmount: Double?,
    @field:Json(name = "total_cod_success")
    val totalCodSuccess: Double?,
    @field:Json(name = "total_deliveries")
    val totalDeliveries: Int?,
    @field:Json(name = "total_success_deliveries")
    val totalSuccessDeliveries: Int?,
    @field:Json(name = "user_data")
    val userData: UserData?
) : BaseEntity()
