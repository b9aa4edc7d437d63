/*
 * Parcelable tip from one customer; @Parcelize generates the parcel code from the constructor
 * properties.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipCustomerInformation (
    val tipMessage: String,
    val customerName: String,
    val tipAmount : Double
) : Parcelable
