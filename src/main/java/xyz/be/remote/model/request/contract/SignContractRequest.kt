/*
 * Data-class request body pairing a contract id with a signature string, where both may be null.
 */
package xyz.be.remote.model.request.contract

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

data class SignContractRequest(
    @SerializedName("contract_id")
    val contractId: String?,
    @SerializedName("signature")
    val signature: String?
) : BeClientRequest()
