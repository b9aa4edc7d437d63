/*
 * Holds the wallet balance response as Gson reads it: the balance, the debt, the currency code,
 * saved Stripe cards, preset quick-add amounts and a nested data block, each nullable when absent.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class FetchWalletBalanceEntity(
    @SerializedName("wallet_balance")
    val walletBalance: Double?,
    @SerializedName("user_debt")
    val userDebt: Double?,
    @SerializedName("currency")
    val currencyUnit: String?,
    @SerializedName("stripe_cards")
    val stripeCards: List<StripeCardDataEntity>?,
    @SerializedName("quick_add_amounts")
    val quickAddAmounts: List<Double>?,
    @SerializedName("data")
    val data: DataWalletBalanceEntity?,
) : BaseEntity()
