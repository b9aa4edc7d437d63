/*
 * Gson-mapped cancellation reason entry. Every field is nullable, so callers must handle a missing
 * photo requirement or missing photo limits.
 */
package xyz.be.remote.dto

import com.google.gson.annotations.SerializedName

class CancelReasonsEntity(
    @SerializedName("id") val id: Int?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("is_require_photo") val isRequirePhoto: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("min_photo") val minPhoto: Int?,
    @SerializedName("max_photo") val maxPhoto: Int?
)
