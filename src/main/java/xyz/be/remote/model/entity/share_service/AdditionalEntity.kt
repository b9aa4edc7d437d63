/*
 * Gson model of a key, icon, label and value entry; any missing JSON key yields null.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

data class AdditionalEntity(
    @SerializedName("key")
    val key: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("value")
    val value: String?
)
