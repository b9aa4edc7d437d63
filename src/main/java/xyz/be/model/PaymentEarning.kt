/*
 * Immutable Parcelable record pairing a label with an earning amount and a tip total.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentEarning(val text: String, val earning: Double, val totalTip: Double) : Parcelable
