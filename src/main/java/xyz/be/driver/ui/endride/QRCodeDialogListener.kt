/*
 * Callback that the QR dialog fires when the driver taps Done.
 */
package xyz.be.driver.ui.endride

interface QRCodeDialogListener {
    fun onEndRide()
}
