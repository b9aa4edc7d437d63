/*
 * Sends a single non-null referral link string under referral_link.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class UpdateReferralLinkRequest(
    @field:SerializedName("referral_link")
    val referralLink: String
) : BeClientRequest()
