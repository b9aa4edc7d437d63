/*
 * Reacts to a new count of remaining home dispatch trips by showing the count. When a favourite
 * destination is active, it also opens an inform dialog: either over quota, which also stops home
 * dispatch, or how many trips remain.
 */
package unnamed

import xyz.be.driver.R
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.power.DestinationInformDialog
import xyz.be.driver.ui.power.PowerDialogFragment

class RemainingHomeDispatchHandler(
    private val fragment: PowerDialogFragment,
    private val viewModel: FavorDestinationHomeViewModel,
) : Function1<Int, Unit> {
    override fun invoke(remainingTrip: Int) {
        fragment.mBinding.tvRemainingHomeDispatch.text =
            fragment.getString(R.string.inform_count_remaining_favor_destination, remainingTrip.toString())
        if (fragment.favorDestinationViewModel.hasActiveDestination()) {
            // Zero or any negative count is treated as over quota.
            if (remainingTrip < 1) {
                fragment.destinationInformDialog = DestinationInformDialog.getInstanceAndShow(
                    fragment.requireContext(),
                    fragment.getString(R.string.inform_over_quota_today),
                    true,
                )
                // Stopping goes through the passed-in viewModel, while the check above uses the
                // fragment's own favorDestinationViewModel.
                viewModel.stopHomeDispatch()
            } else {
                fragment.destinationInformDialog = DestinationInformDialog.getInstanceAndShow(
                    fragment.requireContext(),
                    fragment.getString(R.string.inform_still_one_home_dispatch, remainingTrip.toString()),
                    true,
                )
            }
        }
    }
}
