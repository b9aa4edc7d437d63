/*
 * Switches the home screen between active and inactive home dispatch states when a Boolean
 * arrives. When active, the current destination, if there is one, fills in the address and
 * restarts the countdown, and an action is stored on the fragment. When inactive, auto-accept may
 * be turned off and that stored action is run.
 */
package unnamed

import xyz.be.common.extension.getTimeStartCountDown
import xyz.be.driver.ui.favor_destination.FavorDestinationHomeViewModel
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.utils.Once

class HomeActiveStateHandler(
    private val model: FavorDestinationHomeViewModel,
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        if (isActive) {
            model.activeDestination?.let { destination ->
                fragment.homeViewModel.notifyHomeDispatchReminder(
                    true,
                    destination.util,
                    destination.reminderInSecond
                )
                // The countdown is stopped before it starts so an earlier count does not keep
                // running. It then starts from the value derived from the destination's start
                // time.
                val binding = fragment.uiBinding
                binding.tvDispatchAddress.text = destination.address
                binding.tvTimeRequest.stop()
                binding.tvTimeRequest.start(getTimeStartCountDown(destination.startedAt))
                fragment.homeViewModel.notifyHomeDispatchReminder(
                    true,
                    destination.util,
                    destination.reminderInSecond
                )
            }
            // Stored so the inactive branch can run the remaining-trip snackbar action later.
            fragment.pendingAction = Once(RemainingTripSnackbarLambda(fragment))
            fragment.showRequestHomeDispatchView()
        } else {
            // The flag is cleared after the update, so auto-accept is switched off only once for
            // each time the flag is set.
            if (fragment.sharedPref.needTurnOffAutoAccept) {
                fragment.powerViewModel.updateAutoAcceptRide(false)
                fragment.sharedPref.needTurnOffAutoAccept = false
            }
            fragment.homeViewModel.notifyHomeDispatchReminder(false)
            fragment.stopRequestHomeDispatchView(false)
            // Runs the stored action only if pendingAction and its get result are both non-null;
            // otherwise nothing happens.
            fragment.pendingAction?.let { once ->
                once.get()?.invoke()
            }
        }
    }
}
