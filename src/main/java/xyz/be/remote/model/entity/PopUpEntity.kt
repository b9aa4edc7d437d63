/*
 * Gson model for a popup: nullable content text plus a list of highlight entries.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class PopUpEntity(
    @SerializedName("highlight")
    val highlight: List<HighlightEntity>?,
    @SerializedName("content")
    val content: String?
) : BaseEntity()
