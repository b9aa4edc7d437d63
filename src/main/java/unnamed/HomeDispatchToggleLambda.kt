/*
 * Reacts to a home-dispatch toggle on the power dialog. When the feature is enabled, it closes any
 * open destination dialog. It then either confirms the change in a snackbar or shows a new
 * confirmation dialog.
 */
package unnamed

import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.DefaultIntervalTime
import xyz.be.driver.R
import xyz.be.driver.ui.power.DestinationInformDialog
import xyz.be.driver.ui.power.PowerDialogFragment

class HomeDispatchToggleLambda(
    val fragment: PowerDialogFragment,
) : (Boolean) -> Unit {

    override fun invoke(isOnHomeDispatch: Boolean) {
        // When home dispatch is disabled in the user config, the toggle changes nothing on screen.
        if (!fragment.userConfig.isEnableHomeDispatch) return

        // The old dialog is dismissed before the else branch overwrites the field, so it is not
        // left on screen without a reference.
        fragment.destinationInformDialog?.dismiss()
        if (isOnHomeDispatch) {
            fragment.showSnackbar(
                fragment.getString(R.string.destination_changed),
                DefaultIntervalTime.snackBarTime
            )
        } else {
            fragment.destinationInformDialog = DestinationInformDialog.getInstanceAndShow(
                fragment.requireContext(),
                fragment.getString(R.string.confirm_on_home_dispatch), false
            )
        }
    }
}
