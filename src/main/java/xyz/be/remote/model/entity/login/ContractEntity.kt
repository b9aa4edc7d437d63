/*
 * Gson fills the contract text and agreed flag; either is null when its JSON key is absent.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

data class ContractEntity(
    @SerializedName("agreed")
    val agreed: Boolean?,
    @SerializedName("contract_text")
    val contractText: String?
)
