package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity
import xyz.be.driver.ui.endride.`EndRideFoodServiceActivity$observeViewModels$1$5$1$1`
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.model.QRCodeInformation

class EndRideQrCodeObserver2(
    val activity: EndRideFoodServiceActivity
) : (Event<QRCodeInformation>) -> Unit {
    override fun invoke(event: Event<QRCodeInformation>) {
        // Nothing is shown when contentIfNotHandled is null, as for an event already handled.
        event.getContentIfNotHandled()?.let {
            activity.qrCodeDialog = QRCodeDialogFragment.getInstance(
                qrCodeInformation = it,
                callback = `EndRideFoodServiceActivity$observeViewModels$1$5$1$1`(activity)
            )
            // The dialog stays stored on the activity and is shown under this tag.
            activity.qrCodeDialog?.show(activity.supportFragmentManager, "QRCodeDialogFragment")
        }
    }
}
