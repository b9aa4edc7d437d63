/*
 * Holds the menu response as a nullable list of grouped item sections.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class GroupMenuEntity(
    @SerializedName("menu")
    val menu: List<GroupItemEntity>?,
) : BaseEntity()
