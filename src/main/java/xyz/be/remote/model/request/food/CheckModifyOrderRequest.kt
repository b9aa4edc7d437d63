/*
 * Wraps one nullable order ID under the key order_id as a BeClientRequest.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

class CheckModifyOrderRequest(
    @SerializedName("order_id") val orderId: Int?,
) : BeClientRequest()
