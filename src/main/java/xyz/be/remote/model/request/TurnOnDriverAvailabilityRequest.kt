/*
 * Every value has a default. TurnOnDriverAvailabilityRequest() sends latitude 0.0, longitude 0.0
 * and business_id 1, and leaves both flags null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class TurnOnDriverAvailabilityRequest(
    @field:SerializedName("latitude")
    val latitude: Double = 0.0,
    @field:SerializedName("longitude")
    val longitude: Double = 0.0,
    @field:SerializedName("flag")
    val flag: Int? = null,
    @field:SerializedName("delivery_flag")
    val deliveryFlag: Int? = null,
    @field:SerializedName("business_id")
    val businessId: Int = 1
) : BeClientRequest()
