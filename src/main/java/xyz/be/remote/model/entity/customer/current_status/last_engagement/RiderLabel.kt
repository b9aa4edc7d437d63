/*
 * Holds one key-value label pair parsed by Gson, where either side may be null.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class RiderLabel(
    @SerializedName("key") val key: String? ,
    @SerializedName("value") val value: String?
)
