/*
 * Holds one KYC record as Gson reads it: the images, a numeric status, user identity, COD and
 * order counts, a note and a user image.
 */
package xyz.be.remote.model.entity.kyc

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key stays null; totalOrderSuccess maps
 * the "order_success" key, without a "total_" prefix.
 */
data class KycEntity(
    @SerializedName("images")
    val images: ImageEntity? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("user_name")
    val userName: String? = null,

    @SerializedName("total_cod_completed")
    val totalCodCompleted: Int? = null,

    @SerializedName("total_cod")
    val totalCod: Int? = null,

    @SerializedName("total_order_completed")
    val totalOrderCompleted: Int? = null,

    @SerializedName("order_success")
    val totalOrderSuccess: Int? = null,

    @SerializedName("is_empty_image")
    val isEmptyImage: Boolean? = null,

    @SerializedName("note_content")
    val noteContent: String? = null,

    @SerializedName("user_image")
    val userImage: String? = null
)
