/*
 * Describes one cancellation reason parsed from JSON, including whether photos are required and
 * the min_photo and max_photo bounds, all nullable.
 */
package xyz.be.remote.model.entity.dto

import com.google.gson.annotations.SerializedName

class CancelReasonsEntity(
    @SerializedName("id")
    val id : Int?,
    @SerializedName("reason")
    val reason : String?,
    @SerializedName("is_require_photo")
    val isRequirePhoto : Boolean?,
    @SerializedName("message")
    val message : String?,
    @SerializedName("min_photo")
    val minPhoto : Int?,
    @SerializedName("max_photo")
    val maxPhoto : Int?
)
