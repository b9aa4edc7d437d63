/*
 * When invoked, sends the captured referral link to driverService.updateReferralLink. The call
 * goes through DriverRepositoryIml rather than AutosRepositoryImpl.
 */
package xyz.be.repository

import xyz.be.remote.model.request.UpdateReferralLinkRequest

class UpdateReferralLinkLambda(
    val repository: DriverRepositoryIml,
    val referralLink: String,
) {
    suspend operator fun invoke () = repository.driverService.updateReferralLink(
        UpdateReferralLinkRequest(referralLink = referralLink)
    )
}
