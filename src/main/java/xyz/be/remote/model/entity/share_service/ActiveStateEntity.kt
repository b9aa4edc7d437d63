/*
 * Gson model of the active-state JSON; the SerializedName annotations map its snake_case keys onto
 * camelCase properties.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key reads as null, and reference_id is parsed as an
 * integer rather than a string.
 */
data class ActiveStateEntity(

    @SerializedName("session_id")
    val sessionId: String?,

    @SerializedName("engagement_id")
    val engagementId: String?,

    @SerializedName("reference_id")
    val referenceId: Int?,

    @SerializedName("customer_note")
    val customerNote: String?,

    @SerializedName("manual_choose_delivery")
    val manualChooseDelivery: Boolean?,

    @SerializedName("display_data")
    val displayData: List<DisplayItemEntity>?,
)
