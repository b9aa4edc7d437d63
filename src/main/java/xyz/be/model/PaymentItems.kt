/*
 * Immutable Parcelable entry holding a string key, label, amount, icon and two display flags.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentItems(val itemKey: String, val text: String, val value: Double, val icon: String, val isSub: Boolean, val hideOnEmpty: Boolean) : Parcelable
