/*
 * Wraps the KYC record under the "kyc" key, extending BaseEntity.
 */
package xyz.be.remote.model.entity.kyc

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class KycCustomerEntity(
    @SerializedName("kyc")
    val kyc: KycEntity? = null
) : BaseEntity()
