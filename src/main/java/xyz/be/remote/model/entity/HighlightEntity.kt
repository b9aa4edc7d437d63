/*
 * Holds a highlighted text snippet with an optional deep link attached.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class HighlightEntity(
    @SerializedName("text")
    val text: String?,
    @SerializedName("deep_link")
    val deepLink: String?,
) : BaseEntity()
