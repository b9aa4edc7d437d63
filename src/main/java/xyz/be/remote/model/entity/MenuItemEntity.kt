/*
 * Gson-mapped menu entry whose snake_case JSON keys fill camelCase fields, with nested sub_menu
 * entries read into SubMenuEntity.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each one; isNew arrives as an Int, not a
 * Boolean.
 */
data class MenuItemEntity(
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon_highlight")
    val iconHighlight: String?,
    @SerializedName("icon_normal")
    val iconNormal: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sub_menu")
    val subMenu: List<SubMenuEntity>?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_new")
    val isNew: Int?,
    @SerializedName("count")
    val count: Int?
)
