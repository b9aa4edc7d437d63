/*
 * Pairs a Long capacity with its suggestion list; Gson leaves either null when its key is absent.
 */
package xyz.be.remote.model.entity.service_configuration

import com.google.gson.annotations.SerializedName

data class DriverCapCodEntity(
    @SerializedName("capacity")
    val capacity: Long?,
    @SerializedName("suggestions")
    val suggestions: List<SuggestionEntity>?
)
