package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Header and footer may be null. Body is never null but may be empty.
 */
@Parcelize
data class PaymentDetail(
    var header: PaymentDetailItem?,
    var body: List<PaymentDetailItem>,
    var footer: PaymentDetailItem?,
    // The clean order's summary: the payment method first, then the amount to collect.
    var summary: List<PaymentDetailItem>? = null
) : Parcelable
