/*
 * Lists, downloads and signs e-contracts. The download takes an absolute URL on each call, so it
 * can reach a host other than the base URL. It is streamed rather than buffered whole, so the
 * caller must read and close the returned body.
 */
package xyz.be.remote

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import xyz.be.remote.model.entity.contract.ContractServiceResponse
import xyz.be.remote.model.entity.contract.ListContractResponse
import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.contract.SignContractRequest

interface ContractService {
    /**
     * When called without an argument, it sends a default-constructed BeClientRequest.
     */
    @POST("api/v1/fetch-e-contracts")
    suspend fun getListContractNew(@Body request: BeClientRequest = BeClientRequest()): ListContractResponse

    /** The contract's file, read with the contract's own cookie ("name=value"). */
    @Streaming
    @GET
    suspend fun downloadContract(@Url url: String, @Header("Cookie") cookie: String): ResponseBody

    @POST("api/v1/sign-e-contract")
    suspend fun signContract(@Body request: SignContractRequest): ContractServiceResponse
}
