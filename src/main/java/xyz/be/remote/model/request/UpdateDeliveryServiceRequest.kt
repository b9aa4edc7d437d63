/*
 * Updates the delivery setting together with the position. The coordinates default to 0.0, and
 * delivery_flag and cap_cod default to null. cap_cod is a Long.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class UpdateDeliveryServiceRequest (
    @field:SerializedName("latitude")
    val latitude: Double = 0.0,
    @field:SerializedName("longitude")
    val longitude: Double = 0.0,
    @field:SerializedName("delivery_flag")
    val deliveryFlag: Int? = null,
    @field:SerializedName("cap_cod")
    val capCod: Long? = null
) : BeClientRequest()
