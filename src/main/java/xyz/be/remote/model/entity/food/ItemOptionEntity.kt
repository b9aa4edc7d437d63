/*
 * Holds one option read from JSON: a string id, an active flag, a price and a quantity, each
 * nullable.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class ItemOptionEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("price") val price: Double?,
    @SerializedName("quantity") val quantity: Int?
) : BaseEntity()
