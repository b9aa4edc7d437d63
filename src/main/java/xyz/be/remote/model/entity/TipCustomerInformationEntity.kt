/*
 * Describes one customer's tip: who sent it, their message, and the amount as a nullable Double.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class TipCustomerInformationEntity(
    @SerializedName("tip_message")
    val tipMessage: String?,
    @SerializedName("customer_name")
    val customerName: String?,
    @SerializedName("tip_amount")
    val tipAmount: Double?
)
