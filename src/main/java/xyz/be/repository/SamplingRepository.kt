/*
 * Declares fetching sampling campaigns and submitting a campaign's photo URLs for an engagement.
 */
package xyz.be.repository

import xyz.be.model.Campaign
import xyz.be.utils.Result

interface SamplingRepository {

    fun retrieveCampaigns(): Result<List<Campaign>>

    fun submitCampaignResult(
        engagementId: Int,
        campaignId: String,
        urls: List<String>
    ): Result<Boolean>
}
