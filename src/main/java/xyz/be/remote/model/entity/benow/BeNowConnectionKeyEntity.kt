/*
 * Holds the otp, valid_duration and code values of a JSON reply, which Gson parses into nullable
 * properties that stay null when their key is absent.
 */
package xyz.be.remote.model.entity.benow

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

/**
 * BeNowConnectionKeyEntity
 * xyz.be.remote.model.entity.benow
 */
data class BeNowConnectionKeyEntity(
    @SerializedName("otp") val otp: String?,
    @SerializedName("valid_duration") val validDuration: Int?,
    @SerializedName("code") val code: Int?
) : BaseEntity() {
    override fun toString(): String {
        return "BeNowConnectionKeyEntity(otp=$otp, validDuration=$validDuration, code=$code)"
    }
}
