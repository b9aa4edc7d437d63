/*
 * Sends photo strings for one campaign and trip. The photos list is written as a JSON array, and
 * campaign_id is a String.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class SubmitReportSampling(
    @field:SerializedName("campaign_id")
    val campaignId: String,
    @field:SerializedName("trip_id")
    val tripId: Int,
    @field:SerializedName("photos")
    val photos: List<String>
) : BeClientRequest()
