/*
 * Maps a driver's wallet JSON into read-only, nullable fields. These are the deposit,
 * withdrawable, on-hold and minimum-deposit amounts as doubles, a nested BalanceStatusEntity, the
 * bank account and the driver identifiers.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it gets no generated equals, copy or toString.
 */
class DataWalletBalanceEntity(
        @SerializedName("id") val id: String?,
        @SerializedName("driver_id") val driverID: Int?,
        @SerializedName("driver_phone_no") val driverPhoneNumber: String?,
        @SerializedName("deposit_balance") val depositBalance: Double?,
        @SerializedName("withdrawable_balance") val withdrawablebalance: Double?,
        @SerializedName("on_hold_balance") val onHold: Double?,
        @SerializedName("balance_status") val balanceStatus: BalanceStatusEntity?,
        @SerializedName("min_deposit_balance") val minDepositBalance: Double?,
        @SerializedName("bank_account") val bankAccount: String?
)
