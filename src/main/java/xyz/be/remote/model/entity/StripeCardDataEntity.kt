/*
 * Gson fills this card record from JSON, mapping keys such as last_4 and _cvv onto readable
 * property names.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Expiry fields are strings, so a numeric comparison needs parsing first.
 */
data class StripeCardDataEntity(
        @SerializedName("id")
        val cardId: String?,
        @SerializedName("last_4")
        val last4: String?,
        @SerializedName("exp_month")
        val expiryMonth: String?,
        @SerializedName("exp_year")
        val expiryYear: String?,
        @SerializedName("_cvv")
        val cvv: String?,
        @SerializedName("brand")
        val brand: String?,
)
