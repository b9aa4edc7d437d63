/*
 * The switch-payment dialog calls this callback when its OK button is pressed.
 */
package xyz.be.share.vnpay.confirmation

interface SwitchPaymentMethodListener {

    fun onConfirmChangePaymentMethod()
}
