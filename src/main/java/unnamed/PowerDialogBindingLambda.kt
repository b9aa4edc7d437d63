/*
 * Refreshes favor destinations, then syncs the dialog's switches and destination list to isActive.
 */
package unnamed

import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.power.PowerDialogFragment

class PowerDialogBindingLambda(
    val fragment: PowerDialogFragment
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        fragment.refreshFavorDestinations()
        fragment.mBinding.run {
            // An active state checks and locks auto-accept. For example, isActive false,
            // auto-accept false and not loading leave the switch unchecked and enabled.
            switchAutoAcceptRide.isChecked =
                fragment.powerViewModel.isAutoAccept() || isActive
            switchAutoAcceptRide.isEnabled =
                !fragment.powerViewModel.isLoading() && !isActive
            switchFavorDestination.isChecked = isActive
            rvDestination.beVisibleIf(isActive)
        }
    }
}
