package xyz.be.model

/**
 * itemKey is a plain String, so it is not checked against PaymentItemKey.
 */
data class PaymentItems(val itemKey: String, val text: String, val value: Double, val icon: String, val isSub: Boolean, val hideOnEmpty: Boolean)
