/*
 * Data-class request body with a single boolean flag sent as "is_decrease".
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

data class UpdateRedDotInboxRequest(
    @SerializedName("is_decrease")
    val isDecrease: Boolean
): BeClientRequest()
