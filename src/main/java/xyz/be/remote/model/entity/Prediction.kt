/*
 * Gson model for one suggestion, with snake_case JSON keys mapped onto camelCase properties.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * placeId is the only non-nullable property; every other property is nullable and defaults to
 * null.
 */
data class Prediction(
    val description: String? = null,
    val id: String? = null,
    @SerializedName("place_id") val placeId: String,
    val reference: String? = null,
    @SerializedName("structured_formatting") val structuredFormatting: StructuredFormatting? = null
)
