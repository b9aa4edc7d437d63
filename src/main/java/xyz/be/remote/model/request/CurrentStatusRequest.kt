/*
 * Sends an engagement id and a status_version string. Either key is skipped when its value is
 * null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class CurrentStatusRequest(
    @SerializedName("engagement_id")
    val engagementId: Int?,
    @SerializedName("status_version")
    val statusVersion: String?
) : BeClientRequest()
