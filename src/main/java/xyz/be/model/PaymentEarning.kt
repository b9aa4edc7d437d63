package xyz.be.model

/**
 * earning and totalTip are kept as separate amounts, and nothing here sums them.
 */
data class PaymentEarning(val text: String, val earning: Double, val totalTip: Double)
