/*
 * Gson-mapped image lists for a KYC record; absent keys leave fields null.
 */
package xyz.be.remote.model.entity.kyc

import com.google.gson.annotations.SerializedName

data class ImageEntity(
    @SerializedName("front_id_card")
    val frontIdCard: List<String>? = null,

    @SerializedName("face")
    val face: List<String>? = null
)
