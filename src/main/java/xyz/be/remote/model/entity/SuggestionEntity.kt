/*
 * Gson reads one suggestion, a Long value with en_label, vi_label and label texts, each possibly
 * null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class SuggestionEntity(
    @SerializedName("en_label")
    val enLabel: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: Long?,
    @SerializedName("vi_label")
    val viLabel: String?,
)
