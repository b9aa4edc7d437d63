/*
 * Forwards the QR dialog's end-ride callback to the activity's shared submitEndRide, using its
 * current toll fee.
 */
package xyz.be.driver.ui.endride.be_clean

import xyz.be.driver.ui.endride.QRCodeDialogListener

class EndRideQRCodeDialogListener(private val activity: EndRideBeCleanServiceActivity) : QRCodeDialogListener {
    override fun onEndRide() {
        EndRideBeCleanServiceActivity.submitEndRide(activity)
    }
}
