/*
 * Request body pairing an engagement id with client info nested under "client_info", where either
 * may be null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class FetchContractRequest(
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("client_info")
    val clientInfo: ClientInfoRequest?
) : BeClientRequest()
