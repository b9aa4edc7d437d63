package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.Campaign
import xyz.be.remote.SamplingServices
import xyz.be.repository.mapping.mapToData
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class SamplingRepositoryIml(
    private val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val service: SamplingServices
) : SamplingRepository {

    override fun submitCampaignResult(engagementId: Int, campaignId: String, urls: List<String>) = resultResolver.resolve {
        val lambda = SubmitSamplingCampaignCoroutine(this, campaignId, engagementId, urls, null)
        // The response is discarded; reaching the next line means the call did not throw, so true
        // is reported.
        apiServiceHandler.callSync(lambda)
        true
    }

    override fun retrieveCampaigns(): Result<List<Campaign>> = resultResolver.resolve {
        val list = apiServiceHandler.callSync(RetrieveCampaignsCall(this, null))
        mapToData(list)
    }
}
