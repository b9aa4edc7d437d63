/*
 * Reads the remaining campaign and submits a sampling report. Each call sends the caller's token
 * in an access_token header, not the Authorization header used by other services here.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.campaign.CampaignEntity
import xyz.be.remote.model.request.SubmitReportSampling

interface SamplingServices {

    @GET("remain-campaign")
    suspend fun retrieveCampaign(
        @Header("access_token") token: String
    ) : CampaignEntity

    @POST("report")
    suspend fun submitCampaign(
        @Header("access_token") token: String,
        @Body request: SubmitReportSampling
    ): BaseEntity
}
