package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only earning and tripNote may be null; every other field must be passed explicitly.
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
) : Parcelable
