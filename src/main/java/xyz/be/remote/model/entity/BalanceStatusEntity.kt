/*
 * Gson-mapped balance alerts. Both are nullable, so a missing alert reads as null rather than
 * false.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class BalanceStatusEntity(
    @SerializedName("alert_min_additional_balance") val alertMinAdditionalBalance: Boolean?,
    @SerializedName("alert_min_balance") val alertMinBalance: Boolean?
)
