/*
 * Observer for QR code events on the end-ride activity that opens a QR code dialog and stores it
 * on the activity.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.endride.EndRideTransportServiceActivity
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.driver.ui.endride.QRCodeEndRideListener
import xyz.be.model.QRCodeInformation

internal class EndRideQrCodeObserver(private val activity: EndRideTransportServiceActivity) :
    (Event<QRCodeInformation>) -> Unit {
    override fun invoke(event: Event<QRCodeInformation>) {
        // An event with no content ends the call here, and no dialog is created or shown.
        val qrCodeInformation = event.getContentIfNotHandled() ?: return
        // The dialog is kept on the activity, and its Done ends the ride.
        activity.qrCodeDialog = QRCodeDialogFragment.getInstance(qrCodeInformation, QRCodeEndRideListener(activity))
        // The dialog is shown through the stored reference under the fragment tag
        // "QRCodeDialogFragment".
        activity.qrCodeDialog?.show(activity.supportFragmentManager, "QRCodeDialogFragment")
    }
}
