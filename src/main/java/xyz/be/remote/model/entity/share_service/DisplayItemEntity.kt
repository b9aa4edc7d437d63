/*
 * Holds one display entry that Gson reads from JSON, binding each property to its SerializedName
 * key.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Items nests entries of this same type, so entries can form a tree.
 */
data class DisplayItemEntity(
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("data")
    val data: ItemsDataEntity?,
    @SerializedName("action")
    val action: DisplayActionEntity?,
    @SerializedName("items")
    val items: List<DisplayItemEntity>?,
)
