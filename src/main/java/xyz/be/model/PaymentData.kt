/*
 * Parcelable fare, discount, pretip and maximum toll fee amounts, with a changeable payment method
 * code.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentData(
    val maximumTollFee: Double,
    val fare: Double,
    val discount: Double,
    val pretipAmount: Double,
    var paymentMethod: Int,
) : Parcelable
