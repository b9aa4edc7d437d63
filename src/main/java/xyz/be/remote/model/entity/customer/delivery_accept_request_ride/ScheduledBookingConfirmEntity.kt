/*
 * Gson parses the confirmation text for a scheduled booking into these strings, and absent keys
 * stay null.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * call.
 */
data class ScheduledBookingConfirmEntity(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("service")
    val service: String? = null,

    @SerializedName("time")
    val time: String? = null,

    @SerializedName("location")
    val location: String? = null,

    @SerializedName("note")
    val note: String? = null

)
