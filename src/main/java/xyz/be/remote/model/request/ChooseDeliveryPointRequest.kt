/*
 * Both ids are strings here, so Gson writes them as JSON strings, not numbers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ChooseDeliveryPointRequest(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("delivery_id")
    val deliveryId: String?
) : BeClientRequest()
