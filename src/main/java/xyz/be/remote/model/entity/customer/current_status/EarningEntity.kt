/*
 * Gson model pairing an earning amount and total tip with display text, mapped by JSON keys.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class EarningEntity(
    @SerializedName("earning")
    val earning: Double,
    @SerializedName("total_tip")
    val totalTip: Double,
    @SerializedName("text")
    val text: String
)
