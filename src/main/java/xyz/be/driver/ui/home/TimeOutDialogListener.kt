/*
 * Handles the timeout dialog's buttons: OK does nothing, and cancel stops home dispatch through
 * the fragment's view model.
 */
package xyz.be.driver.ui.home

import xyz.be.common.widget.AlertTimeOutDialog

class TimeOutDialogListener(private val fragment: HomeFragment) : AlertTimeOutDialog.OnCLickListener {
    override fun onOkClick() {
    }

    override fun onCancelCLick() {
        fragment.favorDestinationViewModel.stopHomeDispatch()
    }
}
