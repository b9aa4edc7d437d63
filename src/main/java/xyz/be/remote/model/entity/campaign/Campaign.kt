/*
 * Describes one campaign read by Gson: its id, its name and the quantity left. Any of these may be
 * null.
 */
package xyz.be.remote.model.entity.campaign

import com.google.gson.annotations.SerializedName

data class Campaign(

    @field:SerializedName("campaign_id")
    val campaignId: String?,

    @field:SerializedName("campaign_name")
    val campaignName: String?,

    @field:SerializedName("remain_qty")
    val remainQty: Int?

)
