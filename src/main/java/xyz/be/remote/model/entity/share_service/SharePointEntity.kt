/*
 * Holds one share point parsed from JSON by Gson: each @SerializedName maps a snake_case JSON key
 * onto a camelCase property, and the nested objects and the additional_details array become their
 * own entity types.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing from the JSON or sent as null reads as
 * null, and callers must handle that case.
 */
data class SharePointEntity(
    @SerializedName("marker")
    val marker: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("in_progress")
    val inProgress: Boolean?,
    @SerializedName("completed")
    val completed: Boolean?,
    @SerializedName("status_text")
    val statusText: String?,
    @SerializedName("status_color")
    val statusColor: String?,
    @SerializedName("reference_id")
    val referenceId: Int?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("contact_details")
    val contactDetails: ContactDetailsEntity?,
    @SerializedName("location_details")
    val locationDetails: LocationDetailsEntity?,
    @SerializedName("service_details")
    val serviceDetails: ServiceDetailsEntity?,
    @SerializedName("additional_details")
    val additionalDetails: List<AdditionalEntity>?
)
