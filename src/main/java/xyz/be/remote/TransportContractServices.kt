/*
 * Retrofit contract that posts a FetchContractRequest to get a transport contract; unlike the
 * other services here, it sends no access_token header.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST

import xyz.be.remote.model.entity.TransportContractEntity
import xyz.be.remote.model.request.FetchContractRequest

interface TransportContractServices {
    @POST("driver/get_transport_contract")
    suspend fun getContract(@Body request: FetchContractRequest): TransportContractEntity
}
