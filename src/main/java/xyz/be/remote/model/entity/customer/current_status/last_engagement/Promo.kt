/*
 * Gson fills this value type from a JSON object, mapping snake_case keys through @SerializedName.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must check each one.
 */
data class Promo(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("distribution_id")
    val distributionId: Int?,
    @SerializedName("discount_value")
    val discountValue: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
)
