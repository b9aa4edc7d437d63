/*
 * Gson-mapped menu response holding a nullable item list, an update flag and a version number.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class MenuEntity(
    @SerializedName("menu")
    val menu: List<MenuItemEntity>?,
    @SerializedName("update_menu")
    val updateMenu: Boolean?,
    @SerializedName("version")
    val version: Int?
) : BaseEntity()
