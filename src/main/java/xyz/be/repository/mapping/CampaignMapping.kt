/*
 * Flattens a campaign response into a list of campaigns.
 */
package xyz.be.repository.mapping

import xyz.be.model.Campaign
import xyz.be.remote.model.entity.campaign.CampaignEntity

/**
 * Transform [xyz.be.remote.model.entity.campaign.CampaignEntity] object to List of [Campaign]
 */

fun CampaignEntity.mapToData() : List<Campaign> {
   // A null data or a null campaigns list gives an empty result; a missing id or name becomes
   // empty, and a missing remaining quantity becomes 0.
   return data?.campaigns?.map {
         Campaign(
             id = it.campaignId.orEmpty(),
             name = it.campaignName.orEmpty(),
             remain = it.remainQty ?: 0
         )
     } ?: emptyList()
}
