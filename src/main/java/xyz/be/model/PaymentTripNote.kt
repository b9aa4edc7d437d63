/*
 * Parcelable note with a label, an enabled flag and a list of PaymentItems.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentTripNote(val text: String, val isEnable: Boolean, val notes: List<PaymentItems>) : Parcelable
