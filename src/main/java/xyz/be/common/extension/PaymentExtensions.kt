/*
 * Maps a payment method code to its display string resource. CORP, CARD, BE_CREDIT and SMART_PAY
 * show as card, VNPAY_QR as QR code, and any other value as cash.
 */
package xyz.be.common.extension

import xyz.be.common.R
import xyz.be.model.PaymentMethod

fun paymentName(value: Int): Int {
    return when (value) {
        PaymentMethod.CORP.value -> R.string.payment_by_card
        PaymentMethod.CARD.value -> R.string.payment_by_card
        PaymentMethod.BE_CREDIT.value -> R.string.payment_by_card
        PaymentMethod.SMART_PAY.value -> R.string.payment_by_card
        PaymentMethod.VNPAY_QR.value -> R.string.payment_by_qrcode
        else -> R.string.payment_by_cash
    }
}
