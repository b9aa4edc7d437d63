/*
 * Forwards each referral link it gets to updateReferralLink on the activity's main view model.
 */
package unnamed

import xyz.be.driver.ui.MainActivity

class ReferralLinkUpdater(val activity: MainActivity) : (String) -> Unit {
    override fun invoke(referralLink: String) {
        activity.mainViewModel.updateReferralLink(referralLink)
    }
}
