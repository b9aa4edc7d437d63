/*
 * Retrofit suspend endpoints for the BeNow driver flow. Each one is a JSON POST whose body is a
 * single request model, and each returns the parsed response directly. The paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance builds this interface.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.benow.BeNowConnectionKeyEntity
import xyz.be.remote.model.entity.benow.BeNowStatusDriverEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity
import xyz.be.remote.model.request.benow.BeNowCodeRequest
import xyz.be.remote.model.request.benow.BeNowDriverConfirmRequestRequest
import xyz.be.remote.model.request.benow.BeNowDriverEndRideRequest
import xyz.be.remote.model.request.benow.BeNowStatusDriverRequest

interface BeNowServices {

    @POST("driver/status")
    suspend fun driverStatus(@Body request: BeNowStatusDriverRequest): BeNowStatusDriverEntity

    @POST("driver/activate")
    suspend fun getBeNowCode(@Body request: BeNowCodeRequest): BeNowConnectionKeyEntity

    @POST("driver/accept")
    suspend fun driverAcceptRequest(@Body request: BeNowDriverConfirmRequestRequest): CustomerAcceptRideEntity

    /**
     * Cancelling takes the same request type as accepting, so one built request can be sent with
     * either answer.
     */
    @POST("driver/cancel")
    suspend fun driverCancelRequest(@Body request: BeNowDriverConfirmRequestRequest): BaseEntity

    @POST("driver/end_ride")
    suspend fun driverEndRide(@Body request: BeNowDriverEndRideRequest): BaseEntity
}
