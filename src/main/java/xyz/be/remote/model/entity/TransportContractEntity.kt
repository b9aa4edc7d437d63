/*
 * Response that carries a contract as HTML text, which is null when the key is absent.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class TransportContractEntity(
    @SerializedName("html_contract")
    val htmlContract: String? = null
) : BaseEntity()
