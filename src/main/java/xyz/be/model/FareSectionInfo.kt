package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Only earning and tripNote may be null; every other field but the last two must be passed
 * explicitly.
 */
@Parcelize
data class FareSectionInfo(
    val paymentItems: List<PaymentItems>,
    val paymentDetails: List<PaymentItems>,
    val confirmationPopupItems: List<PaymentItems>,
    val earning:PaymentEarning?,
    val tripNote:PaymentTripNote?,
    val noteHeader:String,
    val noteHeaderHighlight:String,
    val noteForDriver:String,
    val noteHighlight:String,
    val multipleOrderNote:String,
    val multipleOrderNoteHighlight:String,
    val paymentData: PaymentData,
    // The partner's toll-fee rules, the pool fare note and the payment title; the fare answers
    // carry none of them yet, so they stay at their defaults.
    val partnerInformation: @RawValue PartnerInformation? = null,
    val poolFareNote: String = "",
    val paymentTitle: String? = null,
) : Parcelable
