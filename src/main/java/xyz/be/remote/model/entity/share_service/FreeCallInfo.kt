/*
 * Holds a contact name and number read by Gson, with a nullable flag marking international
 * numbers.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

data class FreeCallInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("is_international_phone")
    val isInternationalPhone: Boolean?,
)
