/*
 * Declares one Retrofit suspend call that posts a CheckCustomerPaidRequest, passes the access
 * token as a per-call header and decodes BaseEntity.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.bup.CheckCustomerPaidRequest

interface BUPService {
    @POST("customer/query_payment")
    suspend fun checkCustomerIsPaid(
        @Header("access_token") accessToken: String,
        @Body request: CheckCustomerPaidRequest
    ): BaseEntity
}
