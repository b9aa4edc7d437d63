/*
 * Gson reads the contracts array into ItemContractResponse items and the no_contract_created
 * integer into noContract, on top of BaseEntity.
 */
package xyz.be.remote.model.entity.contract

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class ListContractResponse(
    @SerializedName("contracts")
    val contracts: List<ItemContractResponse>?,
    @SerializedName("no_contract_created")
    val noContract: Int?
): BaseEntity()
