package xyz.be.driver.ui.endride

class QRCodeEndRideListener(
    private val activity: EndRideTransportServiceActivity
) : QRCodeDialogListener {

    override fun onEndRide() {
        // Passing null makes endRide use the activity's stored toll fee.
        activity.endRide(null)
    }
}
