/*
 * Binds JSON keys id and options to an identifier and a list of item option entities, both
 * nullable.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class CustomizeJsonEntity(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "options")
    val customizeOptions: List<ItemOptionEntity>?
) : BaseEntity()
