/*
 * Gson-mapped account-blocked response that holds a flag, message, title and an optional nested
 * popup.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class AccountBlockedEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("popup") val popup: PopUpEntity?
)
