/*
 * Carries the nullable "campaigns" list that CampaignEntity's data field holds.
 */
package xyz.be.remote.model.entity.campaign

import com.google.gson.annotations.SerializedName

data class Data(

    @field:SerializedName("campaigns")
    val campaigns: List<Campaign>?
)
