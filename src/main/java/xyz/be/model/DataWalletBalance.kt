/*
 * Snapshot of a driver's wallet; every field has a default (zero, empty string or a default
 * BalanceStatus), so it can be built with no arguments.
 */
package xyz.be.model

data class DataWalletBalance(
    val id: String = "",
    val driverID: Int = 0,
    val driverPhoneNumber: String = "",
    val depositBalance: Double = 0.0,
    val withDrawableBalance: Double = 0.0,
    val onHold: Double = 0.0,
    val balanceStatus: BalanceStatus = BalanceStatus(),
    val minDepositBalance: Double = 0.0,
    val bankAccount: String = ""
)
