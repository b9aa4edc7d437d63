/*
 * Request body that reports whether the user of an order was verified.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * isVerify serializes under the key is_verified, and both fields may be null.
 */
class DriverVerifyUserRequest(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("is_verified")
    val isVerify: Int?
    ):BeClientRequest()
