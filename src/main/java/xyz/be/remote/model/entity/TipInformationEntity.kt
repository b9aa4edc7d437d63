/*
 * Holds a tip notification and its per-customer tip entries, which Gson maps from snake_case JSON
 * keys.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The link property is filled from the JSON key driver_earning_url, not from a key named link, and
 * every field may be null.
 */
data class TipInformationEntity(
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("driver_earning_url")
    val link: String?,
    @SerializedName("noti")
    val noti: String?,
    @SerializedName("is_intrip")
    val isIntrip: Boolean?,
    @SerializedName("tips_details")
    val tipsDetails: List<TipCustomerInformationEntity>?
)
