package xyz.be.repository

import xyz.be.remote.model.request.SubmitReportSampling

/**
 * Sends the bare access token, with no "Bearer " prefix added here.
 */
internal suspend fun SamplingRepositoryIml.submitSamplingCampaignCoroutine(
    samplingId: String,
    rating: Int,
    ratingTags: List<String>
) = samplingServices.submitCampaign(
    sessionInfo.accessToken,
    SubmitReportSampling(samplingId, rating, ratingTags)
)
