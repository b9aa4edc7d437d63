/*
 * Mutable Parcelable record for one detail row: a label, a numeric value, display flags and a
 * PaymentDetailItemType.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is a var, so a holder can change a row after it is built.
 */
@Parcelize
data class PaymentDetailItem(
        var text: String,
        var value: Double,
        var isShow: Boolean,
        var type: PaymentDetailItemType,
        var textHighlight: String,
        var hasDivider: Boolean,
        var isHighlight: Boolean) : Parcelable
