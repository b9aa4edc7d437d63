/*
 * Holds one customization entry, made of a string ID and a list of CheckOutOptionRequest values,
 * and either may be null.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

/**
 * This is not a BeClientRequest, and it appears nested inside CheckOutItemsRequest.customizes.
 */
data class CheckOutCustomizeRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("options")
    val options: List<CheckOutOptionRequest>?
)
