/*
 * The QR dialog calls this callback after either of its buttons dismisses it, to end the ride.
 */
package xyz.be.share.vnpay.qr

interface QRCodeDialogListener {
    fun onEndRide()
}
