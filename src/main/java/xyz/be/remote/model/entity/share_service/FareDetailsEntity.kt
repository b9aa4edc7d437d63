/*
 * Carries fare figures that Gson maps from snake_case JSON keys onto camelCase properties through
 * SerializedName.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so each read needs a null check; summary holds a list of
 * AdditionalEntity values.
 */
data class FareDetailsEntity(
    @SerializedName("preferred_payment_mode")
    val preferredPaymentMode: Int?,
    @SerializedName("fare_factor")
    val fareFactor: Double?,
    @SerializedName("min_fare")
    val minFare: Double?,
    @SerializedName("max_fare")
    val maxFare: Double?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("pretip_amount")
    val pretipAmount: Double?,
    @SerializedName("summary")
    val summary: List<AdditionalEntity>?,
)
