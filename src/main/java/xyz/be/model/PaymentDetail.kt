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
    var footer: PaymentDetailItem?
) : Parcelable
