/*
 * Gson model of an action entry whose tag, key, deep link and icon are all nullable strings.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

data class DisplayActionEntity(
    @SerializedName("tag")
    val tag: String?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("deep_link")
    val deepLink: String?,

    @SerializedName("icon")
    val icon: String?,
)
