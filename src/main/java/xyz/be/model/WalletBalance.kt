/*
 * Read-only wallet snapshot of balance, debt, currency, saved Stripe cards and quick-add amounts.
 */
package xyz.be.model

data class WalletBalance(
    val walletBalance: Double,
    val userDebt: Double,
    val currencyUnit: String,
    val stripeCards: List<StripeCardData>,
    val quickAddAmounts: List<Double>,
    val data: DataWalletBalance
)
