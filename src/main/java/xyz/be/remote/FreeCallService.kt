/*
 * Declares a Retrofit interface whose two suspend calls each POST an EndCallRequest body, one to
 * the driver received-call endpoint and one to the end-call endpoint, and each return a
 * BaseEntity.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.EndCallRequest

interface FreeCallService {
    @POST(value = "api/v1/be-tele/driver/received_call")
    suspend fun postReceivedCall(@Body request: EndCallRequest): BaseEntity

    @POST(value = "api/v1/be-tele/driver/end_call")
    suspend fun pushEndCall(@Body request: EndCallRequest): BaseEntity
}
