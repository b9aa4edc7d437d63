/*
 * Shows the end-ride QR code dialog when a QR code event arrives and keeps a reference to the
 * dialog in the activity's qrCodeDialog.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity.QRCodeEndRideListener
import xyz.be.model.QRCodeInformation

class ShowQrCodeLambda(
    private val activity: EndRideDeliveryServiceActivity,
) :
    Function1<Event<QRCodeInformation>, Unit> {
    
    override fun invoke(event: Event<QRCodeInformation>) {
        // A null content skips the event; otherwise a new dialog replaces any earlier reference in
        // qrCodeDialog before it is shown.
        event.getContentIfNotHandled()?.let { qrCodeInfo ->
            activity.qrCodeDialog =
                QRCodeDialogFragment.getInstance(
                    qrCodeInfo,
                    QRCodeEndRideListener(activity)
                )
            // Shown in the activity's supportFragmentManager under the fixed tag
            // QRCodeDialogFragment.
            activity.qrCodeDialog?.show(activity.supportFragmentManager, "QRCodeDialogFragment")
        }
    }
}
