/*
 * Shows the contract badge only for a new contract with a positive count, and writes that count as
 * the badge text.
 */
package unnamed

import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.account.ProfileDetailActivity

class ProfileBadgeContractUpdater(@JvmField val activity: ProfileDetailActivity) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        with(activity.uiContent) {
            // The && means count!! is evaluated only after isFptNewContract() returns true.
            tvBadgeContract.beVisibleIf(activity.userExtra.isFptNewContract() && count!! > 0)
            tvBadgeContract.text = count.toString()
        }
    }
}
