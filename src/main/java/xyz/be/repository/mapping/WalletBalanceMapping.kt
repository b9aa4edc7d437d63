/*
 * Maps the wallet balance response and its nested data and balance-status entities into domain
 * models, using zero, an empty string, an empty list or false for missing values.
 */
package xyz.be.repository.mapping

import xyz.be.model.BalanceStatus
import xyz.be.model.DataWalletBalance
import xyz.be.model.WalletBalance
import xyz.be.remote.model.entity.BalanceStatusEntity
import xyz.be.remote.model.entity.DataWalletBalanceEntity
import xyz.be.remote.model.entity.FetchWalletBalanceEntity

/**
 * Null card entries and null quick-add amounts are removed. Missing data falls back to a
 * default-constructed DataWalletBalance.
 */
fun FetchWalletBalanceEntity.mapToDomain(): WalletBalance {
    return WalletBalance(
        walletBalance = walletBalance ?: 0.0,
        userDebt = userDebt ?: 0.0,
        currencyUnit = currencyUnit ?: "",
        stripeCards = stripeCards?.mapNotNull { it?.mapToDomain() } ?: emptyList(),
        quickAddAmounts = quickAddAmounts?.filterNotNull() ?: emptyList(),
        data = data?.mapToDomain() ?: DataWalletBalance()
    )
}

fun DataWalletBalanceEntity.mapToDomain(): DataWalletBalance {
    return DataWalletBalance(
        id = id ?: "",
        driverID = driverID ?: 0,
        driverPhoneNumber = driverPhoneNumber ?: "",
        depositBalance = depositBalance ?: 0.0,
        withDrawableBalance = withdrawablebalance ?: 0.0,
        onHold = onHold ?: 0.0,
        balanceStatus = balanceStatus.mapToDomain(),
        minDepositBalance = minDepositBalance ?: 0.0,
        bankAccount = bankAccount ?: ""
    )
}

/**
 * Declared on a nullable receiver so a null balanceStatus can be passed in directly, which gives
 * false for both alerts.
 */
fun BalanceStatusEntity?.mapToDomain(): BalanceStatus {
    return BalanceStatus(
        alertMinAdditionalBalance = this?.alertMinAdditionalBalance ?: false,
        alertMinBalance = this?.alertMinBalance ?: false,
    )
}
