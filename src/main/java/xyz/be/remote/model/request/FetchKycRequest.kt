/*
 * Request body carrying an order id for a KYC fetch.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * orderId is nullable and has no default.
 */
class FetchKycRequest(
    @SerializedName("order_id")
    val orderId: String?
    ):BeClientRequest()
