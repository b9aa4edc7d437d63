/*
 * Holds the update check response: whether an update exists, and an optional popup describing it.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class ForceUpdateAppEntity(
    @SerializedName("is_update")
    val isUpdate: Boolean = false,

    @SerializedName("popup")
    val popup: ForceUpdatePopUpEntity? = null
) : BaseEntity()
