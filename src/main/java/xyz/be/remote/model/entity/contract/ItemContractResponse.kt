/*
 * Describes one contract as Gson reads it, with its id, type and status, display colours, signing
 * state, and an optional nested web page and instruction.
 */
package xyz.be.remote.model.entity.contract

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and the colours and signing time stay raw strings; the null default
 * on instruction applies only when Kotlin code builds the object.
 */
data class ItemContractResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("contract_type")
    val contractType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("web_view")
    val webView: Webview?,
    @SerializedName("driver_signed")
    val driverSigned: Boolean?,
    @SerializedName("company_signed")
    val companySigned: Boolean?,
    @SerializedName("driver_signed_at")
    val driverSignedAt: String?,
    @SerializedName("header")
    val header: Boolean?,
    @SerializedName("instruction")
    val instruction: InstructionEntity? = null
)
