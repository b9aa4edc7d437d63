/*
 * Gson-deserialized seller club data: a boolean flag plus icon, icon-with-label and label strings.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Any absent key stays null.
 */
data class SellerClubEntity(
    @SerializedName("is_seller_club")
    val isSellerClub: Boolean?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_with_label")
    val iconWithLabel: String?,
    @SerializedName("label")
    val label: String?
)
