/*
 * Gson-mapped pair of an engagement id and its wallet balance, both nullable.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class BalanceArrayEntity(
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("wallet_balance") val walletBalance: Double?
)
