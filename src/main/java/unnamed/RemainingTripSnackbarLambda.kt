/*
 * Shows a snackbar on the home fragment saying home dispatch is off, with the view model's
 * remainingTrip value in the text, for the default snackbar time.
 */
package unnamed

import xyz.be.common.R
import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.driver.ui.home.HomeFragment

class RemainingTripSnackbarLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showSnackbar(
            fragment.getString(
                R.string.inform_home_dispatch_off,
                fragment.favorDestinationViewModel.remainingTrip
            ),
            DefaultIntervalTime.snackBarTime
        )
    }
}
