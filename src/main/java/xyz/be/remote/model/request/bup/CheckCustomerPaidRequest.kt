/*
 * Wraps one integer as a BeClientRequest, which Gson serializes under the key reference_id.
 */
package xyz.be.remote.model.request.bup

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

/**
 * The property name engagementId differs from its wire key reference_id, so renaming the property
 * leaves the JSON unchanged.
 */
class CheckCustomerPaidRequest(
    @SerializedName("reference_id")
    val engagementId: Int
) : BeClientRequest()
