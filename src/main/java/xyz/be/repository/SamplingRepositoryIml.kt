/*
 * Runs sampling calls through apiServiceHandler.callSync inside resultResolver.resolve, so a
 * thrown failure fails the Result. Submission returns true once the call completes, and retrieved
 * campaigns are mapped to Campaign models.
 */
package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.Campaign
import xyz.be.remote.SamplingServices
import xyz.be.repository.mapping.mapToData
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class SamplingRepositoryIml(
    internal val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val samplingServices: SamplingServices
) : SamplingRepository {

    override fun submitCampaignResult(engagementId: Int, campaignId: String, urls: List<String>) = resultResolver.resolve {
        // The call's response is discarded; reaching the next line means the submit did not throw.
        apiServiceHandler.callSync { submitSamplingCampaignCoroutine(campaignId, engagementId, urls) }
        true
    }

    override fun retrieveCampaigns(): Result<List<Campaign>> = resultResolver.resolve {
        // The raw response list is converted by mapToData into the Campaign list.
        val list = apiServiceHandler.callSync { retrieveCampaignsCall(this) }
        list.mapToData()
    }
}
