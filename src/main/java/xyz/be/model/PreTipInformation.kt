/*
 * Pairs a pre-tip amount with an availability flag, compared by value.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so this can travel in Android bundles and intents.
 */
@Parcelize
data class PreTipInformation(
    val preTipAmount: Double,
    val preTipAvailable: Boolean
) : Parcelable
