/*
 * Describes one delivery failure reason from a Gson-parsed reply, with every field nullable.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so two instances with equal fields are still not equal.
 */
class FailDeliveryReasonsEntity(
    @SerializedName("id") val id: Int?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("is_require_photo") val isRequirePhoto: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("min_photo") val minPhoto: Int?,
    @SerializedName("max_photo") val maxPhoto: Int?
)
