/*
 * Carries a popup title, message and deep link, mapped by Gson from snake_case JSON keys; every
 * field is nullable.
 */
package xyz.be.remote.model.entity.pre_tip

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class PreTipEntity(
    @SerializedName(value = "popup_title") val popupTitle: String?,
    @SerializedName(value = "popup_message") val popupMessage: String?,
    @SerializedName(value = "deep_link") val deepLink: String?,
): BaseEntity()
