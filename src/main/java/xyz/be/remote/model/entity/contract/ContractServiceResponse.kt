/*
 * Moshi model reading a nullable success flag from a JSON response.
 */
package xyz.be.remote.model.entity.contract

import com.squareup.moshi.Json

data class ContractServiceResponse(
    @Json(name = "success") val success: Boolean?
)
