/*
 * Describes the update popup: whether it is forced, whether an update applies, and its title,
 * message and url.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other entities, it does not extend BaseEntity; it appears only nested inside
 * ForceUpdateAppEntity.
 */
data class ForceUpdatePopUpEntity (
    @SerializedName("is_force")
    val isForce: Boolean = false,

    @SerializedName("is_update")
    val isUpdate: Boolean = false,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("message")
    val message: String = "",

    @SerializedName("url")
    val url: String = ""
)
