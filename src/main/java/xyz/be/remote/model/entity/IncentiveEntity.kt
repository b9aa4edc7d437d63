/*
 * Gson binds an incentive's id and selected state, both nullable.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class IncentiveEntity(
    @SerializedName("id") val id: Int?,
    @SerializedName("is_selected") val isSelected: Boolean?
)
