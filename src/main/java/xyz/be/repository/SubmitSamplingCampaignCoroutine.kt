/*
 * Submits a sampling campaign report with the campaign id, trip id and photos, passing the access
 * token with no Bearer prefix.
 */
package xyz.be.repository

import xyz.be.remote.model.request.SubmitReportSampling

internal suspend fun SamplingRepositoryIml.submitSamplingCampaignCoroutine(
    campaignId: String,
    tripId: Int,
    photos: List<String>
) = samplingServices.submitCampaign(
    sessionInfo.accessToken,
    SubmitReportSampling(campaignId, tripId, photos)
)
