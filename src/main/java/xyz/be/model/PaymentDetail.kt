package xyz.be.model

/**
 * Header and footer may be null. Body is never null but may be empty.
 */
data class PaymentDetail(
    var header: PaymentDetailItem?,
    var body: List<PaymentDetailItem>,
    var footer: PaymentDetailItem?
)
