/*
 * Request body that names one engagement by its id.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * engagementId is a non-null Int and has no default.
 */
class FetchCustomerLocationRequest(
        @SerializedName("engagement_id")
        val engagementId: Int
) : BeClientRequest()
