/*
 * Gson decodes a JSON response into these nullable fields by key name, so any key missing from the
 * payload comes through as null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class EndDeliveryEntity(
    @SerializedName("distance_travelled") val distanceTravelled: Double?,
    @SerializedName("fare") val fare: Int?,
    @SerializedName("fix_wait_time") val fixWaitTime: Int?,
    @SerializedName("is_first_ride") val isFirstRide: Boolean?
) : BaseEntity()
