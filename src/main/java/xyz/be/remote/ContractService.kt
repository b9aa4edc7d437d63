package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.contract.ListContractResponse
import xyz.be.remote.model.request.BeClientRequest

interface ContractService {
    /**
     * The default body lets callers omit the argument; a new BeClientRequest() is then sent.
     */
    @POST("api/v1/fetch-e-contracts")
    suspend fun getListContractNew(@Body request: BeClientRequest = BeClientRequest()): ListContractResponse
}
