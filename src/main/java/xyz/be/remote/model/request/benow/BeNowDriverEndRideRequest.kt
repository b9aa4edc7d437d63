/*
 * Request body identifying the ride to end by its driver, customer and engagement ids, each sent
 * as a JSON integer.
 */
package xyz.be.remote.model.request.benow

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

class BeNowDriverEndRideRequest(@SerializedName("driver_id") val driverId: Int,
                                @SerializedName("customer_id") val customerId: Int,
                                @SerializedName("engagement_id") val engagementId: Int)
    : BeClientRequest()
