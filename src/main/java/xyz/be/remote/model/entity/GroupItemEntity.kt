/*
 * Represents one menu section: its menu items and optional description text.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class GroupItemEntity(
    @SerializedName("items")
    val items: List<MenuItemEntity>?,
    @SerializedName("description_content")
    val descriptionContent: String? = null,
) : BaseEntity()
