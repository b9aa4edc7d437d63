/*
 * Request body with a required, non-null engagement id sent as "engagement_id".
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class FetchFareDetailsRequest(
    @SerializedName("engagement_id")
    val engagementId: Int
): BeClientRequest()
