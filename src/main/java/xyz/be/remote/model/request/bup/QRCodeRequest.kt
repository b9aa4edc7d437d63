/*
 * Carries an engagement ID, a toll charge and an optional order ID as a BeClientRequest, with each
 * field mapped to a snake_case JSON key through Gson annotations.
 */
package xyz.be.remote.model.request.bup

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * orderId is nullable, so this can be built without an order, and tollCharge is a Double rather
 * than an integer amount.
 */
class QRCodeRequest(
    @SerializedName("engagement_id")
    val engagementId: Int,
    @SerializedName("toll_charge")
    val tollCharge: Double,
    @SerializedName("order_id")
    val orderId: Int?
) : BeClientRequest()
