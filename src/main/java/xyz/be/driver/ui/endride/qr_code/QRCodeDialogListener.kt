/*
 * Callback through which the QR dialog's Done button asks the host to end the ride.
 */
package xyz.be.driver.ui.endride.qr_code

interface QRCodeDialogListener {
    fun onEndRide()
}
