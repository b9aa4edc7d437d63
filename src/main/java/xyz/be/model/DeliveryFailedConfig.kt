/*
 * Parcelable pair of a validity flag and its accompanying message.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryFailedConfig (
    val isValid: Boolean,
    val message: String
) : Parcelable
