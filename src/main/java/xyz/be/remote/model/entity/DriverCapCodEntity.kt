/*
 * Pairs a nullable Long capacity with a list of SuggestionEntity items, both read from JSON by
 * Gson.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DriverCapCodEntity(
        @SerializedName("capacity") val capacity: Long?,
        @SerializedName("suggestions") val suggestions: List<SuggestionEntity>?
)
