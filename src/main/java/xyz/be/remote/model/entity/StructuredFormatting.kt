/*
 * Gson reads main_text and secondary_text into title and subTitle.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Defaults leave both null when a key is absent.
 */
data class StructuredFormatting(
    @SerializedName("main_text")
    val title: String? = null,
    @SerializedName("secondary_text")
    val subTitle: String? = null
)
