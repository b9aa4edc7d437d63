/*
 * Gson maps one sub-menu item's JSON fields onto nullable properties.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * isNew is an Int rather than a Boolean, so callers compare its value themselves.
 */
data class SubMenuEntity(
    @SerializedName("content")
    val content: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_new")
    val isNew: Int?,
    @SerializedName("count")
    val count: Int?,
)
