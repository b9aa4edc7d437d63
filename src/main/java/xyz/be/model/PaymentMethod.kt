/*
 * Enumerates payment methods, each tied to a fixed integer code in value.
 */
package xyz.be.model

enum class PaymentMethod(val value: Int) {
    CASH(1),
    CARD(13),
    CORP(18),
    SMART_PAY(19),
    VNPAY_QR(24),
    BE_CREDIT(20)
}
