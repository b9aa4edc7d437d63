/*
 * Gson model for a matching notice with a flag, title, message and type; every field is nullable
 * because absent JSON keys become null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class BeNowMatchingEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("type") val type: Int?,
)
